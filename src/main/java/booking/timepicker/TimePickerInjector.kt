package booking.timepicker

/**
 * Entry point of the fragment component for these screens.
 */
interface TimePickerInjector
