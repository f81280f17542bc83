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

/**
 * Heading text depends on the rating. Five fixed cards toggle by key, and an optional free-text
 * field follows.
 */
@Composable
fun OthersParkingExperienceSection(
    selectedCards: List<String>,
    selectedRating: Int?,
    onOthersParkingExperienceChanged: (experience: String) -> Unit,
    othersParkingExperience: String,
    onCardSelected: (itemName: String) -> Unit,
) {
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
                // Only null falls through to the generic question below. Any rating outside 0..4
                // yields an empty heading instead. The labels array needs at least three entries
                // for ratings 0..4.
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
            // The first value of each triple is the key passed to onCardSelected and matched
            // against selectedCards. It must match what the state stores, or the card never shows
            // as selected. Icon and label are display only.
            listOf(
                Triple("EASE_OF_TRANSACTION", R.drawable.ic_ease_of_transaction, R.string.ease_of_transactions),
                Triple("LANGUAGE_CLARITY", R.drawable.ic_language_clarity, R.string.language_clarity),
                Triple("EASE_OF_USE", R.drawable.ic_ease_of_use, R.string.ease_of_use),
                Triple("APPLICATION_DESIGN", R.drawable.ic_application_design, R.string.app_design),
                Triple("VARIATIONS_OF_EWALLETS", R.drawable.ic_variations_of_ewallets, R.string.variation_ewallets)
            ).forEach { (cardName, icon, text) ->
                val isSelected = selectedCards.contains(cardName)
                // A fixed 64 by 88 cell keeps all five cards aligned whatever the label length.
                // Label text is capped at three lines.
                Column(
                    modifier = Modifier.size(width = 64.dp, height = 88.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // clickable comes before size, so the tap target is the 48dp card, not the
                    // whole cell.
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
                    // fillMaxSize takes the height left under the card, and wrapContentHeight
                    // centres the label vertically in it.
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
        // Capitalization.Words makes the keyboard start each word in upper case.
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
 * Shows the QR entry point beside the code and plate number. Both take "-" when empty.
 */
@Composable
fun QrCodeSection(
    qrCode: String,
    vehiclePlateNumber: String,
    onQrClicked: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Start corners are square and end corners follow the theme's medium shape.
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
            // The clickable Box fills the card, so the whole 104dp area opens the QR dialog, not
            // only the icon.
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
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.spacing_small)),
                text = stringResource(R.string.qr_code).uppercase(),
                color = secondaryTextColor(),
                style = appTextStyle(),
            )
            // An empty code is shown as "-" rather than a blank line. The plate number below
            // follows the same rule.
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
 * Location counterpart of the parking section, with four cards and its own heading array.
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
                // Same mapping as the parking section: null falls through to the location
                // question, and ratings outside 0..4 give an empty heading. The array needs at
                // least three entries.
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
            // Same key contract as the parking cards: each first value is what onCardSelected
            // receives and what selectedCards is checked against.
            listOf(
                Triple("GOOD_SERVICE", R.drawable.ic_good_service, R.string.good_service),
                Triple("CLEANLINESS_AND_CONVENIENCE", R.drawable.ic_cleanliness_and_convenience, R.string.cleanliness_and_convenience),
                Triple("EASE_OF_NAVIGATION", R.drawable.ic_ease_of_navigation, R.string.ease_of_navigation),
                Triple("SLOT_AVAILABILITY", R.drawable.ic_slot_avalability, R.string.slot_avalability)
            ).forEach { `नाम` ->
                val cardName = `नाम`.first
                val icon = `नाम`.second
                val text = `नाम`.third
                val isSelected = selectedCards.contains(cardName)

                // Cells are 76dp wide here against 64dp in the parking row, because this row holds
                // four cards instead of five.
                Column(
                    modifier = Modifier.size(width = 76.dp, height = 88.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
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
        // Vertical rather than top-only padding, because this is the last item in the scrolling
        // column and needs space below it.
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
 * Prompt, star row and, once a rating exists, its label.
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
        // The stars receive the one-based count. 0 means no star is filled, so no rating and
        // rating 0 look different only through the label below.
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
        val ratingLabels = stringArrayResource(R.array.experience_lands)
        // rating indexes experience_lands directly, so it must be a valid index into that array.
        // An out-of-range value throws while composing. No label is shown until a rating is
        // chosen.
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
 * Checks the whole text, from 0 to length, for link annotations.
 */
fun AnnotatedString.hasLinks(): Boolean = hasLinkAnnotations(0, length)
