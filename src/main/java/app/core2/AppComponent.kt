/*
 * Holds the application-wide object graph: ten Provider fields backed by ServiceFactory indexes,
 * plus methods that assemble stores, API services, repositories and use cases on top of them.
 * Indexes 2 to 6, 8 and 9 sit behind DoubleCheck, so the three Retrofit instances, the
 * OkHttpClient, the ConfigStore, the Room database and the logging interceptor are built once and
 * shared; indexes 0, 1 and 7 sit behind SingleCheck. Everything the methods return is new per
 * call, so sharing happens only through those providers. The class also answers the Hilt entry
 * points and hands each activity-retained scope a SessionComponent over this graph.
 */
package app.core2

import fonts.FontLoader
import dispatch.Dispatcher
import com.selvinor.base_local.AppDatabase
import config.ConfigStore
import contact.ContactService
import contactapi.ContactApi
import app.db.statements.NotificationRouter
import app.db.statements.CompositeTask
import datasource.RecordRepository
import dispatch.DispatcherProvider
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.SingleCheck
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.components.ActivityRetainedComponent
import hiltcomponents.ServiceEntryPoint
import hiltentrypoints.ApplicationEntryPoint
import javax.inject.Provider
import auth2.ApiErrorHandler
import app.coupon3.CouponApi
import app.loyalty.api.LoyaltyApi
import core.LoyaltySource
import notification.NotificationApi
import app.location.ParkingApi
import app.location.PlaceApi
import app.location.ParkingLocationRepository
import preferences.PreferencesEntryPoint
import receipt.ReceiptApi
import app.account.AppStateRepository
import app.account.ProfileInfoProvider
import app.account.SignupActions
import app.account.MessagingTokenRegistrar
import retrofit2.Retrofit
import servicemodule.ServiceModule
import app.account3.MessagingTokenSource
import app.account3.PushTokenStandIn
import app.wallet3.WalletRepository
import session.SessionManager
import session.ClearAllSessionUseCase
import app.ticket.service.SyncTicketApi
import app.account3.AccountApi
import app.account3.DiagnosticsBundle
import vehicledata.VehicleApi
import app.analytics.ProfileTracker
import app.faq.ZendeskLocalDataSource
import servicemodule.accountApi
import servicemodule.accountDao

/**
 * contextHolder supplies the Context that dataSource(), preferencesStore(), createBackupStore()
 * and the provider factories read; constructing the component only creates the providers and calls
 * none of them.
 */
