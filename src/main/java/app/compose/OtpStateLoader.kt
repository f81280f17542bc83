package app.compose

import config.ConfigStore
import app.otp.OtpRequiredData
import com.selvinor.otp.OtpViewModel
import kotlinx.coroutines.flow.update

suspend fun OtpStateLoader(model: OtpViewModel, requiredData: OtpRequiredData?) {
    // With no caller data, every field is read back from the values the OTP request stored.
    val store: ConfigStore = model.accountStore.repository.holder
    val merged = requiredData ?: OtpRequiredData(
        memberId = store.getString("MEMBER_ID", null),
        email = store.getString("EMAIL", null),
        msisdn = store.getString("PHONENUMBER", null),
        otpType = store.getString("OTP_TYPE", null),
        isNewAccount = store.getBoolean("IS_NEW_ACCOUNT")
    )
    model.ticketInfo = merged

    // build the Triple
    val otpTypeUsed: String? = model.ticketInfo?.otpType
    val id: String? = model.ticketInfo?.msisdn
    // The fallback channel is SMS only when the current type is exactly "WHATSAPP"; any other
    // value, including null, yields WHATSAPP.
    val otpTypeAlt: String? =
        if (model.ticketInfo?.otpType.toString() == "WHATSAPP") "SMS" else "WHATSAPP"
    val channelInfo = Triple(otpTypeUsed, id, otpTypeAlt)
    model.setSentChannel(channelInfo)

    // hideChangePhoneNumberEvent is set only when the caller passed edit-profile data, never on the stored-values
    // path.
    requiredData?.otpEditProfileData?.let {
        model.uiState.update { currentState ->
            currentState.copy(hideChangePhoneNumberEvent = true)
        }
    }
}
