/*
 * Validates a name and email and records each stage of the attempt in profileState. Loading is
 * switched on and both field errors are cleared first. On success, the validated wallet becomes
 * activation data and activation is flagged open; on failure, the reason is mapped onto an error
 * field. Loading is switched off at the end.
 */
package app.cyteren

import app.result.Failure
import app.result.Success
import app.ovo.Wallet
import app.wallet.WalletErrorException
import app.wallet.TempError
import com.selvinor.wallet_activation.create_ovo_profile.CreateCyteRenViewModel
import kotlinx.coroutines.flow.update
import app.wallet.activation.WalletActivationApiData

internal suspend fun CreateCyteRenViewModel.submitCyteRen(fullName: String, email: String) {
    profileState.update {
        it.copy(
            isLoading = true,
            isFieldEmailError = false,
            isFieldNameError = false,
        )
    }
    when (val result = walletValidator.validate(fullName, email)) {
        is Success -> {
            // The success value is cast without a check, so any other type throws here and leaves
            // isLoading stuck at true.
            val data = result.value as Wallet
            val dataEnroll = WalletActivationApiData(
                data.id,
                walletNumber = data.paymentMethod.toString(),
                mailId = data.paymentMethodName.toString(),
                accountName = fullName,
                accountMail = email
            )
            profileState.update { state ->
                state.copy(openWalletActivation = Pair(true, dataEnroll))
            }
        }
        is Failure -> {
            when (val error = result.reason) {
                TempError.BAD_FULLNAME -> profileState.update { it.copy(isFieldEmailError = true) }
                TempError.EMPTY_WALLET -> profileState.update { it.copy(isFieldNameError = true) }
                is WalletErrorException -> profileState.update { it.copy(isWalletError = error.walletError) }
            }
        }
    }
    // Both outcomes reach this line, so loading is cleared unless an exception escaped above.
    profileState.update { it.copy(isLoading = false) }
}
