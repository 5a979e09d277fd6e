package app.story

/** Told which story tile of the dashboard was tapped. */
interface StoryClickListener {
    fun onStoryClick(position: Int)
}
