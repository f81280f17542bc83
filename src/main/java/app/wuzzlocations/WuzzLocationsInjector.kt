package app.wuzzlocations

/**
 * Entry point of the fragment component for these screens.
 */
interface WuzzLocationsInjector
