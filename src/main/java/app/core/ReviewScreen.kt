/*
 * Builds the parking review sheet in Jetpack Compose: ReviewDialog ties a ParkingReviewViewModel's
 * state to a loading overlay, an error result dialog, a success dialog, a QR dialog and a modal
 * sheet, and ReviewContent lays out that sheet from QrCodeSection, RatingBar and the two
 * experience sections. Data flows one way: each section gets plain values from
 * ParkingReviewUiState and reports taps and text through callbacks. ReviewDialog turns those
 * callbacks into ReviewUiActionLambda, ParkingReviewUpdater or SubmitReviewAction calls on the
 * view model. One value, selectedRatingPos, drives the star row, its label and the headings of
 * both experience sections, so all of them change together.
 */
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
import app.review.SubmitReviewModel
import app.theme.AppShapes
import app.theme.BorderGray
import app.theme.appTextStyle
import app.theme.secondaryTextColor
import app.ui.RatingStarsRow
import com.selvinor.review.ui.ParkingReviewViewModel
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.error.OtherError
import app.review.ParkingReviewUpdater
import app.review.ReviewStateUpdateLambda
import app.review.ReviewTask
import app.review.ReviewUiActionLambda
import app.review.SubmitReviewAction
import app.sheet.ModalSheet
import app.ui.QrCodeDialog
import kotlinx.coroutines.launch

/**
 * App-experience part of the review: a heading chosen by rating, five selectable topic cards and
 * an optional free-text field. It holds no state; the selected card ids and the text both come
 * from the caller, which gets every tap and edit back through the callbacks.
 */
@Composable
fun OthersParkingExperienceSection(
    selectedCards: List<String>,
    selectedRating: Int?,
    onOthersParkingExperienceChanged: (experience: String) -> Unit,
    othersParkingExperience: String,
    onCardSelected: (itemName: String) -> Unit,
) {
    // The same string resource is also the text field label in the location section.
    val additionalParkingExperience = stringResource(R.string.additional_experience)
    Column {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.spacing_medium),
                    bottom = dimensionResource(R.dimen.spacing_xsmall)
                )
                .padding(horizontal = dimensionResource(R.dimen.spacing_medium)),
            // Ratings 0-1, 2 and 3-4 share one heading each; without a rating a generic heading is shown
            text = with(stringArrayResource(R.array.parking_experience_labels)) {
                // A rating outside 0..4 gives an empty string, which is not null, so the elvis
                // fallback is skipped and the heading is blank; for example, rating 5 shows no
                // heading at all.
                when (selectedRating) {
                    null -> null
                    0, 1 -> this[0]
                    2 -> this[1]
                    3, 4 -> this[2]
                    else -> ""
                }
            } ?: stringResource(R.string.app_experience_question),
            color = secondaryTextColor(),
            style = appTextStyle(),
        )
        // The subtitle marks the whole section as optional, and nothing here requires a card or
        // text before submitting.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.spacing_medium)),
            text = stringResource(R.string.this_is_optional),
            style = MaterialTheme.typography.bodySmall,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.spacing_medium))
                .padding(top = dimensionResource(R.dimen.spacing_medium)),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Each Triple holds the card id, its icon and its label. The id is both sent to
            // onCardSelected and matched against selectedCards, so it must equal the string the
            // caller stores, or the card never shows as selected.
            listOf(
                Triple("EASE_OF_TRANSACTION", R.drawable.ic_ease_of_transaction, R.string.ease_of_transactions),
                Triple("LANGUAGE_CLARITY", R.drawable.ic_language_clarity, R.string.language_clarity),
                Triple("EASE_OF_USE", R.drawable.ic_ease_of_use, R.string.ease_of_use),
                Triple("APPLICATION_DESIGN", R.drawable.ic_application_design, R.string.app_design),
                Triple("VARIATIONS_OF_EWALLETS", R.drawable.ic_variations_of_ewallets, R.string.variation_ewallets)
            ).forEach { (cardName, icon, text) ->
                val isSelected = selectedCards.contains(cardName)
                // Every cell is a fixed 64 by 88 dp, so cards and labels line up across the row
                // whatever the label length; SpaceBetween spreads the five cells over the padded
                // width.
                Column(
                    modifier = Modifier.size(width = 64.dp, height = 88.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The whole 48 dp card is the touch target. A tap reports only the id, and the
                    // caller decides whether that adds or removes it from selectedCards.
                    OutlinedCard(
                        modifier = Modifier
                            .testTag("outlinedCardParkingExperienceItem")
                            .clickable(
                                onClick = {
                                    onCardSelected(cardName)
                                },
                            )
                            .size(48.dp),
                        border = BorderStroke(width = 1.dp,
                            color = if (isSelected) {
                                // Selection is shown only by the border colour; the card fill
                                // stays the same either way.
                                MaterialTheme.colorScheme.primary
                            } else {
                                BorderGray
                            },
                        ),
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The column centres only horizontally, so this 4 dp spacer sets the
                            // icon 4 dp below the card's top edge rather than centring it
                            // vertically.
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .requiredHeight(4.dp),
                            )
                            Icon(
                                modifier = Modifier.size(24.dp),
                                painter = painterResource(id = icon),
                                contentDescription = "icon",
                            )
                        }
                    }
                    // fillMaxSize takes the rest of the 88 dp cell below the 48 dp card, and
                    // wrapContentHeight centres the label vertically in that space, capped at
                    // three lines.
                    Text(
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentHeight(),
                        text = stringResource(id = text),
                        textAlign = TextAlign.Center,
                        style = appTextStyle(),
                        maxLines = 3,
                    )
                }
            }
        }
        // The field shows the caller's value, so typed text appears only after the caller feeds
        // the edit back through othersParkingExperience; Words capitalization starts each word in
        // upper case.
        ReviewTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.spacing_medium))
                .padding(top = dimensionResource(R.dimen.spacing_medium)),
            value = othersParkingExperience,
            label = additionalParkingExperience,
            onValueChange = onOthersParkingExperienceChanged,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
        )
    }
}

