package com.selvinor.user_wuzz.landing_page

import app.analytics.ProfileTracker
import androidx.lifecycle.ViewModel
import app.AppHelper
import app.dialog.ObservedOnceLiveData
import app.ovo.ItemRepository

/**
 * Only event streams are declared here. errorEvents carries a nullable Exception, so observers
 * must handle null.
 */
class WuzzLandingPageViewModel constructor(
    val appHelper: AppHelper,
    val itemRepository: ItemRepository,
    val profileTracker: ProfileTracker
) : ViewModel() {
    val loadEvents = ObservedOnceLiveData<Unit>()
    val navigateEvents = ObservedOnceLiveData<String>()
    val errorEvents = ObservedOnceLiveData<Exception?>()
    val refreshEvents = ObservedOnceLiveData<Unit>()
    val dialogEvents = ObservedOnceLiveData<String>()
    val toastEvents = ObservedOnceLiveData<String>()
}
