/*
 * Builds the Bundle for a remote event request. Every event type gets its name and the app id. For
 * custom app events the bundle also gets a JSON array of the events that pass the filter, checksum
 * and implicit-logging checks. It returns null when no event passes.
 */
@file:JvmName("FaqSearchUi")
@file:JvmMultifileClass

package app.core

import android.os.Bundle
import appevents.AppEvent
import appsettings.AppSettingsManager
import app.event.EventFilter
import hashing.ChecksumUtils
import org.json.JSONArray
import remoteservice.EventType
import sdk.SdkSettings

fun buildEventBundle(eventType: EventType, applicationId: String, appEvents: List<AppEvent>): Bundle? {
    val bundle = Bundle().apply {
        putString("event", eventType.eventName)
        putString("app_id", applicationId)
    }
    // Other event types skip this block entirely and always get a non-null bundle holding only
    // event and app_id.
    if (EventType.CUSTOM_APP_EVENTS == eventType) {
        val appEventsJsonArray = JSONArray()
        // EventFilter.filterEvents works on a mutable copy, so the list the caller passed in is
        // not modified.
        val mutableAppEvents = appEvents.toMutableList().apply { EventFilter.filterEvents(this) }

        var content = false
        // content becomes true only when settings for the app are found and report
        // supportsImplicitLogging. With no settings it stays false.
        val fetchedAppSettings = AppSettingsManager.querySettings(applicationId, false)
        if (fetchedAppSettings != null) {
            content = fetchedAppSettings.supportsImplicitLogging
        }

        for (event in mutableAppEvents) {
            val checksum = event.checksum
            val jsonObject = event.jsonObject

            // An event that carries a checksum is kept only when recomputing the checksum over its
            // JSON text gives the same value.
            val isChecksumValid = if (checksum == null) {
                true // Checksum is null, default to valid
            } else {
                val eventJsonString = jsonObject.toString()
                ChecksumUtils.computeChecksum(eventJsonString) == checksum
            }

            if (isChecksumValid) {
                val isImplicitlyLogged = event.isImplicit
                // Explicit events always go in, and implicit ones only when content is true.
                // Example: with no settings, two explicit events and one implicit event give an
                // array of two.
                if (!isImplicitlyLogged || (isImplicitlyLogged && content)) {
                    appEventsJsonArray.put(jsonObject)
                }
            } else {
                "Event with invalid checksum: $event"
                val loggingBehaviors = SdkSettings.loggingBehaviors
            }
        }

        if (appEventsJsonArray.length() == 0) {
            return null
        }

        bundle.putString("custom_events", appEventsJsonArray.toString())
    }

    return bundle
}
