/*
 * Builds the vehicle selection sheet in Compose. SelectVehicleRoute collects uiState and
 * sheetState from the view model and feeds them into SelectVehicleContent, which draws a search
 * field, the vehicle list, a spinner and empty-state views. Typing, clicks and dismissals flow
 * back up as lambdas that call view model methods such as setQuery and showAddVehicleSheet. The
 * route also hosts an add-vehicle sheet, a progress dialog, an error dialog and a success dialog,
 * each driven by a uiState field. The file ends with helpers that read the key code, action and
 * Ctrl/Shift state of a native Android KeyEvent.
 */
package keyinput

import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import bottomsheet.BottomSheet
import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose
import app.dialog.DialogHelper
import dialog.MessageDialog
import selectvehicle.AddVehicleContent
import app.selectvehicle.SelectVehicleUiState
import selectvehicle.VehicleItem
import app.ui3.DismissibleSheetFragment
import app.core.LabeledTextField

/**
 * Stateless: the query, list and loading flag all come from the caller, and every action goes back
 * out through a callback. Items are typed Any and are passed unchanged to VehicleItem and
 * onItemClicked.
 */
@Composable
internal fun SelectVehicleContent(
    uiState: SelectVehicleUiState,
    vehicleList: List<Any>,
    onQueryChange: (String) -> Unit,
    onClearQuery: () -> Unit,
    onItemClicked: (Any) -> Unit,
    onAddVehicleClicked: () -> Unit,
    query: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Text(
            text = stringResource(id = 2131952563),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = 2131166022)),
            style = MaterialTheme.typography.displayMedium,
        )

        // The field is controlled, so each edit goes out through onQueryChange and appears only
        // when the caller passes it back as query.
        LabeledTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = 2131166022))
                .padding(top = dimensionResource(id = 2131166021)),
            value = { query },
            label = stringResource(id = 2131952548),
            onValueChange = { onQueryChange(it) },
            onClear = { onClearQuery() },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            singleLine = true,
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = 2131166029)))

        // Caps the area at half the height the parent allows, for example 400dp out of 800dp. The
        // list, the spinner and the empty-state views are stacked in this one Box and overlap
        // rather than push each other down.
        Box(modifier = Modifier.fillMaxHeight(0.5f)) {
            // Read once, so the list's alpha, the spinner and the empty-state check all agree
            // within a composition.
            val isLoading = uiState.isLoading

            // Daftar Vehicle (hidden while loading, keeping its layout)
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(if (isLoading) 0f else 1f)
                    .align(Alignment.TopCenter),
            ) {
                // No key is given, so items are tracked by position, and each click passes the
                // element itself.
                items(vehicleList) { vehicle ->
                    VehicleItem(
                        vehicle = vehicle,
                        onClick = { onItemClicked(vehicle) },
                    )
                }
            }

            // Drawn after the LazyColumn, so it sits on top of the hidden list.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }

            // Display "No Data" and "Add Vehicle" button
            if (vehicleList.isEmpty() && !isLoading) {
                // With text typed and no results, a clickable row offers onAddVehicleClicked. With
                // an empty query, only a centered notice is shown. Example: the query "abc" with
                // an empty list shows the row, with "abc" inserted into its headline.
                if (query.isNotEmpty()) {
                    // Display message and "Add Vehicle" button
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(top = dimensionResource(id = 2131166022))
                            .clickable { onAddVehicleClicked() },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Spacers give the side insets inside the Row, so the click area spans the
                        // full width. The top padding is applied before clickable and so lies
                        // outside the click area.
                        Spacer(modifier = Modifier.width(dimensionResource(id = 2131166022)))
                        Image(
                            painter = painterResource(id = 2131231023),
                            contentDescription = "icon create vehicle",
                            modifier = Modifier.size(40.dp),
                        )
                        Spacer(modifier = Modifier.width(dimensionResource(id = 2131166029)))
                        Column {
                            Text(
                                text = stringResource(id = 2131952734, query),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                style = MaterialTheme.typography.headlineSmall,
                            )
                            Spacer(modifier = Modifier.height(dimensionResource(id = 2131166027)))
                            Text(
                                text = stringResource(id = 2131952645),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                        Spacer(modifier = Modifier.width(dimensionResource(id = 2131166022)))
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            painter = painterResource(id = 2131231202),
                            contentDescription = "icon vehicle empty",
                            modifier = Modifier.alpha(0.5f),
                        )
                        Spacer(modifier = Modifier.height(dimensionResource(id = 2131166029)))
                        Text(
                            text = stringResource(id = 2131951932),
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = dimensionResource(id = 2131166022)),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headlineMedium,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Connects the view model to the UI. The main sheet follows isVisible, while the four overlays
 * follow uiState. onFinished runs after a selected vehicle is reported, after an item click, and
 * on dismissal. The default view model comes from viewModel(), so it is shared within the same
 * ViewModelStoreOwner.
 */
@Composable
internal fun SelectVehicleRoute(
    viewModel: SelectVehicleViewModelCompose = viewModel(),
    onFinished: () -> Unit,
    isVisible: Boolean,
    onVehicleSheetClick : (Any) -> Unit,
    onVehicleSelected: (Any) -> Unit
) {
    // Every emission of either flow recomposes this route; sheetState supplies the query and list
    // used below.
    val uiState by viewModel.uiState.collectAsState()
    val sheetState by viewModel.sheetState.collectAsState()

    // Keyed on selectedVehicle, so this reruns only when that value changes and does nothing while
    // it is null. The caller is told first, then the selection is cleared, and only then is the
    // flow finished.
    LaunchedEffect(uiState.selectedVehicle) {
        uiState.selectedVehicle?.let { vehicle ->
            onVehicleSelected(vehicle)
            viewModel.clearSelectedVehicle()
            onFinished()
        }
    }

    // The add-vehicle sheet follows uiState.showAddVehicleSheet, not isVisible. Dismissing it only
    // calls hideAddVehicleSheet and leaves the selection sheet and query as they were.
    BottomSheet(
        onDismiss = { viewModel.hideAddVehicleSheet() },
        isVisible = uiState.showAddVehicleSheet,
    ) {
        AddVehicleContent(
            viewModel = viewModel,
            sheetState = sheetState,
        )
    }

    // ------------------------------------------------ SHOW LOADING PROGRESS
    DismissibleSheetFragment.ProgressDialog(uiState.isLoadingProgressDialog)

    // ------------------------------------------------ SHOW ERROR MESSAGE
    DialogHelper.showMessageDialog(
        uiState.error != null,
        uiState.error,
        null,
        { viewModel.clearError() },
        null
    )

    // ------------------------------------------------ SHOW SUCCESS MESSAGE
    val successCreateVehicle = uiState.successCreateVehicle
    // successCreateVehicle is a pair: first decides whether the dialog shows, and second is its
    // message.
    val showSuccessDialog = successCreateVehicle.first
    val successMessage = successCreateVehicle.second
    // Without remember, a new MessageDialog is built and configured on every recomposition, and
    // Show is called each time with the current flag.
    val messageDialog = MessageDialog()
    // Pressing OK resets the search query to empty.
    messageDialog.onOk = { viewModel.setQuery("") }
    messageDialog.setTitle(stringResource(id = 2131952223))
    messageDialog.setMessage(successMessage)
    messageDialog.icon = 2131231005
    messageDialog.iconTint = null
    messageDialog.setPositiveButton(stringResource(id = 2131952338), null)
    messageDialog.Show(showSuccessDialog, false, false)

    // On dismissal, the view model's query is reset before onFinished, so the caller learns that
    // the flow ended only after the search text is cleared.
    BottomSheet(
        onDismiss = {
            viewModel.setQuery("")
            onFinished()
        },
        isVisible = isVisible,
    ) {
        // An item click reports through onVehicleSheetClick and finishes at once, a separate path
        // from the selectedVehicle effect, which uses onVehicleSelected.
        SelectVehicleContent(
            uiState = uiState,
            vehicleList = sheetState.vehicleList,
            onQueryChange = { viewModel.setQuery(it) },
            onClearQuery = { viewModel.setQuery("") },
            onItemClicked = {
                onVehicleSheetClick(it)
                onFinished()
            },
            onAddVehicleClicked = { viewModel.showAddVehicleSheet() },
            query = sheetState.query,
        )
    }
}

/**
 * Maps the Android key code to a Compose Key so it can be compared with Key constants; for
 * example, KEYCODE_ENTER gives Key.Enter.
 */
fun getKey(event: KeyEvent): Key {
    return Key(event.keyCode)
}

// 2 for key down, 1 for key up, 0 for any other action
fun getType(event: KeyEvent): Int {
    // Actions other than down and up, such as ACTION_MULTIPLE, fall through to 0.
    return when (event.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}

/**
 * Reads the Ctrl state stored in the event's meta state when the event was created, not the live
 * keyboard.
 */
fun isCtrlPressed(event: KeyEvent): Boolean {
    return event.isCtrlPressed
}

/**
 * Same as isCtrlPressed, but for the Shift meta state.
 */
fun isShiftPressed(event: KeyEvent): Boolean {
    return event.isShiftPressed
}