/**
 * Shows a QR button beside the booking's QR code and plate number; both values are shown as given,
 * with "-" when empty, and a tap anywhere on the card calls onQrClicked.
 */
@Composable
fun QrCodeSection(
    qrCode: String,
    vehiclePlateNumber: String,
    onQrClicked: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Only the right-hand corners take AppShapes.medium's radii; the left-hand corners are
        // square.
        ElevatedCard(
            modifier = Modifier
                .testTag("elevatedCardQr")
                .padding(vertical = dimensionResource(R.dimen.spacing_medium))
                .size(104.dp),
            shape = RoundedCornerShape(
                topStart = CornerSize(0.dp),
                topEnd = AppShapes.medium.topEnd,
                bottomEnd = AppShapes.medium.bottomEnd,
                bottomStart = CornerSize(0.dp),
            ),
        ) {
            // The clickable Box fills the card, so the whole 104 dp square responds to taps, not
            // just the icon.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = onQrClicked),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_qr_code),
                    contentDescription = null,
                )
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_medium)),
        ) {
            // The label is upper-cased in code, so the string resource can be written in any case.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.spacing_small)),
                text = stringResource(R.string.qr_code).uppercase(),
                color = secondaryTextColor(),
                style = appTextStyle(),
            )
            // An empty string shows "-"; ReviewContent passes "" when details is null, so both
            // values then read "-".
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = qrCode.ifEmpty {
                    "-"
                },
                style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.spacing_medium)),
            )
            // Same label pattern as the QR code heading: the resource text is upper-cased before
            // display.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.spacing_small)),
                text = stringResource(R.string.vehicle_plate_number).uppercase(),
                color = secondaryTextColor(),
                style = appTextStyle(),
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = vehiclePlateNumber.ifEmpty {
                    "-"
                },
                style = MaterialTheme.typography.headlineSmall,
            )
        }
    }
}

