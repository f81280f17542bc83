/*
 * Builds the account screen in Compose: ProfileScreen stacks a profile header, a verification
 * label, a notification banner, a settings section and a sign-out row inside a scrolling column
 * under a top bar. Data only flows in: AccountUiState and FeatureSectionData are read, and each
 * tap is handed back out through a lambda parameter, so the only state kept here is scroll
 * position and visibility animation. ProfileHeader swaps its content for LoadingPlaceholder while
 * isLoading is true. FeatureSection builds one AppVersionRow per item and passes the app version
 * down so the update-check row can show it.
 */
package app.profile.ui

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.compose.shimmerEffect
import app.ui.showItemCount

/**
 * Draws one tappable settings row with an icon, a label and a trailing arrow or version text. The
 * whole row is the click target and it reports textRes back, so the string resource id also
 * identifies the row to onSectionChildClick. Two items with the same text could not be told apart
 * by the handler.
 */
@Composable
fun AppVersionRow(
    iconRes: Int,
    @StringRes textRes: Int,
    versionName: String,
    onSectionChildClick: (Int) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSectionChildClick(textRes) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = dimensionResource(R.dimen.spacing_double))
                .padding(start = dimensionResource(R.dimen.spacing_double))
                .size(24.dp)
        )
        // weight(1f) gives the label all the width the icon and trailing box leave, which pushes
        // the trailing box to the end edge.
        Text(
            text = stringResource(textRes),
            modifier = Modifier
                .weight(1f, fill = true)
                .padding(start = dimensionResource(id = R.dimen.spacing_standard)),
            style = MaterialTheme.typography.headlineSmall
        )
        Box(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.spacing_small),
                end = dimensionResource(id = R.dimen.spacing_double)
            )
        ) {
            // The update-check row shows the version instead of the arrow
            if (textRes != R.string.checking_for_updates) {
                Image(
                    painterResource(R.drawable.account_page_button_arrow),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(colorResource(R.color.black)),
                    modifier = Modifier.width(6.dp)
                )
            } else {
                // versionName comes from ProfileScreen's package lookup. When it is empty, this
                // Text renders nothing, but the box still keeps its start and end padding.
                Text(text = versionName, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/**
 * Renders a titled group of rows from featureSection.items, with each item destructured into icon
 * and text resource ids. Every row gets the same version string and click handler, but only the
 * update-check row displays the version.
 */
@Composable
fun FeatureSection(
    modifier: Modifier,
    featureSection: FeatureSectionData,
    onSectionChildClick: (Int) -> Unit,
    version: String
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        Surface {
            Text(stringResource(featureSection.titleRes))
        }
        // Rows are spaced 1dp apart on a tinted background. Each row sits in a Surface that paints
        // the theme's surface color, so the tint shows only in the gaps and reads as divider
        // lines.
        Column(
            modifier = Modifier
                .background(color = colorResource(id = R.color.white_with_tint)),
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            for ((iconRes, textRes) in featureSection.items) {
                Surface {
                    AppVersionRow(iconRes, textRes, version, onSectionChildClick)
                }
            }
        }
    }
}

/**
 * Shows the avatar, name, item count, email, phone and verification badges over a header image, or
 * the shimmer skeleton while loading. Only the pencil icon calls onEditProfileClick; the rest of
 * the header takes no taps.
 */
@Composable
fun ProfileHeader(uiState: AccountUiState, onEditProfileClick: () -> Unit) {
    // True when at least one badge will be drawn. It also sets the background image's height: the
    // image takes its own intrinsic height when the badge row appears, and is cropped to 84dp
    // otherwise.
    val adVisible = uiState.isPhoneVerified || uiState.isEmailVerified
    Box {
        // Drawn first in the Box, so the avatar and text that follow are layered on top of it.
        // Crop fills the width without distorting the image.
        Image(
            painterResource(id = R.drawable.profile_header_background),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .then(if (adVisible) Modifier.wrapContentHeight() else Modifier.height(84.dp)),
            contentScale = ContentScale.Crop
        )
        if (uiState.isLoading) {
            LoadingPlaceholder()
        } else {
            Row(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painterResource(id = R.drawable.profile_avatar_placeholder),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.spacing_double),
                            top = dimensionResource(id = R.dimen.spacing_double),
                            end = dimensionResource(id = R.dimen.spacing_double)
                        )
                        .size(56.dp)
                        .clip(CircleShape)
                )
                Column {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // fill = false lets the name shrink to its text width, so the edit
                            // icon sits right after a short name, while a long name is capped at
                            // the leftover width and ellipsized. An empty name falls back to a
                            // default string, but a name of only spaces is not empty and is shown
                            // as is.
                            Text(
                                modifier = Modifier
                                    .weight(1f, fill = false)
                                    .padding(top = dimensionResource(id = R.dimen.spacing_double)),
                                text = if (uiState.name.isNotEmpty()) uiState.name else stringResource(R.string.profile_header_username),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.headlineSmall
                            )
                            // clickable comes after padding and size, so only the 16dp icon itself
                            // reacts to taps, not its padding.
                            Image(
                                painterResource(id = R.drawable.edit),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(
                                        start = dimensionResource(id = R.dimen.spacing_standard),
                                        top = dimensionResource(id = R.dimen.spacing_standard),
                                        end = dimensionResource(id = R.dimen.spacing_tiny)
                                    )
                                    .size(16.dp)
                                    .clickable { onEditProfileClick() }
                            )
                        }
                        // Placed outside the weighted inner Row, so it is measured first and keeps
                        // its width at the end. The name and edit icon share whatever is left.
                        showItemCount(
                            uiState.itemCount,
                            Modifier.padding(
                                top = dimensionResource(id = R.dimen.spacing_standard),
                                end = dimensionResource(id = R.dimen.spacing_double)
                            )
                        )
                    }
                    // The email is shown unchanged with no fallback, so an empty email still takes
                    // one line of height plus its top padding.
                    Text(
                        text = uiState.email,
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.spacing_small))
                            .fillMaxWidth(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Unlike the name check, this uses isNotBlank, so a phone made only of
                    // whitespace also shows the add-phone prompt.
                    Text(
                        text = if (uiState.phone.isNotBlank()) uiState.phone else stringResource(R.string.add_phone_number),
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.spacing_small))
                            .fillMaxWidth(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    // Each badge is decided on its own flag: phone only gives one badge, email
                    // only gives one, and both give two, separated by the spacer that follows the
                    // phone badge.
                    if (adVisible) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            if (uiState.isPhoneVerified) {
                                Image(
                                    painterResource(R.drawable.verified_airbnb),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(vertical = dimensionResource(id = R.dimen.spacing_standard))
                                        .size(24.dp)
                                )
                                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_tiny)))
                            }
                            if (uiState.isEmailVerified) {
                                Image(
                                    painterResource(R.drawable.verified_logo),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(vertical = dimensionResource(id = R.dimen.spacing_standard))
                                        .size(24.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shimmer skeleton for the header content. Its circle uses the same padding and 56dp size as the
 * avatar, so the avatar position does not jump when loading ends.
 */
@Composable
fun LoadingPlaceholder() {
    Row(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.spacing_double),
                    top = dimensionResource(id = R.dimen.spacing_double),
                    end = dimensionResource(id = R.dimen.spacing_double)
                )
                .size(56.dp)
                .clip(CircleShape)
                .shimmerEffect()
        )
        // The weighted column takes the width left after the circle and the end bar. It holds a
        // half-width name bar and a full-width line bar.
        Column(modifier = Modifier.weight(1f)) {
            Box(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.spacing_medium))
                    .fillMaxWidth(0.5f)
                    .height(16.dp)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .padding(vertical = dimensionResource(id = R.dimen.spacing_double))
                    .fillMaxWidth()
                    .height(12.dp)
                    .shimmerEffect()
            )
        }
        // The two padding calls stack, giving end and top insets before the bar is sized to a
        // quarter of the width it is offered.
        Box(
            modifier = Modifier
                .padding(end = dimensionResource(id = R.dimen.spacing_double))
                .padding(top = dimensionResource(id = R.dimen.spacing_medium))
                .fillMaxWidth(0.25f)
                .height(16.dp)
                .shimmerEffect()
        )
    }
}

