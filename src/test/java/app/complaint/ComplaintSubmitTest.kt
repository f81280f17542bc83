/*
 * Builds a ComplaintViewModel over a ZendeskLocalDataSource that talks to the test's
 * BackendServer, then drives it through UploadAttachmentCoroutine and SubmitComplaintCoroutine. It
 * checks both the view model's state and the tickets the server's help centre recorded. The
 * requester's name comes from the preferences store the test writes to, read through
 * UserNameResolver.
 */
package app.complaint

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.db.statements.CompositeTask
import app.faq.ZendeskLocalDataSource
import app.help.articles.AttachmentSizeValidator
import app.help.articles.UserNameResolver
import auth2.ApiErrorHandler
import backend.BackendServer
import com.selvinor.base_local.AppDatabase
import com.selvinor.faq.complaint.ComplaintViewModel
import config.ConfigStore
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import zendesk.ZendeskApi

/**
 * A complaint with a document and a photo: each attachment is uploaded to the help centre as it is added, and
 * submitting sends one ticket with the member as requester and each upload attached once; an attachment over 1 MB is
 * refused and not kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComplaintSubmitTest {

    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * An in-memory database, closed after each test together with the server.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() {
        database.close()
        server.stop()
    }

    /**
     * Kept as a field because the test writes FULLNAME into it; the same store reaches
     * UserNameResolver through CompositeTask.
     */
    private val store = ConfigStore(PreferenceDataStoreFactory.create {
        File(app.filesDir, "${UUID.randomUUID()}.preferences_pb")
    })

    private val viewModel = run {
        val api = Retrofit.Builder().baseUrl(server.url)
            .addConverterFactory(MoshiConverterFactory.create())
            .client(OkHttpClient())
            .build()
            .create(ZendeskApi::class.java)
        val source = ZendeskLocalDataSource(api, database.getReceiptDao(), ApiErrorHandler())
        ComplaintViewModel(
            ComplaintSubmitter(UserNameResolver(source, CompositeTask(store, app))),
            AttachmentSizeValidator(source)
        )
    }

    /**
     * Writes a zero-filled file of the given size, with a random name and the given extension,
     * into the cache directory and answers its path; it is also used for the PDF.
     */
    private fun photo(bytes: Int, type: String = "jpg") =
        File(app.cacheDir, "${UUID.randomUUID()}.$type").apply { writeBytes(ByteArray(bytes)) }.path

    @Test
    fun aComplaintWithADocumentAndAPhotoBecomesOneTicket() = runBlocking {
        store.putString("FULLNAME", "Rina Wijaya")
        val paths = listOf(photo(3_000, "pdf"), photo(2_000))

        // Uploads run one after another, so attachmentData and the ticket's uploads are expected
        // in the order of paths.
        paths.forEach { UploadAttachmentCoroutine(viewModel, it)() }
        SubmitComplaintCoroutine(viewModel, "Charged twice", "My parking on Monday was charged twice.")()

        assertEquals(paths, viewModel.state.value.attachmentData.map { it.path })
        assertTrue(viewModel.state.value.complaintSuccess)
        // single fails if the submit made no ticket or more than one.
        val ticket = server.help.tickets.single()
        assertEquals("Rina Wijaya" to "Charged twice", ticket.requester to ticket.subject)
        assertEquals(paths.map { File(it).name }, ticket.uploads.map { it.filename })
    }

    @Test
    fun anAttachmentOverOneMegabyteIsRefused() = runBlocking {
        // 1 100 000 bytes is over 1 MB whether a megabyte is counted as 1 000 000 or 1 048 576
        // bytes.
        UploadAttachmentCoroutine(viewModel, photo(1_100_000))()

        assertTrue(viewModel.state.value.showFileIsMoreThan1MbError)
        // isLoading must also be false again after the refusal.
        assertTrue(viewModel.attachments.isEmpty())
        assertFalse(viewModel.state.value.isLoading)
    }
}
