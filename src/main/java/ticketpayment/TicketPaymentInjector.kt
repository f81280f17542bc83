package ticketpayment

/**
 * Entry point of the fragment component for these screens.
 */
interface TicketPaymentInjector
