package app.payment2

/**
 * Entry point of the fragment component for these screens.
 */
interface PaymentInjector
