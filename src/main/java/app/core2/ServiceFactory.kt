/*
 * Produces the graph's shared infrastructure for AppComponent, one object per providerIndex: the
 * main, maps and secondary Retrofit instances, the OkHttpClient with its auth, logging and Sentry
 * interceptors, the logging interceptor, the preferences DataStore wrapped in ConfigStore, the
 * Room database and worker factories. Each get() builds a new object; AppComponent wraps every
 * index in DoubleCheck or SingleCheck, which is where caching happens. The first main Retrofit
 * request therefore cascades through index 3 into indexes 6, 4 and 5.
 */
package app.core2

import fonts.FontLoader
import com.selvinor.base_local.AppDatabase
import config.ConfigStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import dagger.internal.Preconditions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okio.FileSystem
import okio.Path.Companion.toPath
import dbmigrations.SchemaMigration
import app.token.TokenExchanger
import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor
import auth2.ApiErrorHandler
import auth2.AuthInterceptor
import app.account.AppStateRepository
import app.account.ProfileInfoProvider
import servicemodule.ServiceModule
import auth.TokenRefresher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.URL
import java.util.concurrent.TimeUnit

/** Builds one binding of [AppComponent]; [providerIndex] selects which one. */
class ServiceFactory(@JvmField val component: AppComponent, val providerIndex: Int) : Provider<Any?> {

