package app.digitalticketlist

/**
 * Entry point of the fragment component for these screens.
 */
interface GalvaTixListInjector
