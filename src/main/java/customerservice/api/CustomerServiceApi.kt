/*
 * A Retrofit interface with one suspending GET that fetches customer service info, wrapped in a
 * Response so the caller can inspect the status.
 */
package customerservice.api

import com.selvinor.customer_service_data.dto.GetCustomerServiceResponse
import retrofit2.Response
import retrofit2.http.GET

interface CustomerServiceApi {

    @GET("auth/v1/core-users/cs/info")
    suspend fun getCustomerServiceInfo(): Response<GetCustomerServiceResponse>

}
