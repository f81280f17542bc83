package navigation

/**
 * Navigation handle that the Qiqo screen (and the profile editor) are injected with; the screens
 * only require that it was injected.
 */
class Router
