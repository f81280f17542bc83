package navigation

/**
 * Navigation handle that the Qiqo payment result screens are injected with; [kind] tells the screens apart. The
 * screens only require that it was injected before they navigate.
 */
class QiqoReceiptNavigation(val kind: Int)
