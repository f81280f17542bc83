package app.parking2

/**
 * Entry point of the fragment component for these screens.
 */
interface ParkingInjector