    /**
     * An index outside 0 to 9 throws AssertionError carrying the index; indexes reach their
     * dependencies only through the component, e.g. 2 asks okHttpClientProvider, which runs index
     * 3.
     */
    override fun get(): Any? = when (providerIndex) {
        0 -> CleanPicturesWorkerFactory()
        1 -> SwitchingWorkerFactory(this, 0)
        2 -> {
            // The cached client from index 3 is shared by this Retrofit, the maps one at index 8
            // and the one at index 9.
            val okHttpClient = component.okHttpClientProvider.get() as OkHttpClient
            // A malformed selvinor.backend.url makes the URL constructor below throw
            // MalformedURLException on the first request for this Retrofit.
            val clearAllSessionUseCase = Retrofit.Builder()
            // The trailing slash keeps relative endpoint paths resolving under this base URL. The
            // system property "selvinor.backend.url" points it elsewhere, e.g. at the stand-in server.
            clearAllSessionUseCase.baseUrl(URL(System.getProperty("selvinor.backend.url", "https://api.backend.example/")))
            clearAllSessionUseCase.addConverterFactory(MoshiConverterFactory.create())
            clearAllSessionUseCase.callFactory(okHttpClient)
            clearAllSessionUseCase.build()
        }

        // Gathers the auth interceptor's collaborators: each dataSource(), localProvider() and
        // appStateRepository() call yields a new store over the one ConfigStore, and
        // clearAllSessionUseCase() also pulls the cached Room database.
        3 -> {
            val authProvider = ProfileInfoProvider(component.dataSource(), 6)

            val localProvider = component.localProvider()

            val appStateRepository = component.appStateRepository()

            val errorHandler = ApiErrorHandler()
            val tokenRefresher = TokenRefresher(
                TokenExchanger(errorHandler),
                component.appStateRepository(),
                component.dataSource())

            val authRepository = ProfileInfoProvider(component.dataSource(), 3)

            val clearAllSessionUseCase = component.clearAllSessionUseCase()

            val context = component.contextHolder.context
            Preconditions.checkNotNullFromProvides(context)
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
            val loggingInterceptor = component.loggingInterceptorProvider.get() as HttpLoggingInterceptor

            val builder = OkHttpClient.Builder()
            val unit = TimeUnit.SECONDS
            builder.writeTimeout(TIMEOUT_SECONDS, unit)
            builder.readTimeout(TIMEOUT_SECONDS, unit)
            builder.connectTimeout(TIMEOUT_SECONDS, unit)
            // Application interceptors run in the order added: the auth interceptor sees each
            // request first and the response last, so logging and Sentry record the request as it
            // leaves the auth interceptor.
            builder.interceptors().add(authInterceptor)
            builder.interceptors().add(loggingInterceptor)
            builder.interceptors().add(io.sentry.okhttp.SentryOkHttpInterceptor())
            builder.build()
        }
        4 -> {
            val context = component.contextHolder.context
            Preconditions.checkNotNullFromProvides(context)

            // A corrupt file is replaced by empty preferences.
            val startupActions = ReplaceFileCorruptionHandler { emptyPreferences() }

            // Migrates the two shared preference files into the store
            val migrations = listOf(
                SharedPreferencesMigration(context, "TOKEN_SHARED_PREFERENCES"),
                SharedPreferencesMigration(context, "QIQO_SHARED_PREFERENCES")
            )
            // The file is there from the start (empty reads as no settings): DataStore 1.1.1 throws
            // FileNotFoundException to a read that overlaps the store's very first write, as on a first start.
            val fileFactory = { context.preferencesDataStoreFile(PREFERENCES_NAME).apply { parentFile?.mkdirs(); createNewFile() } }
            // SupervisorJob keeps a failed child coroutine from cancelling the scope that the
            // DataStore runs its IO work in.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            val storage = OkioStorage(FileSystem.SYSTEM, PreferencesSerializer, producePath = { fileFactory().absolutePath.toPath() })

            // DataStore runs the two SharedPreferences migrations before it serves the first read
            // or write.
            val phoneVerifier = PreferenceDataStoreFactory.create(
                storage,
                startupActions,
                migrations,
                scope
            )
            ConfigStore(phoneVerifier)
        }

        5 -> {
            val context = component.contextHolder.context
            Preconditions.checkNotNullFromProvides(context)
            // The listed migrations cover their version steps; for any version without a migration
            // path, and on downgrade, the fallbacks drop and recreate the tables instead of
            // throwing, which loses the stored rows.
            Room.databaseBuilder(
                context, AppDatabase::class.java, "selvinor.db"
            ).apply {
                addMigrations(SchemaMigration(15, 16, 0))
                addMigrations(SchemaMigration(16, 17, 1))
                addMigrations(SchemaMigration(18, 19, 2))
                addMigrations(SchemaMigration(19, 20, 3))
                addMigrations(SchemaMigration(20, 21, 4))
                addMigrations(SchemaMigration(21, 22, 5))
                addMigrations(SchemaMigration(22, 23, 6))
                addMigrations(SchemaMigration(23, 24, 7))
                // This lets callers query on the main thread without Room's IllegalStateException.
                allowMainThreadQueries()
                fallbackToDestructiveMigration()
                fallbackToDestructiveMigrationOnDowngrade()
            }.build() as AppDatabase
        }

        6 -> HttpLoggingInterceptor().apply {
            // BODY logs request and response lines, headers and full bodies for every call through
            // the shared client.
            level = HttpLoggingInterceptor.Level.BODY
        }

        7 -> SwitchingWorkerFactory(this, 1)

        // Same setup as index 2, but it points at the maps base URL and uses the same client
        // provider. The same system property points it at the stand-in server.
        8 -> {
            val okHttpClient = component.okHttpClientProvider.get() as OkHttpClient
            val clearAllSessionUseCase = Retrofit.Builder()
            // When the property is set it overrides this default too, so index 2 and this Retrofit
            // share one base URL.
            clearAllSessionUseCase.baseUrl(URL(System.getProperty("selvinor.backend.url", "https://maps.googleapis.com/maps/api/")))
            clearAllSessionUseCase.addConverterFactory(MoshiConverterFactory.create())
            clearAllSessionUseCase.callFactory(okHttpClient)
            clearAllSessionUseCase.build()
        }

        // Index 9 leaves the Retrofit setup to ServiceModule.createRetrofit, giving it the same
        // cached client.
        9 -> ServiceModule.createRetrofit(component.okHttpClientProvider.get() as OkHttpClient)
        else -> throw AssertionError(providerIndex)
    }

    companion object {
        /** Connect, read and write timeout of the API client. */
        const val TIMEOUT_SECONDS = 60L

        /** File name of the app's preferences store. */
        const val PREFERENCES_NAME = "selvinor_preferences"
    }

}
