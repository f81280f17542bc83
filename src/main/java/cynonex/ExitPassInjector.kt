package cynonex

/**
 * Entry point of the fragment component for these screens.
 */
interface ExitPassInjector
