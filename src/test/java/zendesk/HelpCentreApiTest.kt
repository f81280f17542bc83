/*
 * Runs the help centre calls through Retrofit clients with Moshi against a BackendServer, then
 * checks the decoded replies, status codes and, for tickets and the contact, the server's own
 * records. The Zendesk calls get their authorization as an argument on a client with no token. The
 * customer service call gets a bearer token, which the interceptor adds after a phone number signs
 * in.
 */
package zendesk

import backend.signIn
import android.app.Application
import backend.BackendServer
import com.selvinor.faq_data.dto.User
import com.selvinor.faq_data.dto.VoteRequest
import com.selvinor.faq_data.dto.ZendeskRequestFaq
import com.selvinor.faq_data.dto.ZendeskUser
import com.selvinor.faq_data.dto.ZendeskVotesRequest
import customerservice.api.CustomerServiceApi
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The help centre through the app's ZendeskApi and its DTO adapters, against the backend stand-in: the FAQ home's
 * sections, a section's articles, voting on an article, and a complaint ticket with an attachment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpCentreApiTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server. The server field
     * must come before api, because api reads its url while it is built.
     */
    private val server = BackendServer().start()
    private val auth = "Basic aGVscA=="

    @After
    fun stopServer() = server.stop()

    private fun retrofit(token: String? = null) = Retrofit.Builder()
        .baseUrl(server.url)
        .addConverterFactory(MoshiConverterFactory.create())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // With no token the request goes out unchanged; otherwise the header is set, replacing
            // any earlier value of that name.
            token?.let { request.header("authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build())
        .build()

    private val api = retrofit().create(ZendeskApi::class.java)

    @Test
    fun browsesSectionsAndArticlesAndVotes() = runBlocking {
        val sections = api.listSections().body()!!.sections!!
        assertTrue(sections.isNotEmpty())
        val articles = api.listSectionArticles(sections.first().id!!, "title").body()!!.articles!!
        assertEquals(articles.map { it.title }.sortedBy { it }, articles.map { it.title })
        assertTrue(articles.all { it.sectionId == sections.first().id })
        // The test expects section 1 to be absent, and the server to answer 404 rather than an
        // empty list.
        assertEquals(404, api.listSectionArticles(1L, "position").code())

        val article = articles.first().id!!
        // An empty authorization argument is refused with 401, and the totals checked below show
        // that no vote was counted.
        assertEquals(401, api.voteOnArticle(article, "up", ZendeskVotesRequest(VoteRequest("7")), "").code())
        // One vote a user: the second up of user 7 replaces the first; user 8 votes down.
        api.voteOnArticle(article, "up", ZendeskVotesRequest(VoteRequest("7")), auth)
        api.voteOnArticle(article, "up", ZendeskVotesRequest(VoteRequest("7")), auth)
        api.voteOnArticle(article, "down", ZendeskVotesRequest(VoteRequest("8")), auth)
        val voted = api.listSectionArticles(sections.first().id!!, "title").body()!!.articles!!.single { it.id == article }
        // Traced: user 7 counts once for +1 and user 8 adds -1, so the count is 2 and the sum 0.
        // Had the repeat counted, they would be 3 and 1.
        assertEquals(2, voted.voteCount)
        assertEquals(0, voted.voteSum)
    }

    @Test
    fun submitsAComplaintTicketWithAnAttachment() = runBlocking {
        val user = api.createOrUpdateUser(ZendeskUser(User(null, "Ayu", "M00000001")), auth).body()!!.user!!
        // The second call changes the name but keeps the third argument and expects the same id
        // back, so the user is found again rather than made anew.
        assertEquals(user.id, api.createOrUpdateUser(ZendeskUser(User(null, "Ayu R", "M00000001")), auth).body()!!.user!!.id)

        val file = MultipartBody.Part.createFormData("file", "receipt.jpg", "jpeg bytes".toRequestBody("image/jpeg".toMediaType()))
        // The upload takes no authorization argument; its token is what ties the file to the
        // ticket's comment.
        val token = api.uploadAttachment(file, "receipt.jpg").body()!!.upload!!.token!!
        val ticket = ZendeskRequestFaq.Ticket(ZendeskRequestFaq.Request(ZendeskRequestFaq.Requester("Ayu"), "Charged twice",
            ZendeskRequestFaq.Comment("I paid twice at the exit", listOf(token))))
        assertTrue(api.createTicket(ticket, auth).isSuccessful)
        // The server holds exactly one ticket, with the upload resolved back to its file name.
        assertEquals(listOf("receipt.jpg"), server.help.tickets.single().uploads.map { it.filename })
        // An upload goes with one ticket; a ticket without a subject is refused.
        assertEquals(422, api.createTicket(ticket, auth).code())
        assertEquals(422, api.createTicket(ticket.copy(request = ticket.request!!.copy(subject = " ", comment = null)), auth).code())
    }

    @Test
    fun givesTheCustomerServiceContactToSignedInUsers() = runBlocking {
        assertEquals(401, retrofit().create(CustomerServiceApi::class.java).getCustomerServiceInfo().code())
        val phone = "6281234500000"
        // signIn returns the token that the interceptor then sends as a bearer header.
        val token = server.signIn(phone)
        val info = retrofit(token).create(CustomerServiceApi::class.java).getCustomerServiceInfo().body()!!
        assertEquals(server.help.customerService["email"], info.email)
    }
}
