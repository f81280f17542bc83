package app.addvehicle

/**
 * Entry point of the fragment component for these screens.
 */
interface AddVehicleInjector
