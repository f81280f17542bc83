/*
 * Declares Zendesk REST calls as a Retrofit interface: listing help-center sections and their
 * articles, voting on articles, creating or updating users, uploading attachments and opening
 * tickets. Every call is suspend and returns a Retrofit Response, so HTTP error statuses reach the
 * caller to check rather than being thrown.
 */
package zendesk

import com.selvinor.faq_data.dto.AttachmentUpload
import com.selvinor.faq_data.dto.ZendeskRequestFaq
import com.selvinor.faq_data.dto.ZendeskResponse
import com.selvinor.faq_data.dto.ZendeskUser
import com.selvinor.faq_data.dto.ZendeskVotesRequest
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ZendeskApi {

    @GET("v2/help_center/id/sections.json")
    suspend fun listSections(): Response<ZendeskResponse.SectionsResponse>

    /**
     * sortBy is sent unchanged as the sort_by query value.
     */
    @GET("v2/help_center/id/sections/{section_id}/articles.json")
    suspend fun listSectionArticles(
        @Path("section_id") sectionId: Long,
        @Query("sort_by") sortBy: String
    ): Response<ZendeskResponse.ArticlesResponse>

    /**
     * voteType fills a path segment, so its text becomes part of the endpoint name itself.
     */
    @POST("v2/help_center/id/articles/{article_id}/{type_votes}.json")
    suspend fun voteOnArticle(
        @Path("article_id") articleId: Long,
        @Path("type_votes") voteType: String,
        @Body voteRequest: ZendeskVotesRequest,
        @Header("Authorization") authHeader: String,
    ): Response<Unit>


    /**
     * The same endpoint either creates the user or updates an existing one.
     */
    @POST("v2/users/create_or_update.json")
    suspend fun createOrUpdateUser(
        @Body userWrapper: ZendeskUser,
        @Header("Authorization") authHeader: String,
    ): Response<ZendeskUser>


    /**
     * The file travels as a multipart part while its name goes in the query string.
     */
    @Multipart
    @POST("v2/uploads.json")
    suspend fun uploadAttachment(
        @Part file: MultipartBody.Part,
        @Query("filename") filename: String
    ): Response<AttachmentUpload>

    /**
     * Like voting, the body is discarded as Unit, so only the status is left to inspect.
     */
    @POST("v2/tickets.json")
    suspend fun createTicket(
        @Body ticketRequest: ZendeskRequestFaq.Ticket,
        @Header("Authorization") authHeader: String,
    ): Response<Unit>
}
