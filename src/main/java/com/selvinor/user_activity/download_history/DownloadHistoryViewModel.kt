package com.selvinor.user_activity.download_history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import liveevent.MutableLiveEvent
import app.ui.holder.ServiceHolder
import app.account.SignupActions
import app.useractivity.UserActivityModel
import javax.inject.Inject

@HiltViewModel
class DownloadHistoryViewModel @Inject constructor(
    private val signupActions: SignupActions,
    private val serviceHolder: ServiceHolder,
) : ViewModel() {

    private val _isLoading = MutableLiveEvent<Pair<UserActivityModel?, String>>()

    private val _isRefreshing = MutableLiveEvent<Pair<UserActivityModel?, String>>()

    private val _isLoadingFile = MutableLiveEvent<UserActivityModel?>()

    private val _isLoadingDownloadFile = MutableLiveEvent<UserActivityModel?>()

    private val _isCloseWebview = MutableLiveEvent<UserActivityModel?>()

    private val _isError = MutableLiveEvent<Pair<String, String>>()

    private val _isErrorDownloadFile = MutableLiveEvent<String>()

    private val _enableDownloadButton = MutableLiveEvent<Boolean>()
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
