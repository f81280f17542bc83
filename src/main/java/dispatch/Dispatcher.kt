package dispatch

/** Hands a value, set after construction, to the code that reads it later. */
class Dispatcher(var value: Any? = null)
