/*
 * Builds the location detail screen from composables that take plain values and callbacks and hold
 * no state of their own. DetailScreen reads a LocationDetailUiState and passes its fields into
 * LocationHeader, AboutSection and QbSection, which are stacked in a Column inside the Scaffold's
 * content padding. Both collapsible sections follow one pattern: a clickable title row only
 * reports taps, and they change only when a new visible value arrives. The JvmName annotation
 * exposes these top-level functions to Java as static members of a class named DetailSections.
 */
@file:JvmName("DetailSections")

package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.location.detail.LocationDetailUiState
import app.ui.components.PageIndicator
import coil.compose.AsyncImage

/**
 * Tapping the header only invokes onSectionAboutClicked, so the body stays as it is until the
 * caller recomposes with a different visible value. When visible becomes false, AnimatedVisibility
 * animates the about and pricing texts out and then removes them from composition.
 */
@Composable
fun AboutSection(
    visible: Boolean,
    about: String,
    pricing: String,
    onSectionAboutClicked: () -> Unit
) {
    Column {
        // The whole header row is the click target, and the test tag lets UI tests find and tap
        // it.
        Row (
            Modifier
                .fillMaxWidth()
                .testTag("rowSectionAbout")
                .clickable { onSectionAboutClicked() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width left after the indicator image, which
            // pushes the indicator to the end of the row.
            Text(
                text = stringResource(2131951648),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(2131166022)),
                style = MaterialTheme.typography.titleLarge
            )
            // Expand/collapse indicator
            Image(
                painter = painterResource(if (visible) 2131230969 else 2131230968),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = dimensionResource(2131166021))
                    .padding(end = dimensionResource(2131166021)),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )
        }
        AnimatedVisibility(visible = visible) {
            Column {
                Text(text = about)
                Text(text = pricing)
            }
        }
    }
}

/**
 * Same header-and-body pattern as AboutSection, with its own title, test tag and toggle callback.
 * The body is a single place icon button that calls onQBLocationClicked, so it can be tapped only
 * while visible is true.
 */
@Composable
fun QbSection(
    visible: Boolean,
    onQBLocationClicked: () -> Unit,
    onSectionQbClicked: () -> Unit
) {
    Column {
        Row (
            Modifier
                .fillMaxWidth()
                .testTag("rowSectionQB")
                .clickable { onSectionQbClicked() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(2131952484),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(2131166022)),
                style = MaterialTheme.typography.titleLarge
            )
            // Expand/collapse indicator
            Image(
                painter = painterResource(if (visible) 2131230969 else 2131230968),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = dimensionResource(2131166021))
                    .padding(end = dimensionResource(2131166021)),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )
        }
        AnimatedVisibility(visible = visible) {
            IconButton(onClick = onQBLocationClicked) {
                Icon(imageVector = Icons.Filled.Place, contentDescription = null)
            }
        }
    }
}

/**
 * Lays out an image pager with a summary card over its lower edge. Most values arrive already
 * formatted as strings. rating is shown through toString, so 4 becomes "4", and isAvailable only
 * chooses the color of the availability text.
 */
