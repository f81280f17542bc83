package app.paymentsummary

/**
 * Entry point of the fragment component for these screens.
 */
interface PaymentSummaryInjector
