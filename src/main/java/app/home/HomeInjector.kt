package app.home

/**
 * Entry point of the fragment component for these screens.
 */
interface HomeInjector