@Composable
fun LocationHeader(
    imageUrls: List<String>,
    onImageClicked: (String) -> Unit,
    locationName: String,
    locationAddress: String,
    fee: String,
    distance: String,
    spaceCount: String,
    rating: Int,
    spaceAvailability: String,
    isAvailable: Boolean,
    providerImage: String,
    onRatingClicked: () -> Unit,
    onDirectionClicked: () -> Unit
) {
    Box {
        // Placeholder shown when there are no images
        if (imageUrls.isEmpty()) {
            // An aspect ratio of 1.6666666f is width over height, so on a 360dp-wide Box the
            // placeholder is about 216dp tall.
            Image(
                painter = painterResource(2131231227),
                contentDescription = null,
                modifier = Modifier.aspectRatio(1.6666666f),
                contentScale = ContentScale.Crop
            )
        }
        // rememberPagerState reads the page count through a lambda, so the pager follows the
        // current list size. The same state feeds PageIndicator below, which keeps the indicator
        // on the visible page.
        val pagerState = rememberPagerState { imageUrls.size }
        // Padding is applied before aspectRatio, so the pager reserves a 72dp band under the image
        // area. The bottom-aligned column below holds a 104dp card, which is taller than that
        // band, so the card overlaps the image. beyondViewportPageCount = 1 composes one extra
        // page on each side of the visible page, so the neighboring images start loading before a
        // swipe. Each page's click passes its own URL to onImageClicked.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(bottom = 72.dp)
                .background(Color.Black.copy(alpha = 0.22f))
                .aspectRatio(1.6666666f),
            beyondViewportPageCount = 1
        ) { page ->
            AsyncImage(
                model = imageUrls[page],
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { onImageClicked(imageUrls[page]) },
                contentScale = ContentScale.Crop
            )
        }
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(2131166022))
                .padding(bottom = dimensionResource(2131166022))
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // pageCount and currentPage come from the same list and pager state. With three URLs
            // and the second page showing, the indicator receives 3 and 1, because currentPage is
            // zero-based.
            PageIndicator(
                indicatorWidth = 6.dp,
                indicatorHeight = 6.dp,
                pageCount = imageUrls.size,
                currentPage = pagerState.currentPage,
                spacing = dimensionResource(2131166027)
            )
            ElevatedCard(
                modifier = Modifier
                    .padding(top = dimensionResource(2131166029))
                    .height(104.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(
                        model = providerImage,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp)
                    )
                    // weight(1f) gives the text column whatever width remains after the 48dp
                    // provider image and the right-hand column.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = locationName)
                        Text(text = locationAddress)
                        Text(text = fee)
                        Text(text = distance)
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        Text(text = spaceCount)
                        // The availability text uses the theme's primary color when isAvailable is
                        // true and the error color otherwise. DetailScreen supplies isAvailable
                        // from uiState.reservable.
                        Text(
                            text = spaceAvailability,
                            color = if (isAvailable) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            TextButton(onClick = onRatingClicked) {
                                Text(text = rating.toString())
                            }
                            IconButton(onClick = onDirectionClicked) {
                                Icon(imageVector = Icons.Filled.Place, contentDescription = null)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Location detail screen built on a Scaffold with a top bar, a bottom bar
 * and the location content.
 */
@Composable
fun DetailScreen(
    onNavigationBack: () -> Unit,
    uiState: LocationDetailUiState,
    onImageClicked: (String) -> Unit,
    onBtnQbAccessClicked: () -> Unit,
    onTncClicked: () -> Unit,
    onBtnPayClicked: () -> Unit,
    onSectionAboutClicked: () -> Unit,
    onSectionQbClicked: () -> Unit,
    onRatingClicked: () -> Unit,
    onDirectionClicked: () -> Unit

) {
    // The content Column applies the Scaffold's padding, so the header and sections are laid out
    // clear of the top and bottom bars.
    Scaffold(
        topBar = {
            IconButton(onClick = onNavigationBack) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        bottomBar = {
            DetailBottomBar(
                onPayClicked = onBtnPayClicked,
                onTncClicked = onTncClicked
            )
        }
    ) { padding ->
        // Scaffold content
        Column(Modifier.padding(padding)) {
            // Every header argument is read straight from uiState, with two renames: avgRating
            // becomes rating and reservable becomes isAvailable.
            LocationHeader(
                imageUrls = uiState.imageUrls,
                onImageClicked = onImageClicked,
                locationName = uiState.locationName,
                locationAddress = uiState.locationAddress,
                fee = uiState.fee,
                distance = uiState.distance,
                spaceCount = uiState.spaceCount,
                rating = uiState.avgRating,
                spaceAvailability = uiState.spaceAvailability,
                isAvailable = uiState.reservable,
                providerImage = uiState.providerImage,
                onRatingClicked = onRatingClicked,
                onDirectionClicked = onDirectionClicked
            )
            // showAboutFacility and showQBAccess decide which sections are expanded. These
            // composables never change those flags; they only forward the section click callbacks.
            AboutSection(
                visible = uiState.showAboutFacility,
                about= uiState.aboutLocation,
                pricing = uiState.pricing,
                onSectionAboutClicked = onSectionAboutClicked
            )
            // onBtnQbAccessClicked is wired to the place button inside the QB section body, so it
            // is reachable only while showQBAccess is true.
            QbSection(
                visible = uiState.showQBAccess,
                onQBLocationClicked = onBtnQbAccessClicked,
                onSectionQbClicked = onSectionQbClicked
            )
        }

    }
}
