package app.quickbook.extend

/**
 * Entry point of the fragment component for these screens.
 */
interface ExtendInjector
