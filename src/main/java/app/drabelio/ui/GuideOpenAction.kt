/*
 * When goToOnStreetGuide is set, starts the guide web view activity and then calls clearSelection;
 * while the flag is false it does nothing.
 */
package app.drabelio.ui

import android.content.Intent
import androidx.compose.runtime.State
import com.selvinor.drabelio.CreateOnStreetTicketActivity
import com.selvinor.drabelio.guide.OnStreetGuideWebViewActivity

class GuideOpenAction(
    private val state: State<OnStreetTicketUiState>,
    private val context: CreateOnStreetTicketActivity
) {
    operator fun invoke() {
        if (state.value.goToOnStreetGuide) {
            context.startActivity(Intent(context, OnStreetGuideWebViewActivity::class.java))
            context.viewModel.clearSelection()
        }
    }
}
