/*
 * Dagger module that supplies a LoadingPaymentViewModel, context-based helpers, a receipt DAO
 * taken from AppDatabase, one U_2 built from a fixed address and an injected C_2, and a set of API
 * interfaces made from that U_2. Data flows one way: provideZendeskRetrofit builds the U_2, and
 * every service provider receives it and passes it, with an interface class, to
 * ProviderHelpers.createService. No provider carries a scope annotation, so Dagger calls a method
 * again for each injection request and each consumer gets a fresh instance.
 */
package app.evcharging

import Mf.C_2
import Y6.s_2
import activity.ActivityHolder
import android.content.Context
import api.history.HistoryApi
import app.core2.ProviderHelpers
import app.core3.MixedHolder
import app.coupon3.CouponApi
import app.db.statements.ViewModelLazy
import app.loyalty.api.LoyaltyApi
import app.network.api.ApiService
import app.quickbook.QuickBookApi
import app.ticket.service.SyncTicketApi
import com.selvinor.base_local.AppDatabase
import com.selvinor.loading_payment.LoadingPaymentViewModel
import customerservice.api.CustomerServiceApi
import dagger.Provides
import ig.U_2
import io.sentry.internal.debugmeta.c_2
import jg.a_2
import java.net.MalformedURLException
import java.net.URL
import onstreet.OnStreetTicketApi
import ppob.PpobMenuApi
import review.ReviewClient
import upload.UploadImageService
import zendesk.ZendeskApi

@dagger.Module
object AppModule {
    @Provides
    fun provideLoadingPaymentViewModel(): LoadingPaymentViewModel = LoadingPaymentViewModel()

    @Provides
    fun provideDebugMetaSource(context: Context): c_2 {
        return c_2(context)
    }

    @Provides
    fun provideDefaultConfig(context: Context): ActivityHolder = ActivityHolder(3)

    @Provides
    fun provideContextHelper(context: Context): MixedHolder {
        return MixedHolder(context)
    }

    /**
     * The DAO is obtained from the injected AppDatabase through receiptDao() rather than
     * constructed here.
     */
    @Provides
    fun provideDao(db: AppDatabase): ViewModelLazy {
        return db.receiptDao()
    }

    @Provides
    @Throws(MalformedURLException::class)
    fun provideZendeskRetrofit(okHttpClient: C_2): U_2 {
        // The builder is set up in order with the URL, the value from a_2.c().e() and the injected
        // C_2, and only then does l() produce the U_2.
        val builder = s_2(7)
        builder.k(URL("https://helpdesk.example/api/"))
        builder.j(a_2.c().e())
        builder.a = okHttpClient
        return builder.l()
    }

    /**
     * Like every provider below, this casts the createService result to the requested interface,
     * so a null or differently typed result makes the cast throw when Dagger injects CouponApi.
     */
    @Provides
    fun createCouponService(retrofit: U_2): CouponApi {
        return ProviderHelpers.createService(retrofit, "retrofit", CouponApi::class.java, "create(...)") as CouponApi
    }

    @Provides
    fun createCustomerServiceService(retrofit: U_2): CustomerServiceApi {
        return ProviderHelpers.createService(retrofit, "retrofit", CustomerServiceApi::class.java, "create(...)") as CustomerServiceApi
    }

    @Provides
    fun createEvChargingService(retrofit: U_2): EvChargingApi {
        return ProviderHelpers.createService(retrofit, "retrofit", EvChargingApi::class.java, "create(...)") as EvChargingApi
    }

    @Provides
    fun createHistoryService(retrofit: U_2): HistoryApi {
        return ProviderHelpers.createService(retrofit, "retrofit", HistoryApi::class.java, "create(...)") as HistoryApi
    }

    @Provides
    fun createLoyaltyService(retrofit: U_2): LoyaltyApi {
        return ProviderHelpers.createService(retrofit, "retrofit", LoyaltyApi::class.java, "create(...)") as LoyaltyApi
    }

    @Provides
    fun createOnStreetTicketService(retrofit: U_2): OnStreetTicketApi {
        return ProviderHelpers.createService(retrofit, "retrofit", OnStreetTicketApi::class.java, "create(...)") as OnStreetTicketApi
    }

    @Provides
    fun createApiService(retrofit: U_2): ApiService {
        return ProviderHelpers.createService(retrofit, "retrofit", ApiService::class.java, "create(...)") as ApiService
    }

    @Provides
    fun createPpobMenuService(retrofit: U_2): PpobMenuApi {
        return ProviderHelpers.createService(retrofit, "retrofit", PpobMenuApi::class.java, "create(...)") as PpobMenuApi
    }

    /**
     * Dagger binds by return type, so consumers inject QuickBookApi and the method name plays no
     * part in lookup.
     */
    @Provides
    fun aldeTecService(retrofit: U_2): QuickBookApi {
        return ProviderHelpers.createService(retrofit, "retrofit", QuickBookApi::class.java, "create(...)") as QuickBookApi
    }

    @Provides
    fun createReviewService(retrofit: U_2): ReviewClient {
        return ProviderHelpers.createService(retrofit, "retrofit", ReviewClient::class.java, "create(...)") as ReviewClient
    }

    @Provides
    fun createZendeskService(retrofit: U_2): ZendeskApi {
        return ProviderHelpers.createService(retrofit, "retrofit", ZendeskApi::class.java, "create(...)") as ZendeskApi
    }

    @Provides
    fun createSyncTicketService(retrofit: U_2): SyncTicketApi {
        return ProviderHelpers.createService(retrofit, "retrofit", SyncTicketApi::class.java, "create(...)") as SyncTicketApi
    }

    @Provides
    fun createUploadImageService(retrofit: U_2): UploadImageService {
        return ProviderHelpers.createService(retrofit, "retrofit", UploadImageService::class.java, "create(...)") as UploadImageService
    }
}
