package startup

/**
 * Injected into the application and read by its map initialization coroutine, so that start-up
 * fails fast when injection has not run; [kind] is the binding it was made for.
 */
class StartupTasks(val kind: Int)
