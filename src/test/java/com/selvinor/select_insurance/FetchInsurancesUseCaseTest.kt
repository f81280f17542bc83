/*
 * Checks how FetchInsurancesUseCase fetches a ticket's insurances and maps the answer. The private
 * FakeApi implements InsuranceApi with one canned Response and records the uuid it is asked for.
 * Each test builds a FakeApi, invokes the use case with a ticket uuid, and then checks both the
 * recorded uuid and whether the result is a Success or a Failure.
 */
package com.selvinor.select_insurance

import android.app.Application
import app.insurance.Insurance
import app.insurance.api.InsuranceApi
import app.result.Failure
import app.result.Success
import com.selvinor.insurance_data.dto.ActivityWithActiveInsuranceDto
import com.selvinor.insurance_data.dto.InsuranceDto
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

/**
 * The insurance sheet lists what the ticket endpoint answers: in the backend's position order,
 * each DTO field in its place, and a refused call as a Failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FetchInsurancesUseCaseTest {

    /**
     * Each FakeApi returns the same answer on every ticket call, whatever the uuid. Its banner
     * call always answers an empty success list.
     */
    private class FakeApi(private val answer: Response<List<InsuranceDto>>) : InsuranceApi {
        /**
         * This stays null until getTicketInsurances runs, so asserting the uuid also proves the
         * endpoint was reached.
         */
        var askedUuid: String? = null
        override suspend fun getBannerInsuranceInfo(): Response<List<ActivityWithActiveInsuranceDto>> =
            Response.success(emptyList())

        override suspend fun getTicketInsurances(ticketUuid: String): Response<List<InsuranceDto>> {
            askedUuid = ticketUuid
            return answer
        }
    }

    @Test
    fun insurancesComeInPositionOrderWithTheirFields() = runBlocking {
        // The fifth constructor argument is 2 and then 1, so a use case that kept the list as
        // received would fail the type-order check.
        val api = FakeApi(
            Response.success(
                listOf(
                    InsuranceDto("Covers theft", "https://img/b.png", "PREMIUM", "Premium", 2, 5000),
                    InsuranceDto("Covers scratches", "https://img/a.png", "BASIC", "Basic", 1, 2000),
                )
            )
        )
        val result = FetchInsurancesUseCase(api)("ticket-1")
        assertEquals("ticket-1", api.askedUuid)
        // Success.value is erased, so this cast is unchecked and a wrong element type would only
        // surface in the assertions.
        @Suppress("UNCHECKED_CAST")
        val list = (result as Success).value as List<Insurance>
        assertEquals(listOf("BASIC", "PREMIUM"), list.map { it.type })
        // The DTO's arguments map by position: the first is benefits, the second image, the third
        // type, the fourth name and the sixth fee.
        assertEquals(Insurance(name = "Basic", type = "BASIC", benefits = "Covers scratches", image = "https://img/a.png", fee = 2000), list[0])
    }

    @Test
    fun refusedCallIsAFailure() = runBlocking {
        // The error body is JSON, but only the Failure type is asserted, not its title or message.
        val body = """{"title":"NotFound","userMessage":"No ticket"}""".toResponseBody("application/json".toMediaType())
        val result = FetchInsurancesUseCase(FakeApi(Response.error(404, body)))("missing")
        assertTrue(result is Failure)
    }
}
