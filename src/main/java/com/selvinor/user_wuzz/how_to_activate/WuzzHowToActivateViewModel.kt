/*
 * Holds the help-page URL builder and the close and toast streams that the activation help
 * activity observes.
 */
package com.selvinor.user_wuzz.how_to_activate

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import app.order.HelpUrlBuilder

class WuzzHowToActivateViewModel constructor(
    val urlBuilder: HelpUrlBuilder
) : ViewModel() {
    val closeEvents = ObservedOnceLiveData<Unit>()
    val toastEvents = ObservedOnceLiveData<String>()
}
