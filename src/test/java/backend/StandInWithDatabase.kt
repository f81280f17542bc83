package backend

import androidx.room.Room
import com.selvinor.base_local.AppDatabase
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * The backend stand-in, started, with an in-memory app database beside it (main-thread queries allowed with
 * [mainThreadQueries]); a test's rule (`@get:Rule val standIn = StandInWithDatabase()`) closes both after each test.
 */
class StandInWithDatabase(mainThreadQueries: Boolean = false) : ExternalResource() {
    val server = BackendServer().start()
    val database: AppDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .apply { if (mainThreadQueries) allowMainThreadQueries() }.build()

    override fun after() {
        database.close()
        server.stop()
    }
}
