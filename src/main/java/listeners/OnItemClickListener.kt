package listeners

/** The company list screen names the row-click listener by this name. */
typealias OnItemClickListener = app.listener.ViewItemClickListener
