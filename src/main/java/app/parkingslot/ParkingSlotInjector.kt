package app.parkingslot

/**
 * Entry point of the app component for the quick-book parking slot fragment; the fragment checks
 * at attach that its component implements it.
 */
interface ParkingSlotInjector