/**
 * Location-experience part of the review, built like the parking section but with four cards, its
 * own label array and its own fallback question. It also holds no state and reports every card tap
 * and text edit through its callbacks.
 */
@Composable
fun OthersLocationExperienceSection(
    selectedCards: List<String>,
    rating: Int?,
    onOthersLocationExperienceChanged: (experience: String) -> Unit,
    othersLocationExperience: String,
    onCardSelected: (itemName: String) -> Unit,
) {
    val additionalLocationExperience = stringResource(R.string.additional_experience)

    Column {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.spacing_medium),
                    bottom = dimensionResource(R.dimen.spacing_xsmall)
                )
                .padding(horizontal = dimensionResource(R.dimen.spacing_medium)),
            // Ratings 0-1, 2 and 3-4 share one heading each; without a rating a generic heading is shown
            text = with(stringArrayResource(R.array.location_experience_labels)) {
                // As in the parking section, a rating outside 0..4 gives an empty, non-null
                // heading, so the fallback question is not shown.
                when (rating) {
                    null -> null
                    0, 1 -> this[0]
                    2 -> this[1]
                    3, 4 -> this[2]
                    else -> ""
                }
            } ?: stringResource(R.string.location_experience_question),
            color = secondaryTextColor(),
            style = appTextStyle(),
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.spacing_medium)),
            text = stringResource(R.string.this_is_optional),
            style = MaterialTheme.typography.bodySmall,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.spacing_medium))
                .padding(top = dimensionResource(R.dimen.spacing_medium)),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Four card ids, separate from the parking ids; each must match the strings the caller
            // puts in selectedCards for the highlight to appear.
            listOf(
                Triple("GOOD_SERVICE", R.drawable.ic_good_service, R.string.good_service),
                Triple("CLEANLINESS_AND_CONVENIENCE", R.drawable.ic_cleanliness_and_convenience, R.string.cleanliness_and_convenience),
                Triple("EASE_OF_NAVIGATION", R.drawable.ic_ease_of_navigation, R.string.ease_of_navigation),
                Triple("SLOT_AVAILABILITY", R.drawable.ic_slot_avalability, R.string.slot_avalability)
            ).forEach { `नाम` ->
                val cardName = `नाम`.first
                val icon = `नाम`.second
                val text = `नाम`.third
                // A card is highlighted only when its exact id is in the list; the order and
                // duplicates in selectedCards have no effect here.
                val isSelected = selectedCards.contains(cardName)

                // The cells are 76 dp wide, against 64 dp in the parking section, with the same 88
                // dp height.
                Column(
                    modifier = Modifier.size(width = 76.dp, height = 88.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // As above, the tap reports the id only, and any toggling is left to
                    // onCardSelected's owner.
                    OutlinedCard(
                        modifier = Modifier
                            .testTag("outlinedCardLocationExperienceItem")
                            .clickable(
                                onClick = {
                                    onCardSelected(cardName)
                                }
                            )
                            .size(48.dp),
                        border = BorderStroke(
                            width = 1.dp,
                            color = if (isSelected) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                BorderGray
                            }
                        ),
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .requiredHeight(4.dp)
                            )
                            Icon(
                                modifier = Modifier.size(24.dp),
                                painter = painterResource(id = icon),
                                contentDescription = "icon"
                            )
                        }
                    }
                    // The label fills the height left under the card and is centred vertically, up
                    // to three lines.
                    Text(
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentHeight(),
                        text = stringResource(id = text),
                        textAlign = TextAlign.Center,
                        style = appTextStyle(),
                        maxLines = 3
                    )
                }
            }
        }
        // Vertical padding, not top-only as in the parking section, also leaves space below this
        // last field of the sheet.
        ReviewTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.spacing_medium))
                .padding(vertical = dimensionResource(R.dimen.spacing_medium)),
            value = othersLocationExperience,
            label = additionalLocationExperience,
            onValueChange = onOthersLocationExperienceChanged,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
        )
    }
}

