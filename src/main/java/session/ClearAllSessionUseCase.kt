package session

import androidx.room.RoomDatabase
import app.account.ProfileInfoProvider
import app.account.SignupActions
import app.db.statements.CompositeTask
import dispatch.Dispatcher

/**
 * Ends the session on this device: signs out of Google and Facebook, drops the stored access and
 * refresh tokens and empties the app's database (held by [startupTasks]).
 */
class ClearAllSessionUseCase(
    private val tokenStore: ProfileInfoProvider,
    private val localDataSource: SignupActions,
    private val rootUrlStore: CompositeTask,
    private val startupTasks: Dispatcher,
) {

    suspend fun execute() {
        tokenStore.fetchInfo()
        localDataSource.lookup()
        rootUrlStore.saveAuthorization(null)
        rootUrlStore.holder.putString("REFRESH_TOKEN", null)
        (startupTasks.value as RoomDatabase).clearAllTables()
    }
}
