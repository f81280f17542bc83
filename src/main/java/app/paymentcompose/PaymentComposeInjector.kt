package app.paymentcompose

/**
 * Entry point of the fragment component for these screens.
 */
interface PaymentComposeInjector
