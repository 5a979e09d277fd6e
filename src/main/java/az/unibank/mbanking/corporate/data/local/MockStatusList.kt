/*
 * Returns a new list of four Story entries with ids 1 to 4. Each entry has two drawable ids and
 * hasSeen set to false, and callers may mutate the list.
 */
package az.unibank.mbanking.corporate.data.local

import az.unibank.mbanking.corporate.R

object MockStatusList {

    fun getStories(): MutableList<Story> {
        val storyList: MutableList<Story> = mutableListOf()
        storyList.add(Story(1, R.drawable.story1_temp, R.drawable.story1, false))
        storyList.add(Story(2, R.drawable.story2_temp, R.drawable.story2, false))
        storyList.add(Story(3, R.drawable.story3_temp, R.drawable.story3, false))
        storyList.add(Story(4, R.drawable.story4_temp, R.drawable.story4, false))
        return storyList
    }
}
