/*
 * Plays one full-screen story taken from the launching intent. A single image page is inflated
 * from the story's drawable, wrapped in a MomentzView and run by a Momentz player inside
 * binding.firstView. StoryPlaybackListener finishes the activity when the player reports done, and
 * it plays video pages with the timer paused.
 */
package az.unibank.mbanking.corporate.ui.home

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import app.billing.DelegatingClickListener
import app.home.VideoInfoListener
import app.ui.binding.StoryActivityBinding as MultiLayoutBinding2
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.Story
import com.google.android.material.button.MaterialButton
import com.bolaware.viewstimerstory.Momentz
import com.bolaware.viewstimerstory.MomentzCallback
import com.bolaware.viewstimerstory.MomentzView

class StoryActivity : BaseActivity() {
    private lateinit var binding: MultiLayoutBinding2
    /**
     * Held as a field so the player reports to this activity's own callback.
     */
    private val storyListener: StoryPlaybackListener = StoryPlaybackListener()

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate and setContentView add content.
        requestWindowFeature(1)
        super.onCreate(savedInstanceState)
        binding = MultiLayoutBinding2.inflate(this.layoutInflater)
        setContentView(binding.asConstraintLayout())
        (binding.secondView as ImageView).setOnClickListener(
            DelegatingClickListener(
                3,
                this@StoryActivity
            )
        )
        // The intent must carry a Story under "story"; without one the cast fails and onCreate
        // throws.
        val data = this.getIntent()
            .getSerializableExtra("story") as Story
        val immersiveEntityList = ArrayList<MomentzView>()
        // Inflated without a parent so the view can be handed to the player.
        val constraintLayout2 = View.inflate(this, R.layout.story_image_view, null as ViewGroup?)
        val imageView2 = constraintLayout2.findViewById<View>(R.id.imgView) as ImageView
        val materialButton = constraintLayout2.findViewById<View>(R.id.btn) as MaterialButton
        imageView2.setImageResource(data.resourceId)
        materialButton.visibility = View.GONE
        val immersiveEntity = MomentzView(constraintLayout2)
        immersiveEntityList.add(immersiveEntity)
        val viewContainerStories = binding.firstView as ConstraintLayout
        // The player gets a one-page list, so done() fires once that page ends and the activity
        // closes.
        val momentzObject = Momentz(this, immersiveEntityList, viewContainerStories, this.storyListener)
        momentzObject.start()
    }

    companion object {
        private val defaultFlag: Int = 0
    }

    private inner class StoryPlaybackListener : MomentzCallback {
        override fun done() {
            this@StoryActivity.finish()
        }

        override fun onNextCalled(view: View, momentz: Momentz, i: Int) {
            // For a video page the timer is paused, the video is loaded and started, and an info
            // listener gets the page index, the view and the player.
            if (view is VideoView) {
                momentz.pause(true)
                val videoView = view as VideoView
                videoView.setVideoURI(Uri.parse("https://images.all-free-download.com/footage_preview/mp4/triumphal_arch_paris_traffic_cars_326.mp4"))
                videoView.requestFocus()
                videoView.start()
                videoView.setOnInfoListener(VideoInfoListener(i, videoView, momentz))
            } else if (view !is ImageView && view is ConstraintLayout) {
                (view.findViewById<View>(R.id.imgView) as ImageView)
            }
        }
    }
}
