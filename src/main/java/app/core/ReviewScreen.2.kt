@file:JvmName("ReviewScreenKt")
@file:JvmMultifileClass

package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.dialog.ComposeDialogBuilder
import app.dialog.DialogHelper
import app.loading.LoadingDialog
import app.review.ParkingReviewUiState
import app.review.ReviewStateUpdate
import app.review.ReviewUpdateAction
import app.review.SubmitReviewModel
import app.sheet.ModalSheet
import app.theme.AppShapes
import app.theme.BorderGray
import app.theme.DefaultPadding
import app.theme.appTextStyle
import app.theme.secondaryTextColor
import app.ui.PrimaryButton
import app.ui.QrCodeDialog
import app.ui.RatingStarsRow
import com.selvinor.review.ui.ParkingReviewViewModel

/**
 * Hosts the review sheet and the loading, error, result and QR dialogs. All of them are driven by
 * the view model's state, and shouldShow controls only the sheet.
 */
@Composable
fun ReviewDialog(
    submitReviewModel: SubmitReviewModel,
    onDismissRequest: () -> Unit,
    onRatingSuccess: (ratingId: Int) -> Unit,
    viewModel: ParkingReviewViewModel = viewModel(),
    shouldShow: Boolean,
) {
    // Keyed on shouldShow only, so the model is pushed again each time the sheet is shown or
    // hidden. A new submitReviewModel passed while shouldShow stays the same is not forwarded.
    LaunchedEffect(shouldShow) {
        viewModel.doAction(ReviewStateUpdate.UpdateSubmitReviewModel(submitReviewModel))
    }
    val uiState by viewModel.state.collectAsState()

    LoadingDialog.Show(uiState.isLoading)
    // The error dialog is visible while the state holds an error, and retry is delegated to the
    // view model.
    DialogHelper.ResultContent(
        showError = uiState.error != null,
        errorInfo2 = uiState.error,
        onRetry = {
            viewModel.doAction(ReviewUpdateAction.OnRetry)
        },
    )
    // The result dialog is visible whenever the state holds a non-null rating. It does not depend
    // on shouldShow.
    ComposeDialogBuilder().apply {
        setTitle(stringResource(R.string.rate_experience))
        setMessage(stringResource(R.string.related_slot_description))
        setPositiveButton(stringResource(R.string.close), null)
        // The rating is read and reported before OnClose is dispatched, so onRatingSuccess gets
        // the value held at dismissal whatever OnClose then does to the state. The lambda reads
        // uiState at call time, not at composition time.
        setDismissRequest {
            uiState.rating?.let { rating ->
                onRatingSuccess(rating)
            }
            onDismissRequest()
            viewModel.doAction(ReviewUpdateAction.OnClose)
        }
    }.show(uiState.rating != null, false, false)
    // qrCode may be null when no model has been pushed yet. Dismissal is routed back through the
    // view model, not handled locally.
    QrCodeDialog(
        qrCode = uiState.submitReviewModel?.qrCode,
        shouldShow = uiState.showQrDialog,
    ) {
        viewModel.doAction(ReviewUpdateAction.OnDismissQrCode)
    }
    // Dismissing the sheet calls onDismissRequest directly. It skips OnClose and onRatingSuccess,
    // which only the result dialog's dismiss path runs. imePadding keeps the text fields above the
    // soft keyboard.
    ModalSheet(
        modifier = Modifier.imePadding(),
        onDismissRequest = onDismissRequest,
        isVisible = shouldShow,
    ) {
        ReviewContent(
            uiState = uiState,
            onRatingClicked = {
                viewModel.doAction(ReviewUpdateAction.UpdateRating(it))
            },
            onOthersParkingExperienceChanged = {
                viewModel.doAction(ReviewUpdateAction.UpdateOthersParkingExperience(it))
            },
            onOthersLocationExperienceChanged = {
                viewModel.doAction(ReviewUpdateAction.UpdateOthersLocationExperience(it))
            },
            onViewQr = {
                viewModel.doAction(ReviewUpdateAction.OnViewQr)
            },
            onSubmit = {
                viewModel.doAction(ReviewUpdateAction.OnSubmitReview)
            },
            onParkingExpCardSelected = {
                viewModel.doAction(
                    ReviewUpdateAction.ParkingExperienceClicked(it)
                )
            },
            onLocationExpCardSelected = {
                viewModel.doAction(
                    ReviewUpdateAction.LocationExperienceClicked(it)
                )
            }
        )
    }
}

/**
 * Opt-in is required for testTagsAsResourceId.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ReviewContent(
    uiState: ParkingReviewUiState,
    onRatingClicked: (rating: Int) -> Unit,
    onOthersParkingExperienceChanged: (experience: String) -> Unit,
    onOthersLocationExperienceChanged: (experience: String) -> Unit,
    onViewQr: () -> Unit,
    onSubmit: () -> Unit,
    onParkingExpCardSelected: (itemName: String) -> Unit,
    onLocationExpCardSelected: (itemName: String) -> Unit,
) {
    // The submit button sits in the bottom bar, so it stays in place while the column scrolls. The
    // column applies the scaffold padding before verticalScroll so its content is not drawn under
    // the button.
    Scaffold(
        bottomBar = {
            PrimaryButton(
                modifier = Modifier.semantics {
                    // Exposes the test tag as a resource id so UI Automator-based tests can find
                    // the submit button.
                    testTagsAsResourceId = true
                }.testTag("submitButton"),
                content = {
                    Text(text = stringResource(R.string.submit))
                },
                onClick = onSubmit,
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(DefaultPadding)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.your_overall_experience),
                textAlign = TextAlign.Start,
                color = MaterialTheme.colorScheme.surface,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = DefaultPadding),
                text = stringResource(R.string.overall_experience_hint),
                textAlign = TextAlign.Start,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // A missing model or field becomes an empty string, which QrCodeSection renders as
            // "-".
            QrCodeSection(
                qrCode = uiState.submitReviewModel?.qrCode.orEmpty(),
                vehiclePlateNumber = uiState.submitReviewModel?.vehiclePlateNumber.orEmpty(),
                onQrClicked = onViewQr,
            )
            RatingBar(
                onRatingClicked = onRatingClicked,
                rating = uiState.rating,
            )
            OthersParkingExperienceSection(
                selectedCards = uiState.selectedParkingExperiences,
                selectedRating = uiState.rating,
                onOthersParkingExperienceChanged = onOthersParkingExperienceChanged,
                othersParkingExperience = uiState.othersParkingExperience,
                onCardSelected = onParkingExpCardSelected,
            )
            OthersLocationExperienceSection(
                selectedCards = uiState.selectedLocationExps,
                rating = uiState.rating,
                onOthersLocationExperienceChanged = onOthersLocationExperienceChanged,
                othersLocationExperience = uiState.othersLocationExperience,
                onCardSelected = onLocationExpCardSelected,
            )
        }
    }
}
