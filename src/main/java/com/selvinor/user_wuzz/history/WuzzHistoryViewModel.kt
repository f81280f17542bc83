/*
 * Holds the history URL builder and the activity's three observed streams: close requests, toast
 * messages and URLs to load.
 */
package com.selvinor.user_wuzz.history

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import app.order.OrderHistoryUrlBuilder

class WuzzHistoryViewModel constructor(
    val urlBuilder: OrderHistoryUrlBuilder
) : ViewModel() {
    val closeEvents = ObservedOnceLiveData<Unit>()
    val toastEvents = ObservedOnceLiveData<String>()
    val historyEvents = ObservedOnceLiveData<String>()
}
