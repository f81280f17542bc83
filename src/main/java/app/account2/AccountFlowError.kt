package app.account2

/**
 * An error of the referral-code flow that the screen shows as the code field's error.
 */
interface AccountFlowError
