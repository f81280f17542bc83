package elnelix.ui

/**
 * Entry point of the fragment component for these screens.
 */
interface ElneLixInjector
