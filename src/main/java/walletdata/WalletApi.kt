/*
 * Retrofit interface for the customer wallet endpoints. Each suspend function returns the raw
 * Response, so callers check isSuccessful and read body or errorBody themselves. Relative paths
 * resolve against the base URL of the Retrofit instance that creates it. The four @Url methods
 * instead take their address at call time and return Response<Unit>, so only the status and
 * headers are used.
 */
package walletdata

import com.selvinor.wallet_data.dto.CreateWalletRequest
import com.selvinor.wallet_data.dto.GetAllWalletResponse
import com.selvinor.wallet_data.dto.GetAvailableWalletResponse
import com.selvinor.wallet_data.dto.TopUpOvoInstructionDto
import com.selvinor.wallet_data.dto.WalletDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface WalletApi {
    @GET("customer/v5/wallets/mobile/with-not-created-wallet")
    suspend fun getWalletsWithoutCreated(
        @Query("all") showAll: Boolean?
    ): Response<GetAllWalletResponse>

    @GET("customer/v6/wallets/mobile/available-wallet")
    suspend fun getAvailableWallets(@Query("locationIds") locationIds: String): Response<GetAllWalletResponse>

    @POST("customer/v4/wallets/mobile")
    suspend fun createWallet(
        @Body createWalletRequest: CreateWalletRequest
    ): Response<WalletDto>

    @GET("customer/v5/wallets/mobile/available-payment-method")
    suspend fun getAvailablePaymentMethods(): Response<GetAvailableWalletResponse>

    @PUT("customer/v4/wallets/mobile/{id}/sync")
    suspend fun syncWallet(@Path("id") id: Int?): Response<WalletDto>

    @DELETE("customer/v2/wallets/mobile/{id}")
    suspend fun deleteWallet(@Path("id") id: Int?): Response<WalletDto>

    @PUT("customer/v1/wallets/mobile/{id}/set-default")
    suspend fun setDefaultWallet(@Path("id") id: Int?): Response<WalletDto>

    @GET("customer/v1/wallets/mobile/ovo/top-up-instructions")
    suspend fun getOvoTopUpInstructions(): Response<TopUpOvoInstructionDto>

    @GET
    suspend fun getUrl(@Url url: String): Response<Unit>

    /**
     * referer is sent as a request header together with the address given at call time.
     */
    @GET
    suspend fun getUrlWithReferer(
        @Header("referer") referer: String,
        @Url url: String
    ): Response<Unit>

    @GET
    suspend fun getUrlData(@Url url: String): Response<Unit>

    @GET
    suspend fun getUrlWithRefererAlt(
        @Header("referer") referer: String,
        @Url url: String
    ): Response<Unit>
}
