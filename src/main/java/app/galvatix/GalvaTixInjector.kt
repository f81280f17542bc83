package app.galvatix

/**
 * Entry point of the fragment component for these screens.
 */
interface GalvaTixInjector