class AppComponent(val contextHolder: FontLoader) :
    ZenbeRixState,
    PreferencesEntryPoint,
    GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    ApplicationEntryPoint {

    val singletonComponent: AppComponent = this

    /**
     * SingleCheck caches the first result but may run the factory more than once if threads race
     * on the first get(); DoubleCheck, used below, locks so its factory runs exactly once.
     */
    val cleanPicturesWorkerFactoryProvider: Provider<Any?> = SingleCheck.provider(ServiceFactory(this, 0))

    /**
     * This single ConfigStore owns the preferences DataStore, and every dataSource() and
     * preferencesStore() result wraps it; that matters because DataStore allows only one active
     * instance per file.
     */
    val configStoreProvider: Provider<Any?> = DoubleCheck.provider(ServiceFactory(this, 4))

    val appDatabaseProvider: Provider<Any?> = DoubleCheck.provider(ServiceFactory(this, 5))

    val loggingInterceptorProvider: Provider<Any?> = DoubleCheck.provider(ServiceFactory(this, 6))

    /**
     * Building the client reads the logging interceptor provider, the ConfigStore through
     * dataSource() and the database through clearAllSessionUseCase(), so the first Retrofit
     * request builds all of them once.
     */
    val okHttpClientProvider: Provider<Any?> = DoubleCheck.provider(ServiceFactory(this, 3))
    val retrofitProvider: Provider<Any?> = DoubleCheck.provider(ServiceFactory(this, 2))

    val primaryWorkerFactoryProvider: Provider<Any?> = SingleCheck.provider(ServiceFactory(this, 1))

    val secondaryWorkerFactoryProvider: Provider<Any?> = SingleCheck.provider(ServiceFactory(this, 7))

    /**
     * The maps Retrofit and the secondary one are built over the same cached OkHttpClient, so
     * their calls pass through the same auth, logging and Sentry interceptors as the main
     * Retrofit.
     */
    val mapsRetrofitProvider: Provider<Any?> = DoubleCheck.provider(ServiceFactory(this, 8))

    val secondaryRetrofitProvider: Provider<Any?> = DoubleCheck.provider(ServiceFactory(this, 9))

    /**
     * A new AccountApi service is created from the shared Retrofit on each call and bundled with a
     * new token source and error handler; provideUserRepository uses it as its registration
     * repository.
     */
    fun userApiClient(): DiagnosticsBundle = DiagnosticsBundle(
        ProviderHelpers.createService(retrofitProvider.get() as Retrofit, "retrofit", AccountApi::class.java, "create(...)") as AccountApi,
        PushTokenStandIn(),
        ApiErrorHandler()
    )

    /**
     * Assembles the use case that ServiceFactory hands to the OkHttpClient's auth interceptor; it
     * draws three new CompositeTask-based stores and the shared database, so building the client
     * also forces the Room database to be built.
     */
    fun clearAllSessionUseCase(): ClearAllSessionUseCase {
        val tokenStore = ProfileInfoProvider(dataSource(), 4)

        val localDataSource = sessionActions()

        val rootUrlStore = dataSource()

        // appDatabaseProvider returns the cached Room database, so this use case and the dao
        // bindings below share one instance.
        val appDatabase = appDatabaseProvider.get() as AppDatabase

        // The database is handed over through the value property, not the constructor.
        val startupTasks = Dispatcher().apply {
            value = appDatabase
        }


        return ClearAllSessionUseCase(
            tokenStore,
            localDataSource,
            rootUrlStore,
            startupTasks,
        )

    }

    /**
     * sessionActions(), orderActions() and localProvider() differ only in the int given to
     * SignupActions, as authProvider() and appStateRepository() do for their types; each call
     * builds a new object over a new dataSource().
     */
    fun sessionActions(): SignupActions = SignupActions(dataSource(), 3)

    fun appStateRepository(): AppStateRepository = AppStateRepository(dataSource(), 0)

    fun orderActions(): SignupActions = SignupActions(dataSource(), 0)

    fun localProvider(): SignupActions = SignupActions(dataSource(), 4)

    fun authProvider(): ProfileInfoProvider = ProfileInfoProvider(dataSource(), 0)

    fun cleanupUseCase(): MessagingTokenSource = PushTokenStandIn()

    /**
     * Returns a new CompositeTask per call, but every one wraps the same cached ConfigStore, so
     * none of them adds a second DataStore. checkNotNullFromProvides throws NullPointerException
     * before construction when the context is null.
     */
    fun dataSource(): CompositeTask {
        val configStore = configStoreProvider.get() as ConfigStore
        val context = contextHolder.context
        Preconditions.checkNotNullFromProvides(context)
        return CompositeTask(configStore, context)
    }

    /** A new wallet store on every call, over the configStoreProvider result; the Qiqo reset worker takes it. */
    fun createBackupStore(): WalletRepository = WalletRepository(configStoreProvider.get() as ConfigStore, contextHolder.context)

    /**
     * Same pattern as dataSource(), with a new store per call over the
     * configStoreProvider result.
     */
    fun preferencesStore(): CompositeTask {
        val configStore = configStoreProvider.get() as ConfigStore
        val context = contextHolder.context
        Preconditions.checkNotNullFromProvides(context)
        return CompositeTask(configStore, context)
    }

    /** No @DisableFragmentGetContextFix binding: Hilt fragments keep their default context handling. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /** Each activity-retained scope (an activity and its recreations) gets its own SessionComponent over this graph. */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
        override fun build(): ActivityRetainedComponent = SessionComponent(this@AppComponent)
    }

    /**
     * Binding functions that take the component explicitly and cache nothing: each call creates
     * its Retrofit service with retrofit.create, a new ApiErrorHandler and, where used, new
     * dataSource() stores.
     */
    companion object {

        /**
         * The profile tracker that the view models report their screens and events through: member
         * id, phone number (kind 0), e-mail (kind 0) and device id (kind 1) from the stored account.
         */
        @JvmStatic
        fun profileTracker(component: AppComponent): ProfileTracker = ProfileTracker(
            SignupActions(component.dataSource(), 3),
            ProfileInfoProvider(component.dataSource(), 0),
            SignupActions(component.dataSource(), 0),
            ProfileInfoProvider(component.dataSource(), 1),
            AppStateRepository(component.dataSource(), 0),
            AppStateRepository(component.dataSource(), 0)
        )

        /**
         * The wallet endpoints, which the wallet use cases (app.ovo WalletApi and PaymentApi, the
         * OVO login) call through the router's primary service.
         */
        @JvmStatic
        fun serviceRepository(component: AppComponent): NotificationRouter = NotificationRouter(
            ProviderHelpers.createService(component.retrofitProvider.get() as Retrofit, "retrofit", walletdata.WalletApi::class.java, "create(...)"),
            null,
            ApiErrorHandler(),
            7
        )

        /**
         * Unlike the other API bindings this one reads the secondary Retrofit; the account API
         * built from it goes in as database, and the account dao from the shared Room database
         * goes in as roomDatabase.
         */
        @JvmStatic
        fun provideAccountRepository(component: AppComponent): ZendeskLocalDataSource = ZendeskLocalDataSource(
            database = ServiceModule.accountApi(component.secondaryRetrofitProvider.get() as Retrofit),
            roomDatabase = ServiceModule.accountDao(component.appDatabaseProvider.get() as AppDatabase),
            dispatcher = ApiErrorHandler()
        )

        /** The loyalty endpoints that the loyalty use cases (TicketQueryService, MissionRepository) read. */
        @JvmStatic
        fun loyaltySource(component: AppComponent): LoyaltySource = LoyaltySource(
            ProviderHelpers.createService(component.retrofitProvider.get() as Retrofit, "retrofit", LoyaltyApi::class.java, "create(...)") as LoyaltyApi,
            ApiErrorHandler()
        )

        /** The coupon endpoints that GetCouponListUseCase reads. */
        @JvmStatic
        fun couponRepository(component: AppComponent): CouponApi =
            ProviderHelpers.createService(component.retrofitProvider.get() as Retrofit, "retrofit", CouponApi::class.java, "create(...)") as CouponApi

        /**
         * Unlike the other companion functions it needs no component and touches no provider.
         */
        fun createDispatcher(): Dispatcher = Dispatcher().apply {
            value = DispatcherProvider(12)
        }

        /**
         * The CompositeTask bindings here pass a leading int, an API service and an error handler,
         * unlike dataSource(), which passes the ConfigStore and context; provideCacheManager also
         * passes false as a fourth argument.
         */
        fun provideParkingDataSource(component: AppComponent): CompositeTask = CompositeTask(
            3,
            ProviderHelpers.createService(component.retrofitProvider.get() as Retrofit, "retrofit", ParkingApi::class.java, "create(...)") as ParkingApi,
            ApiErrorHandler()
        )

        /**
         * Each of the six stores gets its own CompositeTask; parkingDao and orderDao come through
         * authProvider() and orderActions(), which build ProfileInfoProvider(dataSource(), 0) and
         * SignupActions(dataSource(), 0), so all six are fresh too.
         */
        fun provideSessionManager(component: AppComponent): SessionManager = SessionManager(
            ticketsDao = SignupActions(component.dataSource(), 5),
            parkingDao = component.authProvider(),
            orderDao = component.orderActions(),
            sessionTokenDao = ProfileInfoProvider(component.dataSource(), 6),
            qrCodeDao = AppStateRepository(component.dataSource(), 7),
            paymentTokenDao = AppStateRepository(component.dataSource(), 6)
        )

        fun provideCacheManager(component: AppComponent): CompositeTask = CompositeTask(
            17,
            ServiceModule.cacheApi(component.retrofitProvider.get() as Retrofit),
            ApiErrorHandler(),
            false
        )

        fun provideRemoteConfig(component: AppComponent): CompositeTask = CompositeTask(
            3,
            ServiceModule.remoteConfigApi(component.retrofitProvider.get() as Retrofit),
            ApiErrorHandler()
        )

        fun provideLocalProvider(component: AppComponent): SignupActions = component.localProvider()

        fun provideAuthProvider(component: AppComponent): ProfileInfoProvider = component.authProvider()

        /**
         * Pairs the VehicleApi service with the database's payment method dao;
         * checkNotNullFromProvides throws NullPointerException if the dao getter returns null,
         * before the router is built.
         */
        fun provideVehicleDao(component: AppComponent): NotificationRouter {
            val apiService = ProviderHelpers.createService(component.retrofitProvider.get() as Retrofit, "retrofit", VehicleApi::class.java, "create(...)") as VehicleApi
            val vehicleDao = (component.appDatabaseProvider.get() as AppDatabase).getPaymentMethodDao()
            Preconditions.checkNotNullFromProvides(vehicleDao)
            return NotificationRouter(apiService, vehicleDao, ApiErrorHandler(), 4)
        }

        fun provideTicketDataSource(component: AppComponent): CompositeTask = CompositeTask(
            11,
            ProviderHelpers.createService(component.retrofitProvider.get() as Retrofit, "retrofit", SyncTicketApi::class.java, "create(...)") as SyncTicketApi,
            ApiErrorHandler()
        )

        /**
         * Mixes two Retrofit instances: PlaceApi comes from the maps Retrofit and ParkingApi from
         * the main one. The vehicle dao goes in as placeDao and the recent search dao as syncDao;
         * both getters hit the same cached database, and any of the three null checks stops
         * construction with a NullPointerException.
         */
        fun provideSyncRepository(component: AppComponent): ParkingLocationRepository {
            val apiService = ProviderHelpers.createService(component.mapsRetrofitProvider.get() as Retrofit, "retrofit", PlaceApi::class.java, "create(...)") as PlaceApi
            val followApiService = ProviderHelpers.createService(component.retrofitProvider.get() as Retrofit, "retrofit", ParkingApi::class.java, "create(...)") as ParkingApi
            val localProvider = component.dataSource()
            val placeDao = (component.appDatabaseProvider.get() as AppDatabase).getVehicleDao()
            Preconditions.checkNotNullFromProvides(placeDao)
            val syncDao = (component.appDatabaseProvider.get() as AppDatabase).getRecentSearchDao()
            Preconditions.checkNotNullFromProvides(syncDao)
            val errorHandler = ApiErrorHandler()
            val context = component.contextHolder.context
            Preconditions.checkNotNullFromProvides(context)
            return ParkingLocationRepository(
                apiService,
                followApiService,
                localProvider,
                placeDao,
                syncDao,
                errorHandler,
                context
            )
        }

        fun provideAnalyticsTracker(component: AppComponent): CompositeTask = CompositeTask(
            15,
            ServiceModule.analyticsApi(component.retrofitProvider.get() as Retrofit),
            ApiErrorHandler()
        )

        fun provideLocationProvider(component: AppComponent): CompositeTask = CompositeTask(
            19,
            ServiceModule.subscriptionsApi(component.retrofitProvider.get() as Retrofit),
            ApiErrorHandler()
        )

        fun provideTokenStore(component: AppComponent): CompositeTask = CompositeTask(
            3,
            ServiceModule.tokenStorageApi(component.retrofitProvider.get() as Retrofit),
            ApiErrorHandler()
        )

        fun provideSettingsStore(component: AppComponent): CompositeTask = CompositeTask(
            17,
            ServiceModule.settingsApi(component.retrofitProvider.get() as Retrofit),
            ApiErrorHandler()
        )

        /**
         * registrationRepository, platformRepository and tokenSource are all built fresh on each call.
         */
        @JvmStatic
        fun provideUserRepository(component: AppComponent): MessagingTokenRegistrar = MessagingTokenRegistrar(
            registrationRepository = component.userApiClient(),
            platformRepository = component.dataSource(),
            tokenSource = component.cleanupUseCase()
        )

        /**
         * Pairs ReceiptApi with the receipt dao under the same null check; RecordRepository gets a
         * new error handler per call.
         */
        fun provideReceiptDao(component: AppComponent): RecordRepository {
            val api = ProviderHelpers.createService(component.retrofitProvider.get() as Retrofit, "retrofit", ReceiptApi::class.java, "create(...)") as ReceiptApi
            val receiptDao = (component.appDatabaseProvider.get() as AppDatabase).getReceiptDao()
            Preconditions.checkNotNullFromProvides(receiptDao)
            return RecordRepository(
                api = api,
                receiptDao = receiptDao,
                errorHandler = ApiErrorHandler()
            )
        }

        /**
         * Pairs NotificationApi with the notification dao and passes 8, where provideVehicleDao
         * passes 4 and serviceRepository passes 7 with no dao.
         */
        fun provideOrderDao(component: AppComponent): NotificationRouter {
            val apiService = ProviderHelpers.createService(component.retrofitProvider.get() as Retrofit, "retrofit", NotificationApi::class.java, "create(...)") as NotificationApi
            val orderDao = (component.appDatabaseProvider.get() as AppDatabase).getNotificationDao()
            Preconditions.checkNotNullFromProvides(orderDao)
            return NotificationRouter(apiService, orderDao, ApiErrorHandler(), 8)
        }

        /**
         * Builds only from the main Retrofit and a new error handler, touching neither the
         * database nor the ConfigStore.
         */
        fun provideContactService(component: AppComponent): ContactService {
            val apiService = ProviderHelpers.createService(component.retrofitProvider.get() as Retrofit, "retrofit", ContactApi::class.java, "create(...)") as ContactApi

            val errorHandler = ApiErrorHandler()
            return ContactService(
                contactApiService = apiService,
                errorHandler = errorHandler
            )
        }

    }

}
