package app.verify.otp

/**
 * A failure of an OTP request or sign-in that the login screens show in their own dialog.
 */
interface LoginFailure
