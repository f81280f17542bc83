package app.databinding

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.selvinor.base_ui.SelvinorTextInputLayout

/**
 * View binding of layout/dialog_download_history (the history download sheet): the e-mail field and
 * its layout (which shows the e-mail error), the start and end date fields, cancel and send.
 */
class DownloadHistoryBinding(
    private val rootView: LinearLayout,
    val cancelButton: MaterialButton,
    val searchInput: TextInputEditText,
    val startDateInput: TextInputEditText,
    val endDateInput: TextInputEditText,
    val searchButton: MaterialButton,
    val dateErrorLayout: SelvinorTextInputLayout,
    val endDateLayout: SelvinorTextInputLayout,
    val descriptionText: MaterialTextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView
}
