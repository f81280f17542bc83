/*
 * Builds the payment-approved screen in Compose. A bottom sheet holding a title, optional caller
 * content and a need-help button sits over a summary of price, place and date with a done button.
 * Whether content is passed decides two things: whether the sheet starts peeking and can be
 * swiped, or starts hidden. A separate helper opens the forced sign-up activity by class name.
 */
package app.core

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.PaymentApprovedUiState

object PaymentApprovedScreens {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ApprovedScreen(
        uiState: PaymentApprovedUiState,
        content: (@Composable () -> Unit)?,
        onNeedHelpClicked: () -> Unit,
        onDoneClicked: () -> Unit
    ) {
        // With content, the sheet opens partially expanded at the 88 dp peek height and can't be
        // hidden. Without content it starts hidden, and swiping is turned off below, so it stays
        // out of view on this screen.
        val sheetState = rememberBottomSheetScaffoldState(
            bottomSheetState = rememberStandardBottomSheetState(
                initialValue = if (content != null) SheetValue.PartiallyExpanded
                else SheetValue.Hidden,
                skipHiddenState = content != null
            )
        )
        BottomSheetScaffold(
            sheetContent = { ApprovedSheetContent(uiState.detailsTitle.orEmpty(), content, onNeedHelpClicked) },
            scaffoldState = sheetState,
            sheetPeekHeight = 88.dp,
            sheetShadowElevation = 8.dp,
            sheetSwipeEnabled = content != null
        ) {
            ApproveButton(uiState, onDoneClicked)
        }
    }

    @Composable
    fun ColumnScope.ApprovedSheetContent(
        title: String,
        content: (@Composable () -> Unit)?,
        onNeedHelpClicked: () -> Unit,
    ) {
        // The title sits outside the scrolling column, so it stays fixed while the content beneath
        // it scrolls.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(2131166022)),
            style = MaterialTheme.typography.displayMedium
        )
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // Nothing is drawn here when content is null, which leaves only the help button in the
            // scrolling area.
            content?.invoke()
            // The test tag gives UI tests a stable handle on this button.
            TextButton(
                modifier = Modifier
                    .testTag("textButtonNeedHelpPaymentApproved")
                    .padding(vertical = dimensionResource(2131166021))
                    .padding(horizontal = dimensionResource(2131166022))
                    .align(Alignment.CenterHorizontally),
                text = stringResource(2131952309),
                selected = true,
                onClick = { onNeedHelpClicked() }
            )
        }
    }

    /**
     * What was paid, where and when, above the button that closes the screen.
     */
    @Composable
    fun ApproveButton(uiState: PaymentApprovedUiState, onDoneClicked: () -> Unit) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = uiState.price, style = MaterialTheme.typography.headlineMedium)
            // The optional location and description are left out entirely when null, so no blank
            // lines appear, while price and date are always shown.
            uiState.locationName?.let { Text(text = it) }
            Text(text = uiState.date)
            uiState.description?.let { Text(text = it) }
            // The done button's test tag lets UI tests find it, and its click goes straight to the
            // caller's onDoneClicked.
            Button(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp).testTag("buttonDonePaymentApproved"),
                onClick = onDoneClicked
            ) {
                Text(text = stringResource(R.string.payment_approved_done))
            }
        }
    }

    /**
     * The activity is named only by a string, so the class is resolved at run time within this
     * context's package; if no such activity is declared, startActivity throws
     * ActivityNotFoundException.
     */
    fun openForceSignUp(context: Context) {
        context.startActivity(Intent().setClassName(context, "com.selvinor.force_sign_up.ForceSignUpActivity"))
    }
}
