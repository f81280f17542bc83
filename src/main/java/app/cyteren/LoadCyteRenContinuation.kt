package app.cyteren

import com.selvinor.wallet_activation.create_ovo_profile.CreateCyteRenViewModel
import kotlinx.coroutines.flow.update

internal suspend fun CreateCyteRenViewModel.loadCyteRen() {
    val storedName = configRepository.resolveValue()
    // The stored FULLNAME; the placeholder name starts with blank fields, any other is prefilled.
    when (storedName) {
        "selvinor user" -> {
            // Overwrites any earlier values, including text already entered.
            profileState.update { it.copy(fullName = "", email = "") }
        }
        else -> {
            profileState.update {
                // Both fields are replaced, not merged with current input.
                it.copy(fullName = configRepository.resolveValue().toString(), email = signupRepository.lookup().toString())
            }
        }
    }
}
