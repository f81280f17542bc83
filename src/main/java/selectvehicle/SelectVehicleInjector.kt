package selectvehicle

/**
 * Entry point of the fragment component for these screens.
 */
interface SelectVehicleInjector
