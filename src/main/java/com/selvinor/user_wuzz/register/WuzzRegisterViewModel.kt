/*
 * Holds the streams that WuzzRegisterActivity observes and posts to, plus the injected
 * OrderUrlBuilder the activity calls to fetch and build the registration URL.
 */
package com.selvinor.user_wuzz.register

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import app.order.OrderUrlBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WuzzRegisterViewModel @Inject constructor(
    val orderUrlBuilder: OrderUrlBuilder
) : ViewModel() {

    val resultState = ObservedOnceLiveData<String>()

    val errorEvent = ObservedOnceLiveData<String>()

    val loadingState = ObservedOnceLiveData<Boolean>()
}
