package app.otp

/**
 * Entry point of the app component for the screens of this package; the component implements it.
 */
interface OtpInjector
