/*
 * When the state's goToComplaintActivity flag is true, opens ComplaintActivity from the FAQ
 * activity and then calls the view model's reset. A false flag does nothing.
 */
package app.checkout.ui

import android.content.Intent
import androidx.compose.runtime.State
import com.selvinor.faq.FaqActivity
import com.selvinor.faq.complaint.ComplaintActivity

internal class GoToComplaintLambda(
    private val state: State<FaqUiState>,
    private val activity: FaqActivity
) {
    suspend operator fun invoke() {
        if (state.value.goToComplaintActivity) {
            val intent = Intent(activity, ComplaintActivity::class.java)
            activity.startActivity(intent)
            activity.viewModel.reset()
        }
    }
}
