package app.callback

/** What a dialog runs when it ends one way (sent, failed, closed); the host decides what follows. */
typealias DialogCallback = () -> Unit