/**
 * Shows the rating question, a star row and, once a rating is chosen, its text label. rating is a
 * zero-based index or null for none.
 */
@Composable
fun RatingBar(
    onRatingClicked: (rating: Int) -> Unit,
    rating: Int?,
) {
    Column {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.spacing_medium))
                .padding(horizontal = dimensionResource(R.dimen.spacing_medium)),
            text = stringResource(R.string.how_would_you_rate_this_parking_slot),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium,
        )
        // Tapped values go straight to onRatingClicked without any conversion here.
        RatingStarsRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.spacing_medium)),
            starModifier = Modifier.size(48.dp),
            starSpacing = 16,
            // The rating is a zero-based index, the stars count from one
            rating = if (rating != null) rating + 1 else 0,
            onRatingClicked = onRatingClicked
        )
        // The label array is indexed directly by rating, so a non-null rating must be a valid
        // index into it, or the lookup throws.
        val ratingLabels = stringArrayResource(R.array.experience_lands)
        // With no rating the label is left out entirely, so the bar is shorter until the first
        // tap.
        if (rating != null) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.spacing_medium))
                    .padding(horizontal = dimensionResource(R.dimen.spacing_medium)),
                text = ratingLabels[rating],
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * True when any link annotation exists anywhere in the text, since the range 0 until length covers
 * the whole string; an empty string checks an empty range.
 */
fun AnnotatedString.hasLinks(): Boolean = hasLinkAnnotations(0, length)

/**
 * Hosts the review sheet and every dialog around it, all driven by one ParkingReviewViewModel's
 * uiState. Each UI callback is routed to the view model through ReviewUiActionLambda,
 * ParkingReviewUpdater or SubmitReviewAction, and each is given a numeric kind.
 */
@Composable
fun ReviewDialog(
    submitReviewModel: SubmitReviewModel,
    onDismissRequest: () -> Unit,
    onRatingSuccess: (ratingId: Int) -> Unit,
    viewModel: ParkingReviewViewModel = viewModel(),
    shouldShow: Boolean,
) {
    // Keyed on shouldShow, so the effect restarts on every change of that flag, both on opening
    // and on closing, and the previous run is cancelled. The effect's CoroutineScope is passed as
    // this.
    LaunchedEffect(shouldShow) {
        ReviewStateUpdateLambda(true, viewModel, submitReviewModel)(this)
    }
    // collectAsState recomposes this dialog whenever the view model emits a new state.
    val uiState by viewModel.uiState.collectAsState()

    // The loading overlay simply follows isLoading and adds no condition of its own.
    LoadingDialog.Show(uiState.isLoading)
    // Visible only when isError is non-null, so the OtherError("") fallback only fills the
    // non-null parameter while hidden. Both sanitize and cancel make the same ParkingReviewUpdater
    // kind 0 call.
    DialogHelper.ResultContent(
        visible = uiState.isError != null,
        result = uiState.isError ?: OtherError(""),
        sanitize = {
            ParkingReviewUpdater(viewModel, 0).invoke()
        },
        onCancel = { ParkingReviewUpdater(viewModel, 0).invoke() },
    )
    // The success dialog is shown exactly while successReview is non-null.
    ComposeDialogBuilder().apply {
        setTitle(stringResource(R.string.rate_experience))
        setMessage(stringResource(R.string.related_slot_description))
        // Closing (the button or a dismissal) reports the rating held at that moment, then clears
        // the result (ReviewTask kind 0) and dismisses the sheet. The state is read at call time,
        // not at composition time.
        val close: () -> Unit = {
            ReviewTask(onRatingSuccess, viewModel, onDismissRequest, mutableStateOf(viewModel.uiState.value), 0).invoke()
        }
        setPositiveButton(stringResource(R.string.close), null)
        setDismissListener(close)
    }.Content(uiState.successReview != null, false, false)
    // Shown while showQrDialog is true. Its callback makes a ParkingReviewUpdater kind 1 call,
    // while the sheet's onViewQr below uses kind 2.
    QrCodeDialog(
        qrCode = uiState.details?.qrCode,
        shouldShow = uiState.showQrDialog,
    ) {
        ParkingReviewUpdater(viewModel, 1).invoke()
    }
    // imePadding lifts the sheet's content above the on-screen keyboard, so the free-text fields
    // stay in view. Visibility follows shouldShow, not uiState.
    ModalSheet(
        modifier = Modifier.imePadding(),
        onDismissRequest = onDismissRequest,
        isVisible = shouldShow,
    ) {
        // The rating callback forwards one more than the value it receives, so a reported 2
        // becomes 3. Text edits and card ids pass through unchanged, each with its own
        // ReviewUiActionLambda kind from 1 to 4. Submit is launched in viewModelScope, so it keeps
        // running if this sheet leaves composition, and it passes both free-text answers from
        // uiState.
        ReviewContent(
            uiState = uiState,
            onRatingClicked = {
                ReviewUiActionLambda(viewModel, 0)(it + 1)
            },
            onOthersParkingExperienceChanged = {
                ReviewUiActionLambda(viewModel, 1)(it)
            },
            onOthersLocationExperienceChanged = {
                ReviewUiActionLambda(viewModel, 2)(it)
            },
            onViewQr = {
                ParkingReviewUpdater(viewModel, 2).invoke()
            },
            onSubmit = {
                viewModel.viewModelScope.launch { SubmitReviewAction(viewModel, uiState.othersLocationExperience, uiState.othersParkingExperience)() }
            },
            onParkingExpCardSelected = {
                ReviewUiActionLambda(viewModel, 3)(it)
            },
            onLocationExpCardSelected = {
                ReviewUiActionLambda(viewModel, 4)(it)
            }
        )
    }
}

