/*
 * Retrofit endpoints that fetch banner insurance info and the insurances of one ticket, whose UUID
 * fills the path. Both suspend and return a raw Response, so callers check the status themselves.
 */
package app.insurance.api

import com.selvinor.insurance_data.dto.ActivityWithActiveInsuranceDto
import com.selvinor.insurance_data.dto.InsuranceDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface InsuranceApi {
  @GET("configuration/v1/insurances/mobile/banner-insurance-info")
  suspend fun getBannerInsuranceInfo(): Response<List<ActivityWithActiveInsuranceDto>>

  @GET("sync-ticket/v1/sync-tickets/mobile/{ticketUuid}/insurances")
  suspend fun getTicketInsurances(
    @Path("ticketUuid") ticketUuid: String
  ): Response<List<InsuranceDto>>
}
