package backend

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.account.AccountSyncer
import app.account.AppStateRepository
import app.account.ProfileInfoProvider
import app.account3.AccountApi
import app.account3.DiagnosticsBundle
import app.account3.PushTokenStandIn
import app.analytics.ProfileTracker
import app.db.statements.CompositeTask
import auth2.ApiErrorHandler
import config.ConfigStore
import java.io.File
import java.util.UUID
import org.robolectric.RuntimeEnvironment

/**
 * The account pieces the login and OTP view models are built from, as the app joins them: the AccountApi of this
 * stand-in (signed out) over a fresh preferences [store] of its own.
 */
class AccountPieces(server: BackendServer) {
    val api: AccountApi = server.retrofit(null).create(AccountApi::class.java)
    val store = ConfigStore(PreferenceDataStoreFactory.create {
        File(RuntimeEnvironment.getApplication().filesDir, "${UUID.randomUUID()}.preferences_pb")
    })
    val bundle = DiagnosticsBundle(api, PushTokenStandIn(), ApiErrorHandler())
    val repository = CompositeTask(store, RuntimeEnvironment.getApplication())
    val accounts = AccountSyncer(repository, 0)

    fun profileTracker() = ProfileTracker(
        accounts, ProfileInfoProvider(repository, 0), accounts, ProfileInfoProvider(repository, 1),
        AppStateRepository(repository, 2), AppStateRepository(repository, 2)
    )
}
