/*
 * Checks SignupActions' reading rules on a profile store backed by a new DataStore file per test
 * instance; each test seeds keys straight into the holder, then reads them back through
 * SignupActions.
 */
package app.account

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.db.statements.CompositeTask
import config.ConfigStore
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rules of the account store that the login, language and home screens read through
 * SignupActions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSyncerTest {

    private val repository: CompositeTask = run {
        val context: Context = RuntimeEnvironment.getApplication()
        val dataStore = PreferenceDataStoreFactory.create {
            File(context.filesDir, "${UUID.randomUUID()}.preferences_pb")
        }
        CompositeTask(ConfigStore(dataStore), context)
    }

    @Test
    fun anEmptyLanguageFallsBackToTheOldKeyAndIsKept() = runBlocking {
        // LANGUAGE is present but empty, so lookup must fall back to the LANGUGAGE key.
        repository.holder.putString("LANGUAGE", "")
        repository.holder.putString("LANGUGAGE", "IN")
        val languages = SignupActions(repository, 4)

        assertEquals("in", languages.lookup())
        // The fallback value, lowercased, was written back under LANGUAGE.
        assertEquals("in", repository.holder.getString("LANGUAGE", ""))

        // A language set afterwards takes precedence over the value filled in from the old key.
        languages.setLanguage("en")
        assertEquals("en", languages.lookup())
    }

    @Test
    fun promotionBannersMatchOnlyWholeIds() = runBlocking {
        // With "12, 7" stored, only "12" matches: "1" is part of "12" but not a whole entry, and
        // "7" after the space is not matched either.
        repository.holder.putString("PROMOTION_BANNER_IDS", "12, 7")
        val store = SignupActions(repository, 0)

        assertTrue(store.isPromotionBanner("12"))
        assertFalse(store.isPromotionBanner("7"))
        assertFalse(store.isPromotionBanner("1"))
    }
}
