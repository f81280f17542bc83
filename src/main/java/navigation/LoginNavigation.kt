package navigation

/**
 * Navigation handle that the sign-in and onboarding screens are injected with; [kind] tells the
 * screens apart. The screens only require that it was injected before they navigate.
 */
class LoginNavigation(val kind: Int)
