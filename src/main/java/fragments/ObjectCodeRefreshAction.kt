package fragments

/** The object code screen's refresh action; it lives in app.fragment3 as RefreshAction. */
typealias ObjectCodeRefreshAction = app.fragment3.RefreshAction
