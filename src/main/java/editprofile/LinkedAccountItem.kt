/*
 * Draws one fixed-height row for a linked account: an icon, a title and a text action. The
 * action's label switches between a disconnect string and a connect string by isLinked. The row
 * keeps no state: the caller supplies the linked status, user name and click handler, and the same
 * onClick runs whether or not the account is linked.
 */
package editprofile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.TextAction

@Composable
fun LinkedAccountItem(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    title: String,
    isLinked: Boolean = false,
    userName: String = "",
    onClick: () -> Unit
) {
    // The row is 56dp tall and full width; each child centres itself vertically through its own
    // align modifier.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
    ) {
        // A null contentDescription leaves the icon out of accessibility, so screen readers skip
        // it.
        Image(
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.edit_profile_margin_s))
                .width(24.dp)
                .height(24.dp)
                .align(Alignment.CenterVertically),
            painter = painterResource(id = iconRes),
            contentDescription = null
        )
        // weight(1f, fill = false) limits the title to the width left after the icon and action,
        // and fillMaxWidth then fills that share, so a long title narrows instead of pushing the
        // action off the row.
        Text(
            text = title,
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.edit_profile_linked_title_margin))
                .weight(1f, fill = false)
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .align(Alignment.CenterVertically),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium
        )
        // The test tag is the user name, so it is empty when no name is passed.
        TextAction(
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.edit_profile_margin_xl))
                .wrapContentWidth()
                .align(Alignment.CenterVertically)
                .testTag(
                    userName
                ),
            text = stringResource(
                id = if (isLinked) R.string.disconnect
                else R.string.or_onboarding_verification_label_connect_with
            ),
            onClick = onClick
        )
    }
}
