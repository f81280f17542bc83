package navigation

/**
 * Navigation handle that the payment-declined and referral screens are injected with; [kind] tells
 * the screens apart. The screens only require that it was injected before they navigate.
 */
class PaymentDeclinedNavigation(val kind: Int)
