package app.core2

import fonts.FontLoader
import com.selvinor.base_local.AppDatabase
import config.ConfigStore
import coroutines.CoroutineLauncher
import coroutines.CoroutineScopes
import coroutines.Dispatchers
import database.DatabaseBuilders
import datastore.MigrationInitializer
import datastore.PhoneVerifier
import dbmigrations.SchemaMigration
import errorholder.Holder
import app.background.CallbackAdapter
import filesystem.FileSystems
import helpers.DimensionHelper
import httpclient.ConfirmStopAction
import httpclient.OkHttpBuilder
import httputil.HttpTimeouts
import inject.Provider
import logging.LoggingInterceptor
import auth2.ApiErrorHandler
import auth2.AuthInterceptor
import pathproducer.PathProducer
import preferences.DefaultValueFactory
import preferences.PreferencesFileFactory
import prefsmigration.SharedPreferencesMigrations
import app.account.AppStateRepository
import app.account.ProfileInfoProvider
import servicemodule.ServiceModule
import startup.StartupActions
import storage.FileStorage
import storewrapper.StoreWrapper
import auth.TokenRefresher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.URL
import java.util.concurrent.TimeUnit

/** Builds one binding of [AppComponent]; [providerIndex] selects which one. */
class ServiceFactory(val component: AppComponent, val providerIndex: Int) : Provider<Any?> {

    /**
     * Every call builds a new object; reuse is up to the provider wrapping this factory. Each
     * index must match the one AppComponent passes, and an unknown index throws AssertionError.
     */
    override fun get(): Any? = when (providerIndex) {
        0 -> CleanPicturesWorkerFactory()
        1 -> SwitchingWorkerFactory(this, 0)
        2 -> {
            // The client comes from okHttpClientProvider (index 3) and is not built here.
            val okHttpClient = component.okHttpClientProvider.get() as OkHttpClient
            val clearAllSessionUseCase = Retrofit.Builder()
            // The trailing slash keeps relative endpoint paths resolving under this base URL. The
            // system property "selvinor.backend.url" points it elsewhere, e.g. at the stand-in server.
            clearAllSessionUseCase.baseUrl(URL(System.getProperty("selvinor.backend.url", "https://api.backend.example/")))
            clearAllSessionUseCase.addConverterFactory(MoshiConverterFactory.create())
            clearAllSessionUseCase.callFactory(okHttpClient)
            clearAllSessionUseCase.build()
        }

        // Interceptors run in the order added, so the auth interceptor handles each request before
        // logging sees it.
        3 -> {
            val authProvider = ProfileInfoProvider(component.dataSource(), 6)

            val localProvider = component.localProvider()

            val appStateRepository = component.appStateRepository()

            val errorHandler = ApiErrorHandler()
            val tokenRefresher = TokenRefresher(
                Holder(errorHandler),
                component.appStateRepository(),
                component.dataSource())

            val authRepository = ProfileInfoProvider(component.dataSource(), 3)

            val clearAllSessionUseCase = component.clearAllSessionUseCase()

            val context = component.contextHolder.context
            DimensionHelper.requireProvided(context)
            val startupTasks = FontLoader(context, 6)

            val localDataSource = AppStateRepository(component.dataSource(), 4)

            val authInterceptor = AuthInterceptor(
                authProvider,
                localProvider,
                appStateRepository,
                tokenRefresher,
                authRepository,
                clearAllSessionUseCase,
                startupTasks,
                localDataSource
            )
            // Taken from loggingInterceptorProvider (index 6), not created here.
            val loggingInterceptor = component.loggingInterceptorProvider.get() as LoggingInterceptor

            val builder = OkHttpBuilder()
            val unit = TimeUnit.SECONDS
            // All three timeouts get the same value, converted from seconds.
            builder.writeTimeoutMillis = HttpTimeouts.toMillis(unit)
            builder.readTimeoutMillis = HttpTimeouts.toMillis(unit)
            builder.connectTimeoutMillis = HttpTimeouts.toMillis(unit)
            builder.interceptors.add(authInterceptor)
            builder.interceptors.add(loggingInterceptor)
            builder.interceptors.add(io.sentry.okhttp.f_2(null, 27))
            builder.eventListenerFactory = CallbackAdapter(io.sentry.okhttp.e_2(null), 1)
            ConfirmStopAction(builder)
        }
        4 -> {
            val context = component.contextHolder.context
            DimensionHelper.requireProvided(context)

            val defaultValueFactory = DefaultValueFactory(2)

            val startupActions = StartupActions(defaultValueFactory)

            // Migrates the two shared preference files into the store
            val migrations = listOf(
                SharedPreferencesMigrations.create(context, "TOKEN_SHARED_PREFERENCES"),
                SharedPreferencesMigrations.create(context, "QIQO_SHARED_PREFERENCES")
            )
            val fileFactory = PreferencesFileFactory(context, 3)
            // The supervisor job keeps one failed child coroutine from cancelling the whole scope
            // of the store.
            val scope = CoroutineScopes.create(Dispatchers.io + CoroutineLauncher.supervisorJob())
            val storage = FileStorage(FileSystems.system, PathProducer(fileFactory, 1))

            val phoneVerifier = PhoneVerifier(
                storage,
                listOf(MigrationInitializer(migrations, null)),
                startupActions,
                scope
            )
            ConfigStore(StoreWrapper(StoreWrapper(phoneVerifier, 1), 1))
        }

        5 -> {
            val context = component.contextHolder.context
            DimensionHelper.requireProvided(context)
            DatabaseBuilders.databaseBuilder(
                context, AppDatabase::class.java, "selvinor.db"
            ).apply {
                // Each step moves the schema one version forward, and steps must chain from the
                // installed version to the current one. Only versions from 15 upward are
                // registered.
                addMigration(SchemaMigration(15, 16, 0))
                addMigration(SchemaMigration(16, 17, 1))
                addMigration(SchemaMigration(18, 19, 2))
                addMigration(SchemaMigration(19, 20, 3))
                addMigration(SchemaMigration(20, 21, 4))
                addMigration(SchemaMigration(21, 22, 5))
                addMigration(SchemaMigration(22, 23, 6))
                addMigration(SchemaMigration(23, 24, 7))
                allowMainThreadQueries = true
                requireMigration = false
                // On a downgrade, the database is dropped and recreated rather than failing, and
                // local data is lost.
                allowDestructiveMigrationOnDowngrade = true
            }.build() as AppDatabase
        }

        6 -> LoggingInterceptor().apply {
            level = 4
        }

        // Same class as index 1. Only the second argument differs.
        7 -> SwitchingWorkerFactory(this, 1)

        // Same setup as index 2, but it points at the maps base URL and uses the same client
        // provider. The same system property points it at the stand-in server.
        8 -> {
            val okHttpClient = component.okHttpClientProvider.get() as OkHttpClient
            val clearAllSessionUseCase = Retrofit.Builder()
            clearAllSessionUseCase.baseUrl(URL(System.getProperty("selvinor.backend.url", "https://maps.googleapis.com/maps/api/")))
            clearAllSessionUseCase.addConverterFactory(MoshiConverterFactory.create())
            clearAllSessionUseCase.callFactory(okHttpClient)
            clearAllSessionUseCase.build()
        }

        // A third Retrofit-style instance, built by ServiceModule from the client in
        // okHttpClientProvider.
        9 -> ServiceModule.createRetrofit(component.okHttpClientProvider.get() as OkHttpClient)
        else -> throw AssertionError(providerIndex)
    }

}
