/*
 * Parcelable bundle of OTP context: email, msisdn and otpType must be passed explicitly, while the
 * rest default to null, or to false for isFromSso.
 */
package app.otp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OtpRequiredData(
    val accountId: Int? = null,
    val memberId: String? = null,
    val email: String?,
    val msisdn: String?,
    val otpType: String?,
    val isNewAccount: Boolean? = null,
    val isFromSso: Boolean = false,
    val ssoMemberId: String? = null,
    val otpEditProfileData: OtpEditProfileData? = null
) : Parcelable
