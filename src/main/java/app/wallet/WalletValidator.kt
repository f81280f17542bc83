package app.wallet

import android.util.Patterns
import config.ConfigStore
import app.db.statements.CompositeTask
import app.ovo.OvoLoginRepository
import app.ovo.WalletErrorInfo
import app.result.Failure
import app.result.Result2
import app.result.Success

class WalletValidator(val api: OvoLoginRepository,
                      val platformRepository: CompositeTask) {
    /**
     * Checks run in order, and the first one that fails decides the returned error.
     */
    suspend fun validate(walletNumber: String, fullName: String): Result2 {
        if (walletNumber.isBlank()) {
            return Failure(TempError.EMPTY_WALLET)
        }

        if (fullName.trim().isBlank()) {
            return Failure(TempError.BAD_FULLNAME)
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(fullName.trim()).matches()) {
            return Failure(TempError.BAD_FULLNAME)
        }

        // Reached only when both inputs pass the checks, so blank input never triggers a login
        // call.
        val result = api.login(serverName = "OVO", number = fullName.trim(), pin = walletNumber)

        return when (result) {
            is Success -> {
                // The platform repository's settings store. The value is saved only after a
                // successful login.
                val cs: ConfigStore = platformRepository.holder
                cs.putString("FULLNAME", walletNumber)
                Success(result.value)
            }
            is Failure -> {
                // Each refusal the mapping gives here is a WalletErrorInfo, the ErrorInfo2 ones too.
                Failure(WalletErrorException(result.reason as WalletErrorInfo))
            }
        }
    }
}
