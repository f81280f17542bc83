/*
 * Parcelable holder of optional full name and birth date, nested in OtpRequiredData.
 */
package app.otp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OtpEditProfileData(
    val fullname: String?,
    val birthdate: String?
) : Parcelable
