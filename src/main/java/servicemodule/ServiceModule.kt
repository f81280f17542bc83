package servicemodule

import app.remote.ActivityApi
import app.ticket.service.SyncTicketApi
import api.history.HistoryApi
import app.insurance.api.InsuranceApi
import customerservice.api.CustomerServiceApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import walletdata.WalletApi

/**
 * Builds the backend services that the app component hands to its data sources, and the Retrofit
 * instance of the help center.
 */
object ServiceModule {

    fun cacheApi(retrofit: Retrofit): WalletApi = retrofit.create(WalletApi::class.java)

    fun remoteConfigApi(retrofit: Retrofit): InsuranceApi = retrofit.create(InsuranceApi::class.java)

    fun analyticsApi(retrofit: Retrofit): ActivityApi = retrofit.create(ActivityApi::class.java)

    fun subscriptionsApi(retrofit: Retrofit): HistoryApi = retrofit.create(HistoryApi::class.java)

    fun tokenStorageApi(retrofit: Retrofit): SyncTicketApi = retrofit.create(SyncTicketApi::class.java)

    fun settingsApi(retrofit: Retrofit): CustomerServiceApi = retrofit.create(CustomerServiceApi::class.java)

    /**
     * The help center's own instance over the app's client. The setting "selvinor.backend.url"
     * points it at the backend stand-in, as it does the app's other instances.
     */
    fun createRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("selvinor.backend.url", "https://helpdesk.zendesk.example/api/"))
        .addConverterFactory(MoshiConverterFactory.create())
        .callFactory(client)
        .build()
}
