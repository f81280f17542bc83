package com.selvinor.scan_barcode.insert_ticket

import android.content.Intent
import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData

class InsertTicketViewModel : ViewModel() {
    val loadingEvent = ObservedOnceLiveData<Boolean>()
    /**
     * Both the code and the message may be null here.
     */
    val errorEvent = ObservedOnceLiveData<Pair<Int?, String?>>()
    val navigateEvent = ObservedOnceLiveData<Intent>()
    var ticketCode = ""
}
