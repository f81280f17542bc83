/*
 * Draws one cell of the home menu grid: a 40dp icon over the item's name, with the whole column
 * clickable and tagged for tests by the item's action type. The icon's resource type decides how
 * it is drawn. A raw resource is treated as a Lottie animation, and anything else is painted as a
 * still image.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * One service of the home menu grid: its icon over its name; a tap hands the item to [onClick]. An
 * icon that is an animation (a raw resource) plays once.
 */
@Composable
fun HomeMenu(item: HomeMenuModel, onClick: (HomeMenuModel) -> Unit) {
    // Clickable comes before padding, so the 8dp margin is also tappable. The tag joins "homeMenu"
    // with the action type, for example "homeMenuQrMenu".
    Column(
        modifier = Modifier
            .clickable { onClick(item) }
            .padding(8.dp)
            .testTag("homeMenu" + item.actionType),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The type name is the resource folder's kind, for example "raw" for res/raw and
        // "drawable" for res/drawable. The icon must be a real resource id, or Android throws
        // Resources.NotFoundException here.
        if (LocalContext.current.resources.getResourceTypeName(item.icon) == "raw") {
            // The composition loads asynchronously and is null until it is parsed, so the
            // animation slot stays blank for the first frames.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(item.icon))
            LottieAnimation(composition = composition, modifier = Modifier.size(40.dp))
        } else {
            Image(painter = painterResource(item.icon), contentDescription = item.name, modifier = Modifier.size(40.dp))
        }
        Text(
            text = item.name,
            style = MaterialTheme.typography.labelMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 4.dp)
        )
    }
}
