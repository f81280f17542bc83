/*
 * Returns a suspend block that reads the menu UI state once per run and turns pending navigation
 * flags into activity launches. A set detail flag opens PpobActivity with optional extras, and a
 * set share flag opens a share chooser. Each branch calls resetState after launching.
 */
package app.melsato.ui

import android.content.Intent
import androidx.compose.runtime.State
import com.selvinor.ppob_menu.PpobActivity
import com.selvinor.ppob_menu.PpobMenuActivity
import com.selvinor.ppob_menu.R
import kotlinx.coroutines.CoroutineScope

fun observeStateForNavigation(
    activity: PpobMenuActivity,
    stateHolder: State<PpobMenuUiState>,
): suspend CoroutineScope.() -> Unit = {
    val (isGoToPpobDetail, ppobModel) = stateHolder.value.goToPpobDetail
    if (isGoToPpobDetail) {
        // Title and route become extras only when they are non-null, so either one may be absent
        // from the intent.
        val route = ppobModel.route
        Intent(activity, PpobActivity::class.java).apply {
            // PpobActivity must read these exact extra keys.
            ppobModel.title?.let { title ->
                putExtra("PpobFeatureTitle", title)
            }
            route?.let { item ->
                putExtra("RouteAndQueryPpobUrl", item)
            }
            activity.startActivity(this)
        }
        // Called after startActivity, so the state is reset once the launch has been requested.
        activity.viewModel.resetState()
    }
    val (isGoToShare, couponUrl) = stateHolder.value.goToShare
    if (isGoToShare) {
        Intent().run {
            action = Intent.ACTION_SEND
            // The coupon URL fills the share message format.
            putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.coupon_detail_share_description_message, couponUrl))
            type = "text/plain"
            val shareIntent = Intent.createChooser(this, activity.getString(R.string.text_view_quickbook_detail_button_share))

            activity.startActivity(shareIntent)
        }
        // The share flag is read from stateHolder.value after any detail reset, so it reflects the
        // state at that point.
        activity.viewModel.resetState()
    }
}
