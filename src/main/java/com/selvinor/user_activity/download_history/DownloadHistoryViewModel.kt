package com.selvinor.user_activity.download_history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.dialog.ObservedOnceLiveData
import app.ui.holder.ServiceHolder
import app.account.SignupActions
import app.useractivity.UserActivityModel
import javax.inject.Inject
import android.util.Patterns
import api.ApiHolder
import app.account3.AccountRequestLambda
import app.error.ErrorInfo
import app.error.ErrorInfo2
import app.error.GenericError
import app.error.NoInternetError
import app.result.Failure
import app.result.Success
import app.ui.mapError
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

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

    /** The e-mail the history was sent to, once the backend took the request. */
    val messageEvent = ObservedOnceLiveData<String?>()
    val isLoading = MutableLiveData<Boolean>()
    val errorInfo = ObservedOnceLiveData<ErrorInfo2>()
    /** Whether the e-mail address is refused (the sheet shows it under the e-mail field). */
    val hasDateError = MutableLiveData<Boolean>()
    val canSearch = MutableLiveData<Boolean>()
    /** The chosen days, as the date picker gives them (UTC midnight, in milliseconds). */
    val startDate = MutableLiveData<Long?>()
    val endDate = MutableLiveData<Long?>()
    val startDatePickerRequest = ObservedOnceLiveData<Long?>()
    val rangePickerRequest = ObservedOnceLiveData<Pair<Long?, Long?>>()
    /** The stored e-mail, which prefills the e-mail field. */
    val searchResult = MutableLiveData<String?>()

    /** The e-mail stored with the account ("" when none). */
    suspend fun storedEmail(): String? = signupActions.lookup() as? String

    /** Send is possible once both days are chosen and an e-mail is typed. */
    fun updateSearchEnabled(query: String) {
        canSearch.value = startDate.value != null && endDate.value != null && query.isNotEmpty()
    }

    /**
     * Asks the backend to send the history of the chosen days to [email] as a PDF: a refused
     * address shows its error and sends nothing; the answer ends in [messageEvent] or [errorInfo].
     */
    suspend fun sendHistory(email: String) {
        val valid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        hasDateError.value = !valid
        if (!valid) return
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        isLoading.value = true
        val result = try {
            AccountRequestLambda(serviceHolder.first as ApiHolder, email, day.format(Date(startDate.value ?: 0L)), day.format(Date(endDate.value ?: 0L)), 2)()
        } catch (e: IOException) {
            Failure(NoInternetError)
        }
        isLoading.value = false
        when (result) {
            is Success -> messageEvent.value = email
            is Failure -> errorInfo.value = (result.reason as? ErrorInfo)?.let { mapError(it) as ErrorInfo2 } ?: result.reason as? ErrorInfo2 ?: GenericError
            else -> Unit
        }
    }
}
