/*
 * One callable object serves several complaint-screen events, chosen by `kind` and fed a single
 * untyped argument. Kinds 0 and 1 launch an attachment upload for a String path, kind 2 removes
 * the attachment at an Int index, 3 stores the subject, and any other kind stores the body. Each
 * branch looks up the activity's view model on every call and always returns Unit.
 */
package app.complaint

import app.attachment.picker.AttachmentModel
import androidx.lifecycle.viewModelScope
import com.selvinor.faq.complaint.ComplaintActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ComplaintCallbacks(
    val activity: ComplaintActivity,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                val s = o as String
                val vm = ComplaintActivity.viewModelOf(activity)
                // The upload runs in viewModelScope, so it is cancelled together with the view
                // model, and invoke returns before the upload finishes.
                vm.viewModelScope.launch { app.complaint.UploadAttachmentCoroutine(vm, s)() }
                return Unit
            }
            1 -> {
                val s = o as String
                val vm = ComplaintActivity.viewModelOf(activity)
                vm.viewModelScope.launch { app.complaint.UploadAttachmentCoroutine(vm, s)() }
                return Unit
            }
            2 -> {
                // The cast throws unless the argument is an Int.
                val index = o as Int
                val vm = ComplaintActivity.viewModelOf(activity)
                // The same index is removed from attachments and from photos, so the two lists
                // must stay the same length and order. An index out of range throws here before
                // any state is updated.
                vm.attachments.removeAt(index)
                vm.photos.removeAt(index)
                // Models are rebuilt with fresh positions, so removing index 1 from three items
                // leaves models numbered 0 and 1. canAddImage is true while 3 or fewer attachments
                // remain. For example, going from 4 to 3 attachments turns it true.
                vm.state.update { it.copy(attachmentData = vm.attachments.mapIndexed { i, s -> AttachmentModel(i, s) }, canAddImage = vm.attachments.size <= 3) }
                return Unit
            }
            3 -> {
                val s = o as String
                val vm = ComplaintActivity.viewModelOf(activity)
                vm.state.update { it.copy(subject = s) }
                return Unit
            }
            else -> {
                val s = o as String
                val vm = ComplaintActivity.viewModelOf(activity)
                vm.state.update { it.copy(body = s) }
                return Unit
            }
        }
    }
}
