package com.selvinor.select_insurance

import app.core2.ProviderHelpers
import app.insurance.Insurance
import app.insurance.api.InsuranceApi
import app.result.Failure
import app.result.Result2
import app.result.Success

/**
 * The insurances a parking ticket can be covered by, in the backend's position order, as a
 * Success of Insurance items; a refused call is a Failure with the parsed error.
 */
class FetchInsurancesUseCase(private val api: InsuranceApi) {

    suspend operator fun invoke(ticketUuid: String?): Result2 {
        val response = api.getTicketInsurances(ticketUuid.orEmpty())
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            Success(
                body.sortedBy { it.positionOrder ?: Int.MAX_VALUE }.map { dto ->
                    Insurance(
                        name = dto.name,
                        type = dto.insuranceType,
                        benefits = dto.benefitDetails,
                        image = dto.iconUrl,
                        fee = dto.fee,
                    )
                }
            )
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
