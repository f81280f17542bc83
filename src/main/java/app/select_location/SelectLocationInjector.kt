package app.select_location

/**
 * Entry point of the fragment component for these screens.
 */
interface SelectLocationInjector
