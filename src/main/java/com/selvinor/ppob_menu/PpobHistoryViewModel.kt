/*
 * Holds four nullable URL states for the history page. PpobHistoryActivity observes each one,
 * loads every value it gets into the web view, and writes terms links into linkState. The injected
 * dependencies are public properties, so any code handed this ViewModel can reach them.
 */
package com.selvinor.ppob_menu

import app.account.ConfigValueProvider
import app.account.ProfileRepository
import app.account.SignupActions
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.account.RemoteCaller
import javax.inject.Inject
import app.dialog.ObservedOnceLiveData

@HiltViewModel
class PpobHistoryViewModel @Inject constructor(
    val configValueProvider: ConfigValueProvider,
    val walletRepository: ProfileRepository,
    val sessionStore: RemoteCaller,
    val configRepository: SignupActions,
): ViewModel() {

    val historyState = ObservedOnceLiveData<String?>()
    val termsState = ObservedOnceLiveData<String?>()
    val detailState = ObservedOnceLiveData<String?>()
    val linkState = ObservedOnceLiveData<String?>()
}
