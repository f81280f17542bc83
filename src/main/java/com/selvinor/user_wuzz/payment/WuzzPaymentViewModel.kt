/*
 * Holds the three streams that WuzzPaymentActivity posts to and observes, plus the injected
 * ResolverRepository the activity calls directly to resolve the payment URL.
 */
package com.selvinor.user_wuzz.payment

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import app.melsato.ResolverRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WuzzPaymentViewModel @Inject constructor(
    val resolverRepository: ResolverRepository
) : ViewModel() {

    val resultState = ObservedOnceLiveData<String>()

    val errorEvent = ObservedOnceLiveData<String>()

    val loadingState = ObservedOnceLiveData<Boolean>()
}
