package app.core2

import app.faq.ZendeskLocalDataSource
import auth2.ApiErrorHandler
import com.selvinor.base_local.AppDatabase
import retrofit2.Retrofit
import servicemodule.ServiceModule
import servicemodule.accountApi
import servicemodule.accountDao

// The help-center provider of AppComponent, kept apart while the help-center data source (P11) is not in the build.

/**
 * Uses secondaryRetrofitProvider (index 9), not retrofitProvider, so these calls go
 * through that instance's configuration.
 */
fun AppComponent.Companion.provideAccountRepository(component: AppComponent): ZendeskLocalDataSource = ZendeskLocalDataSource(
    database = ServiceModule.accountApi(component.secondaryRetrofitProvider.get() as Retrofit),
    roomDatabase = ServiceModule.accountDao(component.appDatabaseProvider.get() as AppDatabase),
    dispatcher = ApiErrorHandler()
)

