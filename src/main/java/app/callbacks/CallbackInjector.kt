package app.callbacks

/**
 * Entry point of the fragment component for these screens.
 */
interface CallbackInjector
