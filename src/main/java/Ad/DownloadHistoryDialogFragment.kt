/*
 * Runs the download-history search dialog: onCreateView inflates the layout, checks every required
 * child view and builds DownloadHistoryBinding, and onViewCreated then connects clicks, search
 * text and view-model values to DownloadHistoryHandler instances chosen by a kind number. User
 * input flows into DownloadHistoryViewModel, and the view model's observable values flow back
 * through observers tied to the view lifecycle, so the handlers update fields, pickers and
 * dialogs. The binding field is the shared state: it exists only between onCreateView and
 * onDestroyView, and the handlers dereference it with !!. After wiring, a DownloadCollector
 * coroutine fills searchResult, which prefills the search field.
 */
package Ad

import app.compose.factory.ChangeListenerAdapter
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelStoreOwner
import selectvehicle.BaseFragment
import app.databinding.DownloadHistoryBinding
import androidx.viewbinding.ViewBindings
import app.ui.ViewClickBinder
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.selvinor.base_ui.SelvinorTextInputLayout
import com.selvinor.user_activity.download_history.DownloadHistoryViewModel
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import kotlin.jvm.internal.Reflection

class DownloadHistoryDialogFragment : BaseFragment() {

    /**
     * Set only when onCreateView finds all required views, and cleared in onDestroyView; any
     * handler or watcher that reads it outside that window hits the !! on null and throws.
     */
    var binding: DownloadHistoryBinding? = null
    /**
     * Resolved on first access via getViewModel, so the view model comes from this fragment's own
     * ViewModelStore and is shared by every handler created for this fragment.
     */
    val viewModelDelegate: ViewModelLazy<DownloadHistoryViewModel>

    /**
     * The default does nothing; a caller may replace it to be told each time the dialog is
     * dismissed, whether by the cancel button, the alert's OK or any other dismissal.
     */
    var onDismissCallback: Function0<Unit> = {}

