package app.compose.content

import app.core2.ProviderHelpers
import app.db.statements.CompositeTask
import app.insurance.api.InsuranceApi
import app.insurance.model.InsuranceActivity
import app.result.Failure
import app.result.Success

/**
 * Suspend lambda whose body is chosen by [kind]:
 * - 0: marks the session active and suspends until its pending continuation is resumed.
 * - 1..7: call an API and map a successful response to [Success], anything else to [Failure].
 * - 8: remove the migrated keys from the shared preferences and delete the file once it is empty.
 * - otherwise: run the wrapped [RequestBlock] and return its result.
 * The kinds other than 4 (the home's insurance-protection banner) are in ApiCallSuspendLambda.2.kt, out of the build.
 */
internal class ApiCallSuspendLambda(
    private val kind: Int,
    private val payload: Any?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        when (kind) {
            4 -> {
                val insurance = (payload as CompositeTask).delegate
                    .let { it as InsuranceApi }
                    .getBannerInsuranceInfo()
                val body = insurance.body()
                return if (insurance.isSuccessful && body != null) {
                    // Each DTO becomes one InsuranceActivity, with the fields passed in
                    // constructor order.
                    Success(
                        body.map { dto ->
                            InsuranceActivity(
                                dto.activityType,
                                dto.canUpdateInsuranceInMinutes,
                                dto.entityType,
                                dto.maxCanUpdateInsurance,
                                dto.uuid,
                            )
                        },
                    )
                } else {
                    Failure(ProviderHelpers.toErrorResult(insurance.errorBody()))
                }
            }

            else -> throw IllegalArgumentException("No API call of kind $kind in the build (payload $payload)")
        }
    }
}
