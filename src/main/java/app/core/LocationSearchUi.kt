/*
 * Shows a search for on-street locations inside a modal bottom sheet, with a few helpers for the
 * main thread. SearchOnStreetLocationScreen reads resultsState from the view model and keeps the
 * typed query in local remembered state. Each edit updates that local state and also goes to
 * setQuery on the view model, and closing the sheet sends an empty query. LocationSearchContent
 * draws whatever state it is given as a title, a search field, a label and a list of
 * StreetLocationItem rows. While uiState reports loading, the list is hidden and taps on it are
 * ignored. runOnMainThread uses isMainThread to choose between running a task at once and posting
 * it.
 */
@file:JvmName("LocationSearchUi")

package app.core

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.util.SdkUtils
import app.theme.labelTextStyle
import app.db.statements.AppModalBottomSheet
import androidx.compose.ui.draw.alpha
import com.selvinor.drabelio.search_location.SearchOnStreetLocationViewModel
import onstreet.search.OnStreetLocationModel
import onstreet.search.SearchOnStreetLocationUiState

/**
 * One tappable row: a click anywhere in the column passes the whole model to onItemClicked, and a
 * null name is shown as "-".
 */
@Composable
fun StreetLocationItem(model: OnStreetLocationModel, onItemClicked: (OnStreetLocationModel) -> Unit) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface, shape = RectangleShape)
            .clickable { onItemClicked(model) }
    ) {
        Spacer(Modifier.height(dimensionResource(2131166022)))
        Text(
            text = model.name ?: "-",
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = dimensionResource(2131166022)),
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(Modifier.height(dimensionResource(2131166029)))
        // %s prints the distance's string form unchanged, so a distance of 1.5 shows as "1.5 KM"
        // with no rounding here.
        Text(
            text = String.format("%s KM", model.distance),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = dimensionResource(2131166022)),
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.height(dimensionResource(2131166022)))
    }
}

/**
 * Holds no state of its own: the query comes in as a parameter and every edit or clear goes back
 * out through the callbacks, so the caller must feed the new text back in as query.
 */
@Composable
fun LocationSearchContent(uiState: SearchOnStreetLocationUiState, locationList: List<OnStreetLocationModel>, onQueryChanged: (String) -> Unit, onClearQuery: () -> Unit, onItemClicked: (OnStreetLocationModel) -> Unit, query: String) {
    Column(modifier = Modifier.fillMaxWidth(1f).wrapContentHeight()) {
        Text(
            text = stringResource(2131952561),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = dimensionResource(2131166022)),
            style = MaterialTheme.typography.displayMedium
        )
        // value is a lambda that reads query, and the clear button only calls onClearQuery, so the
        // field empties only once the caller passes back an empty query.
        SearchTextField(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = dimensionResource(2131166022))
                .padding(top = dimensionResource(2131166021)),
            value = { query },
            placeholder = stringResource(2131952548),
            onValueChange = { onQueryChanged(it) },
            onClearClick = { onClearQuery() },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            singleLine = true
        )
        Spacer(Modifier.height(dimensionResource(2131166022)))
        Text(
            text = stringResource(2131951708),
            modifier =
                Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = dimensionResource(2131166022))
                    .alpha(0.5f),
            style = labelTextStyle()
        )
        // The list, the empty-state message and the spinner are stacked in the same box and
        // centred, within half of the available height.
        Box(modifier = Modifier.fillMaxHeight(0.5f), contentAlignment = Alignment.Center) {
            val isLoading = uiState.isLoading
            // Hide the list while results are loading
            val alpha = if (isLoading) 0f else 1f

            // An alpha of 0 hides the list but leaves it composed and able to take taps, which is
            // why the row click below is guarded by isLoading.
            LazyColumn(
                modifier = Modifier.fillMaxSize(1f).alpha(alpha)
            ) {
                items(locationList) { model ->
                    StreetLocationItem(
                        model = model,
                        onItemClicked = { if (!isLoading) onItemClicked(it) }
                    )
                }
            }
            // Shown only when not loading, so an empty list during a load shows just the spinner
            // and not the "no results" text.
            if (locationList.isEmpty() && !isLoading) {
                Text(
                    text = stringResource(2131952320),
                    style = MaterialTheme.typography.headlineSmall
                )
            }
            if (isLoading) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Closing the sheet clears the view model's query and then calls onBackClicked, so an earlier
 * search is not kept in the view model after a dismiss.
 */
@Composable
fun SearchOnStreetLocationScreen(
    model: SearchOnStreetLocationViewModel = viewModel(),
    onBackClicked: () -> Unit,
    isEnabled: Boolean,
    onItemClicked: (OnStreetLocationModel) -> Unit
) {
    AppModalBottomSheet(
        onDismiss = {
            model.setQuery("")
            onBackClicked()
        },
        isShow = isEnabled,
        isCanCancel = true
    ) {
        // Reads the current value on every recomposition, so a new emission from resultsState
        // redraws the content.
        val uiState = model.resultsState.collectAsState().value
        // Keeps the text shown in the field, so typing updates it at once, whenever the view
        // model's results arrive.
        var query by remember { mutableStateOf("") }
        LocationSearchContent(
            uiState = uiState,
            locationList = uiState.locationList,
            onQueryChanged = { query = it; model.setQuery(it) },
            onClearQuery = { query = ""; model.setQuery("") },
            onItemClicked = onItemClicked,
            query = query
        )
    }
}

/**
 * check throws IllegalStateException with this message when called off the main thread.
 */
fun assertMainThread() {
    check(isMainThread()) { "Not in application's main thread" }
}

fun isMainThread(): Boolean {
    // Compares by reference the main looper's thread with the calling thread.
    return Looper.getMainLooper().thread === Thread.currentThread()
}

/**
 * On the main thread the runnable runs at once, before this returns. Otherwise it is posted and
 * runs later, so the caller does not wait for it, and if post returns false an
 * IllegalStateException is thrown.
 */
fun runOnMainThread(runnable: Runnable) {
    if (isMainThread()) {
        runnable.run()
    } else {
        check(Handler(Looper.getMainLooper()).post(runnable)) { "Unable to post to main thread" }
    }
}
