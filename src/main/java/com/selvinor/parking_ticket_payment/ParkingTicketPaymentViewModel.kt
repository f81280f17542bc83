/*
 * Holds a ticket payment's four outcomes for ParkingTicketPaymentActivity: receipt states for
 * non-QIQO tickets and QIQO payment-detail states, each split into success and error. It also
 * holds the injected ProfileRepository that the activity uses to save the payment request.
 */
package com.selvinor.parking_ticket_payment

import androidx.lifecycle.ViewModel
import app.account.ProfileRepository
import app.dialog.ObservedOnceLiveData
import parcel.viewdata.ParkingTicketReceiptUiState
import app.payment3.QiqoPaymentDetailsUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ParkingTicketPaymentViewModel @Inject constructor(
    val profileRepository: ProfileRepository
): ViewModel() {
    val receiptSuccess = ObservedOnceLiveData<ParkingTicketReceiptUiState>()
    val receiptError = ObservedOnceLiveData<ParkingTicketReceiptUiState>()
    val approvedSuccess = ObservedOnceLiveData<QiqoPaymentDetailsUiState>()
    val approvedError = ObservedOnceLiveData<QiqoPaymentDetailsUiState>()
    
}
