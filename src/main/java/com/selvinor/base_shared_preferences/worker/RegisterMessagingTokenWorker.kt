/*
 * Tries up to 20 times to register the messaging token stored in the input data under
 * FirebaseTokenData, waiting two seconds after each refused attempt. It reports success whether or
 * not any attempt worked.
 */
package com.selvinor.base_shared_preferences.worker

import app.account.MessagingTokenRegistrar
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.delay

class RegisterMessagingTokenWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val registerMessagingTokenUseCase: MessagingTokenRegistrar
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        for (i in 1..20) {
            val result = registerMessagingTokenUseCase
                .registerToken(
                    firebaseTokenData = inputData.getString("FirebaseTokenData")
                )
            if (result) {
                break
            } else {
                // The 20th refused attempt also waits these 2000 ms before the loop ends.
                delay(2000)
            }
        }

        return Result.success()
    }
}
