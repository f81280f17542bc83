/*
 * Builds the onboarding UI in Jetpack Compose, along with a few helpers around it. OnboardingPage
 * lays out one image, title and subtitle from resource ids, and createOnboardingPages supplies
 * four such id triples. WelcomeScreen hands its three callbacks to OnboardingScreenContent inside
 * a Surface. ProgressSection places ColorSwatches and FooterLinks side by side, stretching the
 * links column to the swatch column's intrinsic height. Text comes through resolveString, which
 * reads LocalContext and so must run during composition, while setLightStatusBars is plain code
 * that branches on API level.
 */
package app.onboarding

import android.os.Build
import android.view.Window
import android.view.WindowInsetsController
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import app.home.OnboardingScreenContent
import app.onboarding2.OnboardingPageItem

/**
 * Onboarding flow composables.
 */
abstract class OnboardingScreens {
    /**
     * Subclasses must implement onUpdate; nothing in the companion object calls it.
     */
    abstract fun onUpdate()

    companion object {
        /**
         * One onboarding page: image, title, subtitle
         */
        @JvmStatic
        @Composable
        fun OnboardingPage(
            modifier: Modifier,
            imageRes: Int,
            titleRes: Int,
            subtitleRes: Int
        ) {
            // The Box always fills its parent and ignores the caller's modifier; that modifier
            // only reaches the Image, so callers size the picture, not the page.
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // Box aligns children top-start, and fillMaxHeight(0.8f) keeps the column in the
                // top 80% of it, so on a 1000 px box the content centres around 400 px rather than
                // 500 px.
                Column(
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(2131166022))
                        .fillMaxWidth()
                        .fillMaxHeight(0.8f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Onboarding image
                    Image(
                        painter = painterResource(imageRes),
                        contentDescription = null,
                        modifier = modifier
                    )

                    // Gaps come from dimension resources rather than literal dp values, so they
                    // follow the app's resource configuration.
                    Spacer(modifier = Modifier.height(dimensionResource(2131166026)))

                    // Title
                    Text(
                        text = resolveString(titleRes),
                        style = MaterialTheme.typography.displayMedium,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(dimensionResource(2131166029)))

                    // Subtitle
                    Text(
                        text = resolveString(subtitleRes),
                        style = MaterialTheme.typography.bodyLarge,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }

        /**
         * Colour swatches beside the footer links, with side spacers.
         */
        @JvmStatic
        @Composable
        fun ProgressSection() {
            // The section takes 70% of the available height and centres the row inside it.
            Box(
                modifier = Modifier.fillMaxHeight(0.7f),
                contentAlignment = Alignment.Center
            ) {
                // Intrinsic height lets the links column match the swatch column's height
                Row(
                    modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Left spacer
                    Spacer(modifier = Modifier.fillMaxWidth(0.15f))

                    // Swatches are measured at their natural width; their height sets the row's
                    // intrinsic minimum that FooterLinks then fills.
                    ColorSwatches()

                    // weight(1f) gives the links whatever width is left once the unweighted
                    // children have been measured.
                    FooterLinks(Modifier.weight(1f))

                    // Right spacer
                    Spacer(modifier = Modifier.fillMaxWidth(0.15f))
                }
            }
        }

        /**
         * Four bordered circles separated by an image between each pair.
         */
        @JvmStatic
        @Composable
        fun ColorSwatches() {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Border colours of the four circles
                val swatches = listOf(
                    Color.White,
                    Color(0xFF001A57),
                    Color(0xFF0952C3),
                    Color.Black
                )
                // Even indices 0, 2, 4 and 6 draw circles using swatches[0] to swatches[3], and
                // odd indices 1, 3 and 5 draw the separator, giving circle, image, circle and so
                // on: four circles and three images.
                repeat(7) { index ->
                    if (index % 2 == 0) {
                        // Clipping before background keeps the surface fill circular, and the 8 dp
                        // border is drawn inside the 32 dp bounds, leaving a 16 dp filled centre.
                        Box(
                            modifier = Modifier
                                .width(32.dp)
                                .height(32.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.surface)
                                .border(8.dp, swatches[index / 2], CircleShape)
                        )
                    } else {
                        // The same spacer height sits above and below each separator image, so it
                        // stays centred between its two circles.
                        Spacer(modifier = Modifier.height(dimensionResource(2131166023)))
                        Image(
                            painter = painterResource(2131231169),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.height(dimensionResource(2131166023)))
                    }
                }
            }
        }

        /**
         * Label/value pairs spread over the full height.
         */
        @JvmStatic
        @Composable
        fun FooterLinks(scaffoldHandler: Modifier) {
            // The caller's modifier comes first so the row's weight applies. fillMaxHeight then
            // fills the intrinsic-height row, and SpaceBetween pins the first pair to the top and
            // the last to the bottom, spacing the middle two evenly.
            Column(
                modifier = scaffoldHandler.fillMaxHeight().padding(start = dimensionResource(2131166022)),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // Each Pair is a label string id to a value string id, and list order is the
                // top-to-bottom display order.
                listOf(
                    2131952548 to 2131951974,
                    2131951724 to 2131951725,
                    2131951689 to 2131951979,
                    2131952377 to 2131952816
                ).forEach { (labelRes, valueRes) ->
                    Column {
                        // Each label is shown in headlineMedium above its value in bodyLarge.
                        Text(
                            text = resolveString(labelRes),
                            style = MaterialTheme.typography.headlineMedium
                        )
                        Text(
                            text = resolveString(valueRes),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }
        }

        /**
         * Onboarding screen: surface hosting the onboarding content.
         */
        @JvmStatic
        @Composable
        fun WelcomeScreen(
            onStartUsingAppClicked: () -> Unit,
            onMemberLoginClicked: () -> Unit,
            onPageChangeListener: (Int) -> Unit
        ) {
            Surface {
                // Callbacks are passed by name because the parameter names differ, so
                // onStartUsingAppClicked becomes onStartClick and onMemberLoginClicked becomes
                // onLoginClick.
                OnboardingScreenContent(
                    onPageChanged = onPageChangeListener,
                    onStartClick = onStartUsingAppClicked,
                    onLoginClick = onMemberLoginClicked
                )
            }
        }

        /**
         * Create onboarding pages
         */
        @JvmStatic
        fun createOnboardingPages(): List<OnboardingPageItem> {
            // List order is page order, and each item bundles a drawable id with title and
            // subtitle string ids, matching the three resource parameters of OnboardingPage.
            return listOf(
                OnboardingPageItem(
                    imageRes = 2131231210,
                    titleRes = 2131952751,
                    subtitleRes = 2131952369
                ),
                OnboardingPageItem(
                    imageRes = 2131231133,
                    titleRes = 2131952371,
                    subtitleRes = 2131952370
                ),
                OnboardingPageItem(
                    imageRes = 2131230984,
                    titleRes = 2131952373,
                    subtitleRes = 2131952372
                ),
                OnboardingPageItem(
                    imageRes = 2131231130,
                    titleRes = 2131952375,
                    subtitleRes = 2131952374
                )
            )
        }

        /**
         * Uses the API 30 implementation where available, the legacy one otherwise.
         */
        @JvmStatic
        fun setLightStatusBars(window: Window, isLight: Boolean) {
            // Build.VERSION_CODES.R is API 30, the first level with the platform
            // WindowInsetsController.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The second argument is a mask limiting the change to the light-status-bar flag,
                // so passing 0 clears only that flag and leaves other appearance bits untouched;
                // if insetsController is null, the ?. call does nothing.
                window.insetsController?.setSystemBarsAppearance(
                    if (isLight) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // Below API 30, WindowCompat builds a compat controller from the decor view, and
                // the same boolean sets or clears light status bars.
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
            }
        }

        /**
         * Resolves a string resource from the current context's resources.
         */
        @JvmStatic
        @Composable
        fun resolveString(@StringRes resId: Int): String {
            // Reading LocalContext.current limits this to composable callers, and getString throws
            // Resources.NotFoundException for an id with no string resource.
            return LocalContext.current.resources.getString(resId)
        }

        /**
         * Resolve formatted string with arguments.
         */
        @JvmStatic
        @Composable
        fun resolveFormattedString(@StringRes resId: Int, vararg args: Any): String {
            // The spread operator passes each element of args as its own format argument; without
            // it, the array would reach getString as a single argument.
            return LocalContext.current.resources.getString(resId, *args)
        }
    }
}
