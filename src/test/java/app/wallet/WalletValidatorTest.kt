package app.wallet

import backend.signIn
import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.account.ProfileInfoProvider
import app.db.statements.CompositeTask
import app.db.statements.NotificationRouter
import app.error.OtherError
import app.ovo.OvoLoginRepository
import app.result.Failure
import backend.BackendServer
import backend.retrofit
import config.ConfigStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files

/**
 * The OVO profile form's rules: a malformed e-mail is refused before any call reaches the wallet
 * endpoints, and a refusal the error mapping gives as OtherError comes back as a wallet error (the filled form is
 * CreateCyteRenActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletValidatorTest {

    private val server = BackendServer().start()
    /**
     * JUnit builds a new instance for each test method, so each test gets its own temporary
     * directory and therefore an empty preferences file.
     */
    private val store = ConfigStore(
        PreferenceDataStoreFactory.create {
            File(Files.createTempDirectory("cyteren").toFile(), "settings.preferences_pb")
        }
    )

    @After
    fun stopServer() = server.stop()

    private fun walletApi(phone: String): walletdata.WalletApi = runBlocking {
        val token = server.signIn(phone)
        server.retrofit(token).create(walletdata.WalletApi::class.java)
    }

    /**
     * The same task instance goes to both the ProfileInfoProvider and the validator, so they share
     * the store.
     */
    private fun validator(api: walletdata.WalletApi): WalletValidator {
        val task = CompositeTask(0, store, null)
        return WalletValidator(OvoLoginRepository(NotificationRouter(api, null, null, 0), ProfileInfoProvider(task, 0)), task)
    }

    @Test
    fun aMalformedEmailIsRefusedBeforeAnyCall() = runBlocking {
        val api = walletApi("6281500000002")
        val result = validator(api).validate("Ovo User", "not-an-email")

        assertEquals(TempError.BAD_FULLNAME, (result as Failure).reason)
        assertEquals(emptyList<Any>(), api.getWalletsWithoutCreated(false).body()!!.pageElements.orEmpty())
    }

    @Test
    fun aSecondOvoProfileIsRefusedAsAWalletError() = runBlocking {
        val validator = validator(walletApi("6281500000003"))
        // The first call with these details links the profile, so the identical second call is the
        // one that is refused.
        validator.validate("Ovo User", "ovo.user@example.com")
        val result = validator.validate("Ovo User", "ovo.user@example.com")

        assertEquals(OtherError("This wallet is linked already"), ((result as Failure).reason as WalletErrorException).walletError)
    }
}
