package app.compose

import config.ConfigStore
import app.otp.OtpRequiredData
import com.selvinor.otp.OtpViewModel
import kotlinx.coroutines.flow.update

suspend fun OtpStateLoader(model: OtpViewModel, requiredData: OtpRequiredData?) {
    // With no caller data, every field is read back from stored values; an empty or non-numeric
    // member id becomes 0.
    val merged = requiredData ?: OtpRequiredData(
        memberId = model.logger.readMemberId().takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 0,
        msisdn = model.countryCodes.repository.readMsisdn(),
        countryCode = model.phoneMasks.readCountryCode(),
        id = model.navigator.readId(),
        otpType = (model.analyticsLogger.repository.store as ConfigStore).getString("OTP_TYPE", null),
        isNewMember = (model.crashReporter.repository.store as ConfigStore).getBoolean("IS_NEW_ACCOUNT")
    )
    model.ticketInfo = merged

    // build the Triple
    val otpTypeUsed: Any? = model.ticketInfo?.otpType
    val id: Any? = model.ticketInfo?.id
    // The fallback channel is SMS only when the current type is exactly "WHATSAPP"; any other
    // value, including null, yields WHATSAPP.
    val otpTypeAlt: String? =
        if (model.ticketInfo?.otpType.toString() == "WHATSAPP") "SMS" else "WHATSAPP"
    val channelInfo = Triple(otpTypeUsed, id, otpTypeAlt)
    model.setChannelInfo(channelInfo)

    // hideChangePhoneNumberEvent is set only when the caller passed edit-profile data, never on the stored-values
    // path.
    requiredData?.otpEditProfileData?.let {
        model.uiState.update { currentState ->
            currentState.copy(hideChangePhoneNumberEvent = true)
        }
    }
}
