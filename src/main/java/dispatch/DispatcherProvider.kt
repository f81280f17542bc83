package dispatch

/** Says which coroutine dispatcher work of the given [kind] runs on. */
class DispatcherProvider(val kind: Int)
