package com.selvinor.in_app_notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.holder.ServiceHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.compose3.InAppNotificationUiState
import app.payment.action.NotificationRepository

class InAppNotificationViewModel(
    val serviceHolder: ServiceHolder,
    val useCase: NotificationRepository
) : ViewModel() {
    val mutableState = MutableStateFlow(InAppNotificationUiState())
    val state = mutableState.asStateFlow()

    /**
     * The fetch runs when the view model is created. The view model outlives configuration
     * changes, so those do not refetch.
     */
    init {
        loadNotifications()
    }

    fun loadNotifications() {
        viewModelScope.launch {
            val profile = serviceHolder.profile
            // Only one leading "+" is stripped from the profile value before the lookup.
            when (val result = useCase.getNotifications(profile.removePrefix("+"))) {
                is Result.Error -> {
                    // On error only appError changes. isLoading and any lists already shown keep
                    // their previous values.
                    mutableState.update { it.copy(appError = result.error) }
                    return@launch
                }

                is Result.Success -> {
                    val unreadNotifications = mutableListOf<InAppNotification>()
                    val readNotifications = mutableListOf<InAppNotification>()

                    // Each list keeps the order of the response.
                    result.data.forEach { item ->
                        val isRead = item.status == "read"
                        // Any fraction after the first "." is cut before parsing, e.g. a trailing
                        // ".123", so times have whole-second precision.
                        val createdAtInMills = (if (item.date.contains(".")) item.date.substringBefore(".") else item.date).toTime().toMilliseconds()

                        if (isRead) readNotifications.add(
                            InAppNotification(
                                id = createdAtInMills, notificationType = item.notificationType, type = InAppNotificationType.Read(
                                    createdAt = createdAtInMills,
                                    type = item.title,
                                    message = item.body
                                ),
                                titleId = item.titleId,
                                createdAt = createdAtInMills,
                            )
                        ) else unreadNotifications.add(
                            InAppNotification(
                                notificationType = item.notificationType,
                                type = InAppNotificationType.UnRead(createdAtInMills,
                                    item.title, item.body),
                                id = createdAtInMills,
                                titleId = item.titleId,
                                createdAt = createdAtInMills
                            )
                        )
                    }


                    // isEmpty is set to false even when the response holds no items.
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            isEmpty = false,
                            unreadNotification = unreadNotifications,
                            readNotification = readNotifications
                        )
                    }
                }
            }
        }
    }
}
