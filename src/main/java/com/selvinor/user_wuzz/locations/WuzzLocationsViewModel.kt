/*
 * Holds the config provider whose resolved value the locations activity loads as a URL, and the
 * stream that carries it.
 */
package com.selvinor.user_wuzz.locations

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import app.account.ConfigValueProvider

class WuzzLocationsViewModel constructor(
    val configValueProvider: ConfigValueProvider
) : ViewModel() {
    val locationsEvents = ObservedOnceLiveData<String>()
}
