/*
 * FaqViewModel, ListArticleSectionViewModel and FaqArticleSearchViewModel are wired over one
 * ZendeskLocalDataSource. That source talks to the test's BackendServer through Retrofit and
 * caches into an in-memory Room database. Each test runs LoadFaqLambda and compares what the view
 * models expose with server.help, the help-centre data the server serves.
 */
package app.checkout.ui

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import api.ApiHolder
import app.account.AccountSyncer
import app.account.AppStateRepository
import app.account.ProfileInfoProvider
import app.analytics.ProfileTracker
import app.db.statements.CompositeTask
import app.faq.ZendeskLocalDataSource
import app.help.articles.ArticleCacheStore
import app.help.articles.AttachmentSizeValidator
import app.help.articles.StateHolder
import auth2.ApiErrorHandler
import backend.BackendServer
import com.selvinor.base_local.AppDatabase
import com.selvinor.faq.FaqViewModel
import com.selvinor.faq.article_sections.ListArticleSectionViewModel
import com.selvinor.faq.search.FaqArticleSearchViewModel
import config.ConfigStore
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import zendesk.ZendeskApi

/**
 * The FAQ home's first load (LoadFaqLambda, as FaqActivity starts it): the help centre's sections and their articles
 * are synced from the backend into the local cache, and the view model's state shows the sections and the promoted
 * articles, and a section opened from there lists its own articles, and the FAQ search finds them by name; with the help centre down the sync fails and nothing counts as loaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaqLoadTest {

    private val server = BackendServer().start()
    /**
     * The database lives only in memory and is closed after each test. Main-thread queries are
     * allowed because Room otherwise throws on them, and Robolectric runs tests on the main
     * thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() {
        database.close()
        // aFailedSyncLoadsNothingAndStaysUnsynced has already stopped the server, so the second
        // stop is wrapped to keep teardown from failing.
        runCatching { server.stop() }
    }

    /**
     * One source serves every view model here, so what the sync writes through getReceiptDao is
     * what the section and search view models read later.
     */
    private val source = ZendeskLocalDataSource(
        Retrofit.Builder().baseUrl(server.url)
            .addConverterFactory(MoshiConverterFactory.create())
            .client(OkHttpClient())
            .build()
            .create(ZendeskApi::class.java),
        database.getReceiptDao(), ApiErrorHandler()
    )

    /**
     * The profile collaborators share one CompositeTask over a fresh preferences file, and the
     * same AccountSyncer fills two of ProfileTracker's slots.
     */
    private val viewModel = run {
        val store = ConfigStore(PreferenceDataStoreFactory.create {
            File(RuntimeEnvironment.getApplication().filesDir, "${UUID.randomUUID()}.preferences_pb")
        })
        val repository = CompositeTask(store, RuntimeEnvironment.getApplication())
        val accounts = AccountSyncer(repository, 0)
        FaqViewModel(
            ApiHolder(10, source, ArticleCacheStore(source)),
            StateHolder(source), StateHolder(source), StateHolder(source),
            ProfileTracker(
                accounts, ProfileInfoProvider(repository, 0), accounts, ProfileInfoProvider(repository, 1),
                AppStateRepository(repository, 2), AppStateRepository(repository, 2)
            ),
        )
    }

    @Test
    fun sectionsAndPromotedArticlesLoadFromTheHelpCentre() = runBlocking {
        // LoadFaqLambda is invoked as a function and completes inside runBlocking before the state
        // is read.
        LoadFaqLambda(viewModel)()

        val state = viewModel.stateFlow.value
        // Names are compared as sets, so neither order nor duplicates matter.
        assertEquals(server.help.sections.map { it.name }.toSet(), state.articleSections.map { it.name }.toSet())
        assertEquals(
            server.help.articles.filter { it.promoted }.map { it.title }.toSet(),
            state.promotedArticles.map { it.title }.toSet()
        )
        assertTrue(viewModel.initialLoadCompleted)
    }

    @Test
    fun aSectionOpensWithItsOwnArticles() = runBlocking {
        LoadFaqLambda(viewModel)()
        // first throws if the server has no section named Payment, which fails the test before any
        // loading.
        val section = server.help.sections.first { it.name == "Payment" }
        // A fresh section view model built over the same source, so it can find the articles the
        // sync stored.
        val sectionViewModel = ListArticleSectionViewModel(AttachmentSizeValidator(source))

        sectionViewModel.loadArticleSection(section.id)

        assertEquals(
            server.help.articles.filter { it.sectionId == section.id }.map { it.title }.toSet(),
            sectionViewModel.stateFlow.value.articles.map { it.title }.toSet()
        )
    }

    @Test
    fun searchFindsTheSyncedArticlesByName() = runBlocking {
        LoadFaqLambda(viewModel)()
        val search = FaqArticleSearchViewModel(AttachmentSizeValidator(source))

        search.search("charged")
        val deadline = System.currentTimeMillis() + 10_000
        while (search.results.value.map { it.title } != listOf("I was charged twice")) {
            check(System.currentTimeMillis() < deadline) { "no results: ${search.results.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aFailedSyncLoadsNothingAndStaysUnsynced() = runBlocking {
        // Stopping the server first makes the load's requests fail.
        server.stop()

        // Only that the load throws is checked, not which exception.
        assertTrue(runCatching { LoadFaqLambda(viewModel)() }.isFailure)
        assertEquals(false, viewModel.initialLoadCompleted)
        assertTrue(viewModel.stateFlow.value.articleSections.isEmpty())
    }
}
