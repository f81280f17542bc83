package app.selectpayment

/**
 * Entry point of the fragment component for these screens.
 */
interface SelectPaymentInjector
