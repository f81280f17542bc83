package navigation

/**
 * Navigation handle that the payment-approved screens are injected with; [kind] tells the screens
 * apart. The screens only require that it was injected before they navigate.
 */
class PaymentApprovedNavigation(val kind: Int)
