/*
 * Checks a ticket code, then submits it with a chosen location, and reports each outcome through
 * one-shot LiveData. verifyTicket stores the duration that submitTicket later sends, so the order
 * of the calls matters. updateCanSubmit allows submission only when there is both a code and a
 * location.
 */
package com.selvinor.scan_barcode.invalid_ticket

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import app.parking3.TicketFetcher
import app.result.Failure
import app.result.Success

class InvalidTicketViewModel(
    private val debugMetaLoader: TicketFetcher,
    private val ticketValidator: TicketFetcher
) : ViewModel() {

    val ticketState = ObservedOnceLiveData<Boolean>()
    val selectedLocation = ObservedOnceLiveData<String>()
    val canSubmit = ObservedOnceLiveData<Boolean>()
    val validationResult = ObservedOnceLiveData<Pair<Boolean, Any?>>()
    val successEvent = ObservedOnceLiveData<Any>()
    val errorEvent = ObservedOnceLiveData<Pair<Int, String>>()

    var ticketCode: String? = null
    var durationMinutes: Int = 0

    suspend fun verifyTicket(
        ticket: String
    ) {
        when (val res = debugMetaLoader.createReport(ticket)) {
            is Success -> {
                this.durationMinutes = res.value as Int
            }

            is Failure -> {
                // The pair starts with true here and with false in submitTicket, so observers of
                // validationResult can tell a verification failure from a submission failure.
                validationResult.value = true to res.reason
            }
        }
    }

    suspend fun submitTicket() {
        val location = selectedLocation.value
        // durationMinutes stays 0 unless verifyTicket succeeded first; a null location or code is
        // passed on unchanged.
        when (val res = ticketValidator.fetchTicket(durationMinutes, location, ticketCode)) {
            is Success -> {
                successEvent.value = Any()
            }

            is Failure -> {
                val reason = res.reason
                validationResult.value = false to reason
            }
        }
    }

    fun updateCanSubmit() {
        // A null or empty code, or no chosen location, gives false.
        val isValidTicket = ticketCode?.let { it.isNotEmpty() } ?: false
        canSubmit.value = isValidTicket && selectedLocation.value != null
    }
}
