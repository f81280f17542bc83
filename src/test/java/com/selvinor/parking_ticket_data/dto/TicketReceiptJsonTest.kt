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
 * The ticket receipt and invalid-ticket report bodies as SyncTicketApi's Moshi converter reads them,
 * through the DTOs' generated adapters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketReceiptJsonTest {

    private val moshi = Moshi.Builder().build()

    @Test
    fun readsAReceiptWithItsPayments() {
        val json = """{"id":7,"uuid":"t-7","ticketNumber":"A7","locationName":"Mall","parkingFee":8000,
            "totalAmount":9000,"vehiclePlateNumber":"B 1 XY","unknownKey":true,
            "payments":[{"amount":9000,"paymentMethod":"GOPAY","paymentMethodName":"GoPay","refNumber":"R1"}]}"""
        val receipt = moshi.adapter(GetParkingTicketDetailsHistoryDto::class.java).fromJson(json)!!
        assertEquals("t-7", receipt.uuid)
        assertEquals(9000, receipt.totalAmount)
        assertEquals("B 1 XY", receipt.vehiclePlateNumber)
        assertEquals("GoPay", receipt.payments!!.single().paymentMethodName)
        assertNull(receipt.rating)
    }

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
