/*
 * Holds the URL resolver and four nullable URL states for PpobActivity. That activity writes the
 * resolved start URL into payState and terms links into termsState, then loads each value its
 * observers receive.
 */
package com.selvinor.ppob_menu

import app.account.ProfileRepository
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.dialog.ObservedOnceLiveData
import app.melsato.PpobUrlResolver

@HiltViewModel
class PpobViewModel @Inject constructor(
    val urlResolver: PpobUrlResolver,
    val walletRepository: ProfileRepository,
): ViewModel() {

    val payState = ObservedOnceLiveData<String?>()
    val inquiryState = ObservedOnceLiveData<String?>()
    val purchaseState = ObservedOnceLiveData<String?>()
    val termsState = ObservedOnceLiveData<String?>()
}
