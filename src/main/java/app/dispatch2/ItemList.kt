package app.dispatch2

/** The rows of one of the activity tab's lists, as far as they are loaded (activities or history). */
typealias ItemList = List<Any?>
