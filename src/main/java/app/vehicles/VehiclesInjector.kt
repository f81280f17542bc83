package app.vehicles

/**
 * Entry point of the fragment component for these screens.
 */
interface VehiclesInjector
