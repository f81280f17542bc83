package app.search.flow

/**
 * Entry point of the fragment component for these screens.
 */
interface LocationComponent
