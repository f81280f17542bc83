package com.selvinor.e_samsat

import app.account.ConfigValueProvider
import app.account.ProfileRepository
import app.analytics.ProfileTracker
import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData

class TelleRiaViewModel(
    private val configValueProvider: ConfigValueProvider,
    val paymentRepository: ProfileRepository,
    val apiService: ProfileTracker
) : ViewModel() {

    /**
     * Both events are observed by TelleRiaActivity, which resets the collapsing toolbar on each.
     */
    val loadingEvent = ObservedOnceLiveData<String>()
    val errorEvent = ObservedOnceLiveData<String>()

}
