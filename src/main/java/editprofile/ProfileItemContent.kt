/*
 * Draws the header item of a lazy list. It shows a row with a settings icon beside a title and a
 * subtitle, with a separate heading below the row. All spacing comes from dimension resources, so
 * the look can change without touching this code. The value is a composable lambda with
 * LazyItemScope as receiver, so it can be passed straight to a LazyColumn item.
 */
package editprofile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.selvinor.profile.R

val ProfileItemContent: @Composable LazyItemScope.() -> Unit = {
    Column {
        // Horizontal padding is applied first, then bottom padding, so the row is inset on both
        // sides and pushed away from the heading below.
        Row(
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.spacing_extra_large)).padding(bottom = dimensionResource(id = R.dimen.spacing_extra_large)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null contentDescription makes accessibility services skip the icon. The drawable
            // comes from a different R class than the strings.
            Image(painter = painterResource(id = com.selvinor.app.R.drawable.ic_note_settings), contentDescription = null)
            // The start padding keeps the title and subtitle away from the icon.
            Column(modifier = Modifier.padding(start = dimensionResource(id = R.dimen.spacing_extra_large))) {
                Text(
                    text = stringResource(id = R.string.lbl_normal_users_title_high),
                    modifier = Modifier.fillMaxWidth(fraction = 1f).padding(bottom = dimensionResource(id = R.dimen.spacing_small)),
                    style = MaterialTheme.typography.c)
                Text(
                    text = stringResource(id = R.string.profile_select_profile_subtitle),
                    modifier = Modifier.fillMaxWidth(fraction = 1f),
                    style = MaterialTheme.typography.k)
            }
        }

        // The heading uses the same horizontal inset as the row, plus a small top gap.
        Text(
            text = stringResource(id = R.string.profile_select_heading),
            modifier = Modifier.fillMaxWidth(fraction = 1f).padding(horizontal = dimensionResource(id = R.dimen.spacing_extra_large)).padding(top = dimensionResource(id = R.dimen.spacing_small)),
            style = MaterialTheme.typography.k)
    }
}