/**
 * Composes the whole screen. Apart from the remembered scroll position, everything comes from
 * uiState and every tap is reported out through the callbacks.
 */
@Composable
fun ProfileScreen(
    uiState: AccountUiState,
    onNotificationWarningClicked: () -> Unit,
    onSwipeRefresh: () -> Unit,
    onEditProfileClick: () -> Unit,
    onVerifyLabelClick: () -> Unit,
    onSectionChildClick: (Int) -> Unit,
    onSignOutClick: () -> Unit
) {
    Scaffold(
        topBar = {
            Text(
                text = stringResource(R.string.account),
                style = MaterialTheme.typography.titleLarge
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
        ) {
            // The order in this Column is the top-to-bottom visual order. The header sets its own
            // height, so everything below shifts when its badge row appears or loading ends.
            ProfileHeader(uiState, onEditProfileClick)
            // The pair is never null here, so VerifyLabel always takes its non-null branch; its
            // comment traces which combinations show text.
            VerifyLabel(
                uiState.isLoading to uiState.isPhoneVerified,
                onVerifyLabelClick
            )
            // Shown every time, because this function has no input that hides the banner.
            NotificationWarning(onNotificationWarningClicked)
            // The current Context is read here because the version lookup below needs the package
            // manager and package name.
            val context = LocalContext.current
            // The version is looked up on every recomposition of this Column.
            // PackageInfo.versionName can be null, and orEmpty turns that into an empty string for
            // AppVersionRow.
            FeatureSection(
                Modifier.padding(top = dimensionResource(id = R.dimen.spacing_double)),
                FeatureSectionData.settings,
                onSectionChildClick,
                context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            )
            // Signing out asks first: the tab's confirmation dialog.
            Text(
                text = stringResource(R.string.account_logout_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onSignOutClick)
                    .padding(dimensionResource(id = R.dimen.spacing_double)),
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }
}

/**
 * Shows an animated, clickable message chosen from (isLoading, isPhoneVerified). Traced cases:
 * null stays hidden with an empty label; (false, false) or (true, false) shows the help-us-verify
 * prompt; (true, true) shows the fully-verified text; (false, true) hides it.
 */
@Composable
fun VerifyLabel(
    pair: Pair<Boolean, Boolean>?,
    onVerifyLabelClick: () -> Unit
) {
    var label = ""
    var adVisible = false

    // let is inline, so calling stringResource inside its lambda is still a direct composable call
    // made by this function.
    pair?.let { (isLoading, isPhoneVerified) ->
        adVisible = true
        when {
            // Branch order matters: this combined condition must be tested before the plain
            // isPhoneVerified case, or it could never be reached.
            isPhoneVerified && isLoading -> {
                label = stringResource(R.string.your_account_is_fully_verified)
            }

            isPhoneVerified -> {
                adVisible = false
                label = ""
            }

            else -> {
                label = stringResource(R.string.help_us_verify_your_account)
            }
        }
    }

    // The Text animates in and out whenever adVisible changes, and tapping it while visible calls
    // onVerifyLabelClick.
    AnimatedVisibility(visible = adVisible) {
        Text(
            text = label,
            modifier = Modifier.clickable(onClick = onVerifyLabelClick)
        )
    }
}

/**
 * A fixed 88dp banner whose whole area is one click target. A cropped background image fills it,
 * and the icon and texts are layered over it.
 */
@Composable
fun NotificationWarning(
    onNotificationWarningClicked: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(88.dp)
            .clickable(onClick = onNotificationWarningClicked)
    ) {
        Image(
            painterResource(id = R.drawable.notification_warning),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 40dp circle filled with the theme surface color gives the warning icon a
            // contrasting backdrop, with the icon centered inside.
            Box(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.spacing_double))
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surface),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painterResource(id = R.drawable.notification_warning_icon),
                    contentDescription = null
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = dimensionResource(id = R.dimen.spacing_double))
                    .padding(vertical = dimensionResource(id = R.dimen.spacing_double))
            ) {
                // Both texts take the theme's onPrimary color rather than the ambient content
                // color, and the spacer between them sets their vertical gap.
                Text(
                    stringResource(R.string.notification_warning_title),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.headlineSmall
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_small)))
                Text(
                    stringResource(R.string.notification_warning_description),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
}
