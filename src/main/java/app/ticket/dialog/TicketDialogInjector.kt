package app.ticket.dialog

/**
 * Entry point of the fragment component for these screens.
 */
interface TicketDialogInjector
