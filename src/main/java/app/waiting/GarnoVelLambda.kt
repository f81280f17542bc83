/*
 * Performs one of eight remote smart-tag or approval calls, chosen by index at construction, and
 * wraps the outcome in a Result2. invoke switches on index and sends the request through
 * api.getHost() with uuid. A successful response with a body becomes Success holding a value whose
 * type depends on the branch. An unsuccessful response or a missing body becomes Failure built by
 * ProviderHelpers.toErrorResult from the error body, so callers must know which index they passed
 * to read the Success payload.
 */
package app.waiting

import app.core.WorkDatabaseMapper
import app.core.toSmartTagDetails
import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Result2
import app.result.Success
import com.selvinor.wuzz_data.dto.GarnoVelRequest

/**
 * Each instance is bound to one uuid and one index held in vals, so invoking it again repeats the
 * same request.
 */
class GarnoVelLambda(
    private val api: WuzzRemoteDataSource,
    private val uuid: String,
    private val index: Int
) {
    suspend operator fun invoke(): Result2 {
        // Indexes 0 and 2 both call submitTicketApproval and differ only in the ACCEPT or REJECT
        // request, and 1 and 3 do the same with submitMembershipApproval; any index outside 0 to
        // 6, including negatives, falls to the else branch.
        return when (index) {
            0 -> {
                val resp = api.getHost().submitTicketApproval(uuid, GarnoVelRequest("ACCEPT"))
                if (resp.isSuccessful) {
                    val body = resp.body()
                    if (body != null) {
                        Success(WorkDatabaseMapper.mapParkingTicketPayment(body))
                    } else {
                        Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
                    }
                } else {
                    Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
                }
            }
            1 -> {
                val resp = api.getHost().submitMembershipApproval(uuid, GarnoVelRequest("ACCEPT"))
                if (resp.isSuccessful) {
                    val body = resp.body()
                    if (body != null) {
                        // If data or its approvalStatus is null, Kotlin's toString on the null
                        // yields the text "null", so the Success string is never absent.
                        Success(body.data?.approvalStatus.toString())
                    } else {
                        Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
                    }
                } else {
                    Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
                }
            }
            2 -> {
                val resp = api.getHost().submitTicketApproval(uuid, GarnoVelRequest("REJECT"))
                if (resp.isSuccessful) {
                    val body = resp.body()
                    // Unlike the other branches this one also requires code 200, so a successful
                    // 201 with a body still ends as Failure; the true in the Triple is fixed
                    // rather than read from the response.
                    if (body != null && resp.code() == 200) {
                        Success(Triple(true, body.bottomSheetTitle, body.bottomSheetMessage))
                    } else {
                        Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
                    }
                } else {
                    Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
                }
            }
            3 -> {
                val resp = api.getHost().submitMembershipApproval(uuid, GarnoVelRequest("REJECT"))
                if (resp.isSuccessful) {
                    val body = resp.body()
                    if (body != null) {
                        val data = body.data
                        // The first element is a String that may be the text "null", while title
                        // and message stay nullable, so a null data yields a Triple of "null",
                        // null and null.
                        Success(
                            Triple(
                                data?.approvalStatus.toString(),
                                data?.bottomSheetTitle,
                                data?.bottomSheetMessage
                            )
                        )
                    } else {
                        Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
                    }
                } else {
                    Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
                }
            }
            4 -> {
                val resp = api.getHost().getWuzzDetail(uuid)
                if (resp.isSuccessful) {
                    val body = resp.body()
                    if (body != null) {
                        Success(body.toSmartTagDetails())
                    } else {
                        Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
                    }
                } else {
                    Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
                }
            }
            5 -> {
                val resp = api.getHost().getExitGatePhotos(uuid)
                if (resp.isSuccessful) {
                    val body = resp.body()
                    if (body != null) {
                        // Pairs the gate name with a two-element list, face camera first and
                        // vehicle camera second, placing whatever the body holds for each as it
                        // is.
                        Success(
                            body.exitGateName to listOf(body.faceCam, body.vehicleCam)
                        )
                    } else {
                        Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
                    }
                } else {
                    Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
                }
            }
            6 -> {
                val resp = api.getHost().acceptTncAutoApprove(uuid)
                if (resp.isSuccessful) {
                    val body = resp.body()
                    if (body != null) {
                        Success(body.toSmartTagDetails())
                    } else {
                        Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
                    }
                } else {
                    Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
                }
            }
            else -> {
                // Branches 4, 6 and this one all map the body with toSmartTagDetails, so they
                // yield the same kind of Success payload.
                val resp = api.getHost().acceptTncAutoPaySelvinor(uuid)
                if (resp.isSuccessful) {
                    val body = resp.body()
                    if (body != null) {
                        Success(body.toSmartTagDetails())
                    } else {
                        Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
                    }
                } else {
                    Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
                }
            }
        }
    }
}
