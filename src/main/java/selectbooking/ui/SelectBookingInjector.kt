package selectbooking.ui

/**
 * Entry point of the fragment component for these screens.
 */
interface SelectBookingInjector
