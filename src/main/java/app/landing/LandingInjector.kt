package app.landing

/**
 * Entry point of the fragment component for these screens.
 */
interface LandingInjector
