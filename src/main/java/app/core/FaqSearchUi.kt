@file:JvmName("FaqSearchUi")

package app.core

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import appevents.AppEvent
import appsettings.AppSettingsManager
import com.selvinor.faq.search.FaqArticleSearchViewModel
import app.event.EventFilter
import hashing.ChecksumUtils
import org.json.JSONArray
import remoteservice.EventType
import sdk.SdkSettings

@Composable
fun showFaqSearch(
    vm: FaqArticleSearchViewModel = viewModel(),
    articleFaqListener: (Any?) -> Unit
) {
    // Both flows are collected as state, so the field and the result list recompose on every
    // emission.
    val query by vm.query.collectAsState()
    val results by vm.results.collectAsState()

    showSearchResults(
        searchResult = results,
        searchQuery = query,
        onSearch = { vm.search(it) },
        articleFaqListener = articleFaqListener
    )
}

@Composable
fun showSearchResults(
    searchResult: List<Any?>,
    searchQuery: String,
    onSearch: (String) -> Unit,
    articleFaqListener: (Any?) -> Unit
) {
    Column {
        SearchTextField(
            Modifier.fillMaxWidth().padding(dimensionResource(2131166022)),
            value = { searchQuery },
            placeholder = stringResource(R.string.search),
            onValueChange = { onSearch(it) },
            onImeAction = { onSearch(searchQuery) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            singleLine = true
        )

        // With no results, only the search field is shown.
        if (searchResult.isNotEmpty()) {
            ElevatedCard(
                modifier = Modifier.fillMaxWidth().padding(bottom = dimensionResource(2131166029)),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                VerticalList(searchResult, articleFaqListener)
            }
        }
    }
}


/**
 * For CUSTOM_APP_EVENTS this returns null when no event survives. For any other type the bundle
 * holds only event and app_id.
 */
fun buildEventBundle(eventType: EventType, applicationId: String, appEvents: List<AppEvent>): Bundle? {
    val bundle = Bundle().apply {
        putString("event", eventType.eventName)
        putString("app_id", applicationId)
    }
    if (EventType.CUSTOM_APP_EVENTS == eventType) {
        val appEventsJsonArray = JSONArray()
        // Filtering runs on a copy, so the caller's appEvents list is never changed.
        val mutableAppEvents = appEvents.toMutableList().apply { EventFilter.filterEvents(this) }

        var content = false
        // Implicit events are kept only when settings are found and allow implicit logging. If the
        // settings are null, content stays false and those events are dropped.
        val fetchedAppSettings = AppSettingsManager.querySettings(applicationId, false)
        if (fetchedAppSettings != null) {
            content = fetchedAppSettings.supportsImplicitLogging
        }

        for (event in mutableAppEvents) {
            val checksum = event.checksum
            val jsonObject = event.jsonObject

            // An event with no checksum is accepted. Otherwise the checksum of its JSON string
            // must match.
            val isChecksumValid = if (checksum == null) {
                true // Checksum is null, default to valid
            } else {
                val eventJsonString = jsonObject.toString()
                ChecksumUtils.computeChecksum(eventJsonString) == checksum
            }

            if (isChecksumValid) {
                val isImplicitlyLogged = event.isImplicit
                // This is the same as !isImplicitlyLogged || content.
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
