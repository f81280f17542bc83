package app.location.search

/**
 * Entry point of the fragment component for these screens.
 */
interface LocationSearchScreenInjector
