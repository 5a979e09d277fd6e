/*
 * Renders a fixed list of stories as image cards. Each card's background color shows whether the
 * story has been seen. Clicks on a row go through a RecyclerClickHandler that receives this
 * adapter and the row position from the time of binding.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.auth.RecyclerClickHandler
import app.story.StoryClickListener
import app.ui.binding.StoryItemBinding as TabsLayoutBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.Story

class StoryAdapter(val stories: List<Story>, val onClick : StoryClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Wraps the story_item binding. Its container view serves as the item view.
     */
    class StoryViewHolder(val binding: TabsLayoutBinding) :
        RecyclerView.ViewHolder(binding.container)

    override fun getItemCount(): Int {
        return stories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StoryViewHolder(
            TabsLayoutBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.story_item,
                    parent,
                    false
                )
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StoryViewHolder
        val story = stories[position]
        // The image comes from the story's resource id, so each bind replaces whatever a recycled
        // view showed before.
        holder.binding.tabsRef.setImageResource(story.tempResourceId)

        // Both branches set the color, so a recycled holder never keeps the previous story's seen
        // state.
        if (story.hasSeen) {
            holder.binding.pagerView.setCardBackgroundColor(
                ContextCompat.getColor(
                    holder.binding.container.context,
                    R.color.lineColor
                )
            )
        } else {
            holder.binding.pagerView.setCardBackgroundColor(
                ContextCompat.getColor(
                    holder.binding.container.context,
                    R.color.colorAccent
                )
            )
        }

        // A new handler is attached on every bind, so a recycled view reports the position of the
        // story it currently shows.
        holder.itemView.setOnClickListener(
            RecyclerClickHandler(
                this,
                position,
                4
            )
        )
    }
}
