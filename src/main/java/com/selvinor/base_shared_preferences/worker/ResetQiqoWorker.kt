/*
 * Sends a coupon request with three empty strings, then a points-use request with false, one after
 * the other. It reports success without looking at either call's result.
 */
package com.selvinor.base_shared_preferences.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.points.usecase.ApiRequestSender
import app.points.usecase.PointsUseRequester

class ResetQiqoWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val setQiqoCouponUseCase: ApiRequestSender,
    private val setQiqoUsePointsUseCase: PointsUseRequester,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        setQiqoCouponUseCase.sendRequest("", "", "")
        // Runs only after the coupon request has returned.
        setQiqoUsePointsUseCase.requestPointsUse(false)
        return Result.success()
    }
}
