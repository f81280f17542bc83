package selectbooking.ui

/** The name SelectBookingTimeFragment casts its component to: the screens' fragment entry point. */
typealias SelectBookingTimeFragmentInjector = SelectBookingInjector
