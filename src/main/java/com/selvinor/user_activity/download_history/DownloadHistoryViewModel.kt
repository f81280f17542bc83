package com.selvinor.user_activity.download_history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.dialog.ObservedOnceLiveData
import app.ui.holder.ServiceHolder
import app.account.SignupActions
import app.useractivity.UserActivityModel
import javax.inject.Inject

@HiltViewModel
class DownloadHistoryViewModel @Inject constructor(
    private val signupActions: SignupActions,
    private val serviceHolder: ServiceHolder,
) : ViewModel() {

    private val _isLoading = ObservedOnceLiveData<Pair<UserActivityModel?, String>>()

    private val _isRefreshing = ObservedOnceLiveData<Pair<UserActivityModel?, String>>()

    private val _isLoadingFile = ObservedOnceLiveData<UserActivityModel?>()

    private val _isLoadingDownloadFile = ObservedOnceLiveData<UserActivityModel?>()

    private val _isCloseWebview = ObservedOnceLiveData<UserActivityModel?>()

    private val _isError = ObservedOnceLiveData<Pair<String, String>>()

    private val _isErrorDownloadFile = ObservedOnceLiveData<String>()

    private val _enableDownloadButton = ObservedOnceLiveData<Boolean>()
    private val _isDateSelected = MutableLiveData<Boolean>()
    private val _isTypeSelected = MutableLiveData<Boolean>()

    /**
     * Enables only when a date and a type have each been set to any value, even false, and data is
     * non-empty. For example, data "" gives false.
     */
    fun updateButtonDownloadEnableFromCalendarView(data: String?) {
        _enableDownloadButton.setValue(_isDateSelected.value != null &&
                _isTypeSelected.value != null &&
                !data.isNullOrEmpty()
        )
    }
}
