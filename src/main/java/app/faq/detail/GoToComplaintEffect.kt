/*
 * Opens ComplaintActivity and then calls showSheet on the activity's view model, but only when the
 * ui state's goToComplaintActivity flag is true; otherwise it does nothing.
 */
package app.faq.detail

import android.content.Intent
import com.selvinor.faq.complaint.ComplaintActivity
import com.selvinor.faq.detail.DetailFaqActivity
import runtime.MutableState

/** * Opens the complaint screen.  * @param state state  * @param activity activity  */
suspend fun goToComplaint(
    state: MutableState<DetailFaqUiState>,
    activity: DetailFaqActivity
) {
    if (state.value.goToComplaintActivity) {
        val intent = Intent(activity, ComplaintActivity::class.java)
        activity.startActivity(intent)
        val viewModel = activity.viewModel
        viewModel.showSheet()
    }
}
