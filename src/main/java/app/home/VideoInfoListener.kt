/*
 * Starts the progress animation for one story video when its first frame renders. It sizes the
 * animation to the video's length and hides the loading spinner.
 */
package app.home

import android.media.MediaPlayer
import android.view.View
import android.widget.ProgressBar
import android.widget.VideoView
import app.stories.VideoHost
import app.stories.VideoProgressItem
import app.stories.VideoProgressListener
import az.unibank.mbanking.corporate.R

class VideoInfoListener(val index: Int, val videoView: VideoView, val host: VideoHost) : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                // Integer division keeps whole seconds. A 12500 ms video gives 12, and the
                // animator below then runs for 12000 ms.
                val videoDuration = videoView.duration / 1000
                host.view.findViewById<ProgressBar>(R.id.loaderProgressbar).visibility = View.GONE
                // The entry at index must be a VideoProgressItem, or this cast throws.
                val item = host.progressItems[index] as VideoProgressItem
                item.duration = videoDuration
                item.animator.cancel()
                item.animator.addListener(VideoProgressListener(item))
                item.animator.duration = (item.duration * 1000).toLong()
                item.animator.start()
                item.started = true
                // Returning true marks the rendering event as handled. Every other info code
                // returns false.
                return true
            }
        }
        return false
    }
}