/**
 * The opt-in is needed for testTagsAsResourceId, which is marked experimental in Compose UI.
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
    // The submit button sits in the bottomBar, so it stays in place while the column scrolls;
    // paddingValues keeps the content clear of it.
    Scaffold(
        bottomBar = {
            PrimaryButton(
                modifier = Modifier.semantics {
                    // testTagsAsResourceId exposes the "submitButton" test tag as a resource id,
                    // so UI Automator tests can find the button.
                    testTagsAsResourceId = true
                }.testTag("submitButton"),
                text = stringResource(R.string.submit),
                onClick = onSubmit,
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(dimensionResource(R.dimen.spacing_medium))
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.your_overall_experience),
                textAlign = TextAlign.Start,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.spacing_medium)),
                text = stringResource(R.string.overall_experience_hint),
                textAlign = TextAlign.Start,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // details may be null, and orEmpty turns each missing value into "", which
            // QrCodeSection then shows as "-".
            QrCodeSection(
                qrCode = uiState.details?.qrCode.orEmpty(),
                vehiclePlateNumber = uiState.details?.vehiclePlateNumber.orEmpty(),
                onQrClicked = onViewQr,
            )
            // selectedRatingPos goes both to the star row and to both experience headings, so one
            // tap updates all three.
            RatingBar(
                onRatingClicked = onRatingClicked,
                rating = uiState.selectedRatingPos,
            )
            // Parking and location selections are kept in separate lists, so a card id in one list
            // never highlights a card in the other section.
            OthersParkingExperienceSection(
                selectedCards = uiState.selectedParkingExperiences,
                selectedRating = uiState.selectedRatingPos,
                onOthersParkingExperienceChanged = onOthersParkingExperienceChanged,
                othersParkingExperience = uiState.othersParkingExperience,
                onCardSelected = onParkingExpCardSelected,
            )
            OthersLocationExperienceSection(
                selectedCards = uiState.selectedLocationExperiences,
                rating = uiState.selectedRatingPos,
                onOthersLocationExperienceChanged = onOthersLocationExperienceChanged,
                othersLocationExperience = uiState.othersLocationExperience,
                onCardSelected = onLocationExpCardSelected,
            )
        }
    }
}
