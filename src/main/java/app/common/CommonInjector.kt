package app.common

/**
 * Entry point of the fragment component for these screens.
 */
interface CommonInjector