    /**
     * Builds the view-model delegate by hand: the owner is the fragment itself, wrapped in an
     * unsynchronised lazy, so it must be touched from one thread only; the store and creation
     * extras both come from that owner, and the factory from defaultViewModelProviderFactory.
     */
    init {
        val factoryLambda = { this }
        val initializer = { factoryLambda() as ViewModelStoreOwner }
        val lazy = lazy(LazyThreadSafetyMode.NONE, initializer)
        val viewModelClass = DownloadHistoryViewModel::class
        val storeProducer = { lazy.value.viewModelStore }
        val factoryProducer = { (lazy.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras }
        // Arguments are, in order, the class, the store producer, the factory producer and the
        // extras producer; none of them is evaluated until value is first read.
        viewModelDelegate = ViewModelLazy(
            viewModelClass,
            storeProducer,
            { defaultViewModelProviderFactory },
            factoryProducer
        )
    }

    /**
     * Checks the required children one at a time, nested so the cancel button is tested first; the
     * first absent view throws NullPointerException naming its resource, and the binding is built
     * only when all are present. The icon and the inner layout must exist even though the binding
     * does not keep them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view; the
        // container only supplies layout parameters.
        val view = inflater.inflate(2131558471, container, false)
        val btnCancel = ViewBindings.findChildViewById<View>(view, 2131361977) as MaterialButton?
        if (btnCancel != null) {
            val etSearchInput = ViewBindings.findChildViewById<View>(view, 2131362172) as TextInputEditText?
            if (etSearchInput != null) {
                val startDateInput = ViewBindings.findChildViewById<View>(view, 2131362173) as TextInputEditText?
                if (startDateInput != null) {
                    val endDateInput = ViewBindings.findChildViewById<View>(view, 2131362177) as TextInputEditText?
                    if (endDateInput != null) {
                        val iconView = ViewBindings.findChildViewById<View>(view, 2131362369) as ImageView?
                        if (iconView != null) {
                            val innerLayout = ViewBindings.findChildViewById<View>(view, 2131362431) as LinearLayout?
                            if (innerLayout != null) {
                                val btnSearch = ViewBindings.findChildViewById<View>(view, 2131362575) as MaterialButton?
                                if (btnSearch != null) {
                                    val startDateLayout = ViewBindings.findChildViewById<View>(view, 2131362832) as SelvinorTextInputLayout?
                                    if (startDateLayout != null) {
                                        val endDateLayout = ViewBindings.findChildViewById<View>(view, 2131362833) as SelvinorTextInputLayout?
                                        if (endDateLayout != null) {
                                            val descriptionText = ViewBindings.findChildViewById<View>(view, 2131362896) as MaterialTextView?
                                            if (descriptionText != null) {
                                                // The layout's root must be a LinearLayout,
                                                // otherwise this cast throws.
                                                val root = view as LinearLayout
                                                binding = DownloadHistoryBinding(root, btnCancel, etSearchInput, startDateInput, endDateInput, btnSearch, startDateLayout, endDateLayout, descriptionText)
                                                return root
                                            }
                                            // getResourceName turns the numeric id into its
                                            // package:type/name form for the exception message.
                                            val missingId = 2131362896
                                            throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)))
                                        }
                                        val missingId2 = 2131362833
                                        throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId2)))
                                    }
                                    val missingId3 = 2131362832
                                    throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId3)))
                                }
                                val missingId4 = 2131362575
                                throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId4)))
                            }
                            val missingId5 = 2131362431
                            throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId5)))
                        }
                        val missingId6 = 2131362369
                        throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId6)))
                    }
                    val missingId7 = 2131362177
                    throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId7)))
                }
                val missingId8 = 2131362173
                throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId8)))
            }
            val missingId9 = 2131362172
            throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId9)))
        }
        val missingId10 = 2131361977
        throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId10)))
    }

    /** Closes the dialog (the download-sent message's OK, ActionThunk kind 2). */
    fun closeDialog() = dismiss()

    /**
     * Drops the binding along with the view so the old hierarchy is not kept alive after the view
     * is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Super runs first, then the caller's callback; this fires for dismissals from the cancel
     * button as well as from the alert's OK.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback.invoke()
    }

    /**
     * Needs the binding set by onCreateView. Clicks map to handler kinds 1 (start date), 2 (end
     * date), 3 (cancel) and 4 (search); each observer below maps one view-model value to its own
     * kind and uses the view lifecycle owner, so it stops when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewClickBinder.bindClickHandler(binding!!.startDateInput, DownloadHistoryHandler(this, 1))
        ViewClickBinder.bindClickHandler(binding!!.endDateInput, DownloadHistoryHandler(this, 2))
        // The trimmed text drives search enablement, so "  ab " is checked as "ab".
        binding!!.searchInput.doAfterTextChanged { getViewModel().updateSearchEnabled(it.toString().trim()) }
        ViewClickBinder.bindClickHandler(binding!!.cancelButton, DownloadHistoryHandler(this, 3))
        ViewClickBinder.bindClickHandler(binding!!.searchButton, DownloadHistoryHandler(this, 4))

        // Each message value shows the download-sent alert through kind 0.
        getViewModel().messageEvent.observe(getViewLifecycleOwner(), ChangeListenerAdapter(2, DownloadHistoryHandler(this, 0)))
        getViewModel().isLoading.observe(getViewLifecycleOwner(), ChangeListenerAdapter(2, DownloadHistoryHandler(this, 7)))
        getViewModel().errorInfo.observe(getViewLifecycleOwner(), ChangeListenerAdapter(2, DownloadHistoryHandler(this, 8)))
        getViewModel().hasDateError.observe(getViewLifecycleOwner(), ChangeListenerAdapter(2, DownloadHistoryHandler(this, 9)))
        getViewModel().canSearch.observe(getViewLifecycleOwner(), ChangeListenerAdapter(2, DownloadHistoryHandler(this, 10)))
        getViewModel().startDate.observe(getViewLifecycleOwner(), ChangeListenerAdapter(2, DownloadHistoryHandler(this, 11)))
        getViewModel().endDate.observe(getViewLifecycleOwner(), ChangeListenerAdapter(2, DownloadHistoryHandler(this, 12)))
        // Picker requests make a round trip: kinds 13 and 14 build the pickers, their positive
        // buttons call kinds 6 and 5, which write startDate and endDate, and the observers above
        // then refresh the fields through kinds 11 and 12.
        getViewModel().startDatePickerRequest.observe(getViewLifecycleOwner(), ChangeListenerAdapter(2, DownloadHistoryHandler(this, 13)))
        getViewModel().rangePickerRequest.observe(getViewLifecycleOwner(), ChangeListenerAdapter(2, DownloadHistoryHandler(this, 14)))
        // Kind 15 falls into the handler's else branch, which copies each result string into the
        // search field; the field's text listener then recomputes search enablement.
        getViewModel().searchResult.observe(getViewLifecycleOwner(), ChangeListenerAdapter(2, DownloadHistoryHandler(this, 15)))

        val viewModel = getViewModel()
        // The coroutine belongs to the view model's scope, not the view, so it keeps running if
        // the view goes away; the lifecycle-bound observer does not deliver to a destroyed view.
        viewModel.viewModelScope.launch { DownloadCollector(viewModel).collect() }
    }

    /**
     * The first call creates or fetches the view model from the fragment's store; later calls
     * return the same instance.
     */
    fun getViewModel(): DownloadHistoryViewModel {
        return viewModelDelegate.value as DownloadHistoryViewModel
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
