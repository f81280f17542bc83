package app.profile.ui

// ProfileComponents.FeatureSection, moved out of ProfileComponents.kt unchanged: it lists the account's
// sections as FeatureSectionData, a class no file declares. This file stays out of the build.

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.compose.shimmerEffect
import app.ui.showItemCount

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
        Column(
            modifier = Modifier
                .background(color = colorResource(id = R.color.white_with_tint)),
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            // Each item is destructured as (iconRes, textRes). Every row gets the same version
            // string, but only the update-check row displays it.
            for ((iconRes, textRes) in featureSection.items) {
                Surface {
                    AppVersionRow(iconRes, textRes, version, onSectionChildClick)
                }
            }
        }
    }
}
