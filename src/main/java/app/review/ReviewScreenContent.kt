/*
 * Draws the review screen from a ParkingReviewUiState: a heading, a QR section with the plate and
 * location, then a rating bar and two experience sections. The composable keeps no state of its
 * own. Each tap or text edit goes out through a callback, and the screen changes only when the
 * caller recomposes it with a new uiState.
 */
package app.review

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.compose.content.BasicText
import app.compose.content.LocalContentStyleKey
import app.core.LoadingIndicator
import app.core.OthersLocationExperienceSection
import app.core.OthersParkingExperienceSection
import app.core.QrCodeSection
import app.core.RatingBar
import app.startup.Button2

@Composable
fun ReviewScreenContent(
    boxScope: PaddingValues,
    uiState: ParkingReviewUiState,
    onBackClick: () -> Unit,
    onRatingSelected: (Int) -> Unit,
    onParkingExperienceSelected: (String) -> Unit,
    onParkingOthersChanged: (String) -> Unit,
    onLocationExperienceSelected: (String) -> Unit,
    onLocationOthersChanged: (String) -> Unit
) {
    // Only the top and bottom of boxScope are applied; any horizontal padding it carries is not
    // used here.
    Column(
        modifier = Modifier.padding(
            top = boxScope.calculateTopPadding(),
            bottom = boxScope.calculateBottomPadding()
        )
    ) {
        // Heading text and its horizontal padding both come from resources, and the style from the
        // current LocalContentStyleKey value.
        BasicText(
            text = stringResource(id = 2131952528),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = 2131166022)),
            style = LocalContentStyleKey.local.current.textStyle
        )

        // Before details are loaded they are null, so the QR section gets empty strings rather
        // than null.
        val vehiclePlateNumber = uiState.details?.vehiclePlateNumber ?: ""
        val locationName = uiState.details?.locationName ?: ""

        QrCodeSection(
            plateNumber = vehiclePlateNumber,
            locationName = locationName,
            onBackClick = onBackClick
        )

        // The inner column is padded by the status bar insets through Button2.insetsPadding.
        Column(
            modifier = Button2.insetsPadding(
                modifier = Modifier,
                insets = Button2.statusBarInsets()
            )
        ) {
            LoadingIndicator()

            // The rating bar gets the zero-based position, so a one-based rating must be shifted
            // before it is stored.
            RatingBar(
                selectedRatingIndex = uiState.selectedRatingPos,
                onRatingSelected = onRatingSelected
            )

            LoadingIndicator()

            // Each experience section gets the rating position as well as its own selections and
            // "others" text. It reports taps and edits through its own pair of callbacks, so
            // parking and location choices never share a list.
            OthersParkingExperienceSection(
                selectedExperiences = uiState.selectedParkingExperiences,
                currentRating = uiState.selectedRatingPos,
                onExperienceSelected = onParkingExperienceSelected,
                othersExperience = uiState.othersParkingExperience,
                onOthersExperienceChanged = onParkingOthersChanged
            )

            OthersLocationExperienceSection(
                selectedExperiences = uiState.selectedLocationExperiences,
                currentRating = uiState.selectedRatingPos,
                onExperienceSelected = onLocationExperienceSelected,
                othersExperience = uiState.othersLocationExperience,
                onOthersExperienceChanged = onLocationOthersChanged
            )
        }
    }
}
