package app.invalidticket

/**
 * Entry point of the fragment component for these screens.
 */
interface InvalidTicketInjector
