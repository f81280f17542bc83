/*
 * Sends a profile update for the current member and account and saves the returned Account2
 * through the signup handler. The account id comes from the config store's preferences, the member
 * id from the platform repository, and the update runs through a ParkingPaymentTask inside
 * callSafely. A failure titled ChangePhoneNoPendingTrxException becomes a
 * ChangePhonePendingTrxException, and other failures go through ErrorResultMapper.
 */
package app.account

import app.account3.DiagnosticsBundle
import androidx.datastore.preferences.core.longPreferencesKey
import config.ConfigStore
import app.core.ErrorResultMapper
import app.db.statements.CompositeTask
import app.error.ErrorInfo
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.ticket.service.ParkingPaymentTask
import kotlinx.coroutines.flow.first

class ChangePhoneInteractor(
    val accountDataSource: DiagnosticsBundle,
    val platformRepository: CompositeTask,
    val handler: SignupActions
) {
    suspend fun changePhone(
        label: String?,
        plateNumber: String?,
        trxType: String?,
        parkingLocationCode: String?,
        parkingPaymentRrpState: String?
    ): Result2 {
        // The cast throws unless the repository's holder is a ConfigStore.
        val configStore = platformRepository.holder as ConfigStore
        // first() reads one snapshot of the preferences. accountId is null when ACCOUNT_ID is
        // unset.
        val accountId = configStore.dataStore.data.first()[longPreferencesKey("ACCOUNT_ID")]
        // Only the last argument is set, and it defaults to WHATSAPP when no state is given.
        val task =
            ParkingPaymentTask(
                null,
                null,
                null,
                null,
                parkingPaymentRrpState ?: "WHATSAPP"
            )
        val memberId = platformRepository.getMemberId().let { it.toString() }
        // An empty parking location code is sent as null.
        return when (val perform = accountDataSource.options.callSafely { task.updateProfile(accountDataSource.payload, memberId, accountId, label, trxType, plateNumber, parkingLocationCode?.ifEmpty { null }) }) {
            is Success -> {
                handler.saveProfile(perform.value as Account2)
                Success(perform.value)
            }

            is Failure -> {
                val error = perform.reason as ErrorInfo
                if (error.title == "ChangePhoneNoPendingTrxException") {
                    Failure(
                        ChangePhonePendingTrxException(
                            error.message
                        )
                    )
                } else {
                    ErrorResultMapper.toErrorResult(error)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
