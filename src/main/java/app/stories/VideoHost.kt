package app.stories

/** The story player that hosts a video page. */
typealias VideoHost = com.bolaware.viewstimerstory.Momentz
