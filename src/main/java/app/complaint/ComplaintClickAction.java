/*
 * Turns one screen event into a change on the complaint screen, and the variant fixed at
 * construction chooses which. Most variants fetch the activity's ComplaintViewModel and set one
 * flag in its ComplaintUiState flow, keeping every other field as read. Two variants close the
 * activity, one goes through the back dispatcher, and one checks subject and body before starting
 * a submit coroutine in the view model's scope. Nothing is cached between calls: the view model
 * and state are fetched again on each invoke, so one instance can be called many times.
 */
package app.complaint;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModelKt;

import com.selvinor.faq.complaint.ComplaintActivity;
import com.selvinor.faq.complaint.ComplaintViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComplaintClickAction implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 through 8 have their own cases, and any other value,
     * negatives included, falls to the default branch that clears the error.
     */
    public final int variant;
    /**
     * Source of the view model and the target of finish and back navigation, held for the action's
     * lifetime.
     */
    public final ComplaintActivity activity;

    public ComplaintClickAction(ComplaintActivity complaintActivity, int variant) {
        this.variant = variant;
        this.activity = complaintActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableStateFlow mutableStateFlow;
        Object value;
        MutableStateFlow mutableStateFlow2;
        Object value2;
        MutableStateFlow mutableStateFlow3;
        Object value3;
        MutableStateFlow mutableStateFlow5;
        Object value5;
        MutableStateFlow mutableStateFlow7;
        Object value6;
        Object value7;
        MutableStateFlow mutableStateFlow8;
        Object value8;
        int i = this.variant;
        ComplaintActivity complaintActivity = this.activity;
        // Each state change is a read-copy loop: it reads the current value, builds a copy and
        // repeats with a fresh read until compareAndSet accepts the replacement; the copy keeps
        // every other field.
        switch (i) {
            // Clears the sixth copy argument, the some-field-invalid flag that case 5 sets when
            // subject or body is empty.
            case 0:
                ComplaintViewModel viewModelOf = ComplaintActivity.viewModelOf(complaintActivity);
                do {
                    mutableStateFlow = viewModelOf.getState();
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, ((ComplaintUiState) value).copy(((ComplaintUiState) value).getSubject(), ((ComplaintUiState) value).getBody(), ((ComplaintUiState) value).getAttachmentData(), ((ComplaintUiState) value).isLoading(), ((ComplaintUiState) value).isError(), false, ((ComplaintUiState) value).getComplaintSuccess(), ((ComplaintUiState) value).getShowUploadedImagesLimit(), ((ComplaintUiState) value).getCanAddImage(), ((ComplaintUiState) value).getShowFileIsMoreThan1MbError(), ((ComplaintUiState) value).getShowImagePicker())));
                return Unit.INSTANCE;
            // Clears only the tenth copy argument, the flag for a file over 1 MB.
            case 1:
                ComplaintViewModel viewModelOf2 = ComplaintActivity.viewModelOf(complaintActivity);
                do {
                    mutableStateFlow2 = viewModelOf2.getState();
                    value2 = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value2, ((ComplaintUiState) value2).copy(((ComplaintUiState) value2).getSubject(), ((ComplaintUiState) value2).getBody(), ((ComplaintUiState) value2).getAttachmentData(), ((ComplaintUiState) value2).isLoading(), ((ComplaintUiState) value2).isError(), ((ComplaintUiState) value2).isSomeFieldInvalid(), ((ComplaintUiState) value2).getComplaintSuccess(), ((ComplaintUiState) value2).getShowUploadedImagesLimit(), ((ComplaintUiState) value2).getCanAddImage(), false, ((ComplaintUiState) value2).getShowImagePicker())));
                return Unit.INSTANCE;
            // Hides the image picker by setting the eleventh and last copy argument to false. Case
            // 4 sets the same argument to true.
            case 2:
                ComplaintViewModel viewModelOf3 = ComplaintActivity.viewModelOf(complaintActivity);
                do {
                    mutableStateFlow3 = viewModelOf3.getState();
                    value3 = mutableStateFlow3.getValue();
                } while (!mutableStateFlow3.compareAndSet(value3, ((ComplaintUiState) value3).copy(((ComplaintUiState) value3).getSubject(), ((ComplaintUiState) value3).getBody(), ((ComplaintUiState) value3).getAttachmentData(), ((ComplaintUiState) value3).isLoading(), ((ComplaintUiState) value3).isError(), ((ComplaintUiState) value3).isSomeFieldInvalid(), ((ComplaintUiState) value3).getComplaintSuccess(), ((ComplaintUiState) value3).getShowUploadedImagesLimit(), ((ComplaintUiState) value3).getCanAddImage(), ((ComplaintUiState) value3).getShowFileIsMoreThan1MbError(), false)));
                return Unit.INSTANCE;
            // Uses the activity's OnBackPressedDispatcher rather than finish, so registered back
            // callbacks run first and may consume the press.
            case 3:
                complaintActivity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            case 4:
                ComplaintViewModel viewModelOf4 = ComplaintActivity.viewModelOf(complaintActivity);
                do {
                    mutableStateFlow5 = viewModelOf4.getState();
                    value5 = mutableStateFlow5.getValue();
                } while (!mutableStateFlow5.compareAndSet(value5, ((ComplaintUiState) value5).copy(((ComplaintUiState) value5).getSubject(), ((ComplaintUiState) value5).getBody(), ((ComplaintUiState) value5).getAttachmentData(), ((ComplaintUiState) value5).isLoading(), ((ComplaintUiState) value5).isError(), ((ComplaintUiState) value5).isSomeFieldInvalid(), ((ComplaintUiState) value5).getComplaintSuccess(), ((ComplaintUiState) value5).getShowUploadedImagesLimit(), ((ComplaintUiState) value5).getCanAddImage(), ((ComplaintUiState) value5).getShowFileIsMoreThan1MbError(), true)));
                return Unit.INSTANCE;
            // Validates, then submits. Emptiness is judged by length only: a subject of one space
            // has length 1 and passes, while an empty subject with body "text" sets the invalid
            // flag and starts nothing.
            case 5:
                ComplaintViewModel viewModelOf5 = ComplaintActivity.viewModelOf(complaintActivity);
                MutableStateFlow mutableStateFlow12 = viewModelOf5.getState();
                // Either field being empty is enough to block submission. Both fields are read
                // from the current state value.
                if (((ComplaintUiState) mutableStateFlow12.getValue()).getSubject().length() == 0 || ((ComplaintUiState) mutableStateFlow12.getValue()).getBody().length() == 0) {
                    do {
                        value7 = mutableStateFlow12.getValue();
                    } while (!mutableStateFlow12.compareAndSet(value7, ((ComplaintUiState) value7).copy(((ComplaintUiState) value7).getSubject(), ((ComplaintUiState) value7).getBody(), ((ComplaintUiState) value7).getAttachmentData(), ((ComplaintUiState) value7).isLoading(), ((ComplaintUiState) value7).isError(), true, ((ComplaintUiState) value7).getComplaintSuccess(), ((ComplaintUiState) value7).getShowUploadedImagesLimit(), ((ComplaintUiState) value7).getCanAddImage(), ((ComplaintUiState) value7).getShowFileIsMoreThan1MbError(), ((ComplaintUiState) value7).getShowImagePicker())));
                } else {
                    // Subject and body are captured here, so edits made after this point do not
                    // change what the launched coroutine sends.
                    String str = ((ComplaintUiState) mutableStateFlow12.getValue()).getSubject();
                    String str2 = ((ComplaintUiState) mutableStateFlow12.getValue()).getBody();
                    // Starts SubmitComplaintCoroutine in the view model's scope with an empty
                    // extra context and default start. The work is tied to the view model rather
                    // than the activity and is cancelled with that scope.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModelOf5), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new SubmitComplaintCoroutine(viewModelOf5, str, str2).invoke(continuation));
                }
                return Unit.INSTANCE;
            // Dismisses the uploaded-images limit notice by setting the eighth copy argument to
            // false.
            case 6:
                ComplaintViewModel viewModelOf6 = ComplaintActivity.viewModelOf(complaintActivity);
                do {
                    mutableStateFlow7 = viewModelOf6.getState();
                    value6 = mutableStateFlow7.getValue();
                } while (!mutableStateFlow7.compareAndSet(value6, ((ComplaintUiState) value6).copy(((ComplaintUiState) value6).getSubject(), ((ComplaintUiState) value6).getBody(), ((ComplaintUiState) value6).getAttachmentData(), ((ComplaintUiState) value6).isLoading(), ((ComplaintUiState) value6).isError(), ((ComplaintUiState) value6).isSomeFieldInvalid(), ((ComplaintUiState) value6).getComplaintSuccess(), false, ((ComplaintUiState) value6).getCanAddImage(), ((ComplaintUiState) value6).getShowFileIsMoreThan1MbError(), ((ComplaintUiState) value6).getShowImagePicker())));
                return Unit.INSTANCE;
            // Cases 7 and 8 both call finish directly and do not pass through the back dispatcher
            // as case 3 does.
            case 7:
                complaintActivity.finish();
                return Unit.INSTANCE;
            case 8:
                complaintActivity.finish();
                return Unit.INSTANCE;
            // Any unlisted variant clears the error by putting null in the fifth copy argument, so
            // isError holds an object reference rather than a primitive boolean.
            default:
                ComplaintViewModel viewModelOf7 = ComplaintActivity.viewModelOf(complaintActivity);
                do {
                    mutableStateFlow8 = viewModelOf7.getState();
                    value8 = mutableStateFlow8.getValue();
                } while (!mutableStateFlow8.compareAndSet(value8, ((ComplaintUiState) value8).copy(((ComplaintUiState) value8).getSubject(), ((ComplaintUiState) value8).getBody(), ((ComplaintUiState) value8).getAttachmentData(), ((ComplaintUiState) value8).isLoading(), null, ((ComplaintUiState) value8).isSomeFieldInvalid(), ((ComplaintUiState) value8).getComplaintSuccess(), ((ComplaintUiState) value8).getShowUploadedImagesLimit(), ((ComplaintUiState) value8).getCanAddImage(), ((ComplaintUiState) value8).getShowFileIsMoreThan1MbError(), ((ComplaintUiState) value8).getShowImagePicker())));
                return Unit.INSTANCE;
        }
    }
}
