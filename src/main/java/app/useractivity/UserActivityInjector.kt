package app.useractivity

/**
 * Entry point of the fragment component for these screens.
 */
interface UserActivityInjector
