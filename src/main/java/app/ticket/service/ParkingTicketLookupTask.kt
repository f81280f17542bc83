/*
 * Looks up a ticket by plate number and updates an invalid-ticket report, and both calls reuse the
 * same three constructor values in different roles. In lookupTicket, vehicleType is sent as
 * locationId and reportReason as locationBlockCode. In updateReport, vehicleType becomes the
 * report id, plateNumber the locationName and reportReason the description.
 */
package app.ticket.service

import app.core.WorkDatabaseMapper
import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Result2
import app.result.Success
import com.selvinor.parking_ticket_data.dto.GetTicketByPlateNumberRequest
import com.selvinor.parking_ticket_data.dto.GetTicketResponse
import com.selvinor.parking_ticket_data.dto.UpdateInvalidTicketReportRequest

class ParkingTicketLookupTask(
    private val service: SyncTicketApi,
    private val vehicleType: Int,
    private val plateNumber: String,
    private val reportReason: String
) {
    suspend fun lookupTicket(): Result2 {
        val response =
            service.scanTicketByPlateNumber(
                GetTicketByPlateNumberRequest(
                    vehiclePlateNumber = plateNumber,
                    locationId = vehicleType,
                    locationBlockCode = reportReason
                )
            )

        return if (response.isSuccessful && response.body() != null) {
            Success(WorkDatabaseMapper.mapGetTicketResponse(response.body() as GetTicketResponse))
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    suspend fun updateReport(): Result2 {
        val response =
            service.updateInvalidTicketReport(
                id = vehicleType,
                request = UpdateInvalidTicketReportRequest(
                    locationName = plateNumber,
                    description = reportReason
                )
            )

        // Success depends on the status alone and the body is never read, so any successful
        // response yields Success(true), even one with an empty body.
        return if (response.isSuccessful) Success(true) else Failure(ProviderHelpers.toErrorResult(
                response.errorBody()
            )
        )
    }

}
