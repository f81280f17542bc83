/*
 * A ChangePhoneFailure carrying a message. ChangePhoneInteractor builds it from a failure with the
 * matching title.
 */
package app.account

data class ChangePhonePendingTrxException(val message: String) : ChangePhoneFailure
