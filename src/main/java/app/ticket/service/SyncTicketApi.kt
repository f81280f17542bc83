package app.ticket.service

import com.selvinor.parking_ticket_data.dto.CalculateTicketFeeRequest
import com.selvinor.parking_ticket_data.dto.CalculateTicketFeeResponse
import com.selvinor.parking_ticket_data.dto.CreateGalvaTixRequest
import com.selvinor.parking_ticket_data.dto.CreateInvalidTicketReportRequest
import com.selvinor.parking_ticket_data.dto.GetParkingTicketDetailsHistoryDto
import com.selvinor.parking_ticket_data.dto.GetTicketByPlateNumberRequest
import com.selvinor.parking_ticket_data.dto.GetTicketRequest
import com.selvinor.parking_ticket_data.dto.GetTicketResponse
import com.selvinor.parking_ticket_data.dto.ParkingTicketPaymentRequest
import com.selvinor.parking_ticket_data.dto.ParkingTicketPaymentResponse
import com.selvinor.parking_ticket_data.dto.SendInvalidTicketResponse
import com.selvinor.parking_ticket_data.dto.SetQiqoInsuranceRequest
import com.selvinor.parking_ticket_data.dto.SetQiqoInsuranceResponse
import com.selvinor.parking_ticket_data.dto.UpdateInvalidTicketReportRequest
import com.selvinor.parking_ticket_data.dto.WalletInfoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Defines the API endpoints for sync parking ticket operations.
 *
 * Functional Summary:
 * - Retrieves parking tickets by scan or by plate number.
 * - Handles parking payments and receipts.
 * - Processes fee calculations, wallet information, insurance and digital ticket payments.
 * - Supports invalid ticket reporting.
 */
interface SyncTicketApi {
    /**
     * Retrieves details of a specific sync ticket.
     */
    @GET("sync-ticket/v2/sync-tickets/mobile/{ticketUuid}")
    suspend fun getSyncTicket(
        @Path("ticketUuid") ticketUuid: String
    ): Response<GetTicketResponse>

    /**
     * Retrieves a sync ticket by scan.
     */
    @POST("sync-ticket/v3/sync-tickets/mobile/scan")
    suspend fun scanTicket(
        @Body request: GetTicketRequest
    ): Response<GetTicketResponse>

    /**
     * Calculates the fee for a parking ticket.
     */
    @POST("sync-ticket/v1/sync-tickets/mobile/fee-calculation")
    suspend fun calculateTicketFee(
        @Body request: CalculateTicketFeeRequest
    ): Response<CalculateTicketFeeResponse>

    /**
     * Retrieves wallet information for a specific parking ticket.
     */
    @GET("sync-ticket/v1/sync-tickets/mobile/bottom-sheet/{ticketUuid}")
    suspend fun getWalletInfo(
        @Path("ticketUuid") ticketUuid: String,
    ): Response<WalletInfoResponse>

    /**
     * Dismisses the bottom sheet for required PIN payment.
     */
    @POST("auth/v1/accounts/mobile/dont-show-bottom-sheet-required-pin-payment")
    suspend fun dismissRequiredPinPaymentSheet(): Response<Unit>

    /**
     * Processes the payment for a parking ticket.
     */
    @POST("sync-ticket/v5/sync-tickets/mobile/{id}/pay")
    suspend fun payTicket(
        @Body request: ParkingTicketPaymentRequest,
        @Path("id") id: String
    ): Response<ParkingTicketPaymentResponse>

    /**
     * Creates a digital ticket payment.
     */
    @POST("sync-ticket/v3/sync-tickets/mobile/{id}/payment")
    suspend fun createGalvaTixPayment(
        @Body request: CreateGalvaTixRequest,
        @Path("id") id: String,
    ): Response<GetTicketResponse>

    /**
     * Updates a digital ticket payment.
     */
    @PUT("sync-ticket/v3/sync-tickets/mobile/{id}/payment")
    suspend fun updateGalvaTixPayment(
        @Body request: CreateGalvaTixRequest,
        @Path("id") id: String,
    ): Response<GetTicketResponse>

    /**
     * Retrieves a sync ticket by a license plate number.
     */
    @POST("sync-ticket/v3/sync-tickets/mobile/scan-by-plate-number")
    suspend fun scanTicketByPlateNumber(
        @Body request: GetTicketByPlateNumberRequest
    ): Response<GetTicketResponse>

    /**
     * Fetches the receipt information for a parking ticket.
     */
    @GET("sync-ticket/v1/sync-tickets/mobile/receipt/{uuid}")
    suspend fun getTicketReceipt(
        @Path("uuid") uuid: String
    ): Response<GetParkingTicketDetailsHistoryDto>

    /**
     * Sends a report for an invalid ticket.
     */
    @POST("sync-ticket/v1/invalid-tickets/mobile")
    suspend fun createInvalidTicketReport(
        @Body request: CreateInvalidTicketReportRequest
    ): Response<SendInvalidTicketResponse>

    /**
     * Updates a previously submitted invalid ticket report.
     */
    @PUT("sync-ticket/v1/invalid-tickets/mobile/{id}")
    suspend fun updateInvalidTicketReport(
        @Path("id") id: Int,
        @Body request: UpdateInvalidTicketReportRequest
    ): Response<Unit>

    /**
     * Sets the insurance for a QIQO ticket.
     */
    @POST("sync-ticket/v1/sync-tickets/mobile/qiqo/{ticketUuid}/set-insurance")
    suspend fun setQiqoInsurance(
        @Path("ticketUuid") ticketUuid: String,
        @Body request: SetQiqoInsuranceRequest
    ): Response<SetQiqoInsuranceResponse>
}
