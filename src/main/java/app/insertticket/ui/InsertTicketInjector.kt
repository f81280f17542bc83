package app.insertticket.ui

/**
 * Entry point of the fragment component for these screens.
 */
interface InsertTicketInjector
