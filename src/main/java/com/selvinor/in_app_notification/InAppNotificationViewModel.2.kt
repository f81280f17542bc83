package com.selvinor.in_app_notification

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.compose3.InAppNotificationUiState

// The view model's first loader (a profile lookup through getNotifications, read/unread lists of
// InAppNotification), of another model shape than the inbox screen's: left out of the build.
class InAppNotificationViewModel2(val serviceHolder: app.ui.holder.ServiceHolder, val useCase: app.payment.action.NotificationRepository, val mutableState: kotlinx.coroutines.flow.MutableStateFlow<InAppNotificationUiState>) {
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
