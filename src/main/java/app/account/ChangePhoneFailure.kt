package app.account

/**
 * A typed failure of a phone number change.
 */
interface ChangePhoneFailure
