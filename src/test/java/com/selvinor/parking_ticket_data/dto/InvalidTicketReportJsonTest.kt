package com.selvinor.parking_ticket_data.dto

import android.app.Application
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The invalid-ticket report answer as SyncTicketApi's Moshi converter reads it, through the DTO's
 * generated adapter: the id is required, the other fields keep their defaults.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvalidTicketReportJsonTest {

    private val moshi = Moshi.Builder().build()

    @Test(expected = JsonDataException::class)
    fun reportResponseWithoutIdIsRejected() {
        moshi.adapter(SendInvalidTicketResponse::class.java).fromJson("""{"locationName":"Mall"}""")
    }

    @Test
    fun reportResponseKeepsItsDefaults() {
        val response = moshi.adapter(SendInvalidTicketResponse::class.java).fromJson("""{"id":12}""")!!
        assertEquals(12, response.id)
        assertNull(response.ticketPhotoUrl)
    }
}
