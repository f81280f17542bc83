package app.complaint;

import Af.H_2;

import Df.C0_2;

import O2.X_2;

import com.selvinor.faq.complaint.ComplaintActivity;
import com.selvinor.faq.complaint.ComplaintViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each variant number selects one click handler for the complaint screen. Any value above 7 other
 * than 8 falls through to the default branch.
 */
public final class ComplaintClickAction implements Function0 {
    public final int variant;
    public final ComplaintActivity activity;

    public ComplaintClickAction(ComplaintActivity complaintActivity, int variant) {
        this.variant = variant;
        this.activity = complaintActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        C0_2 mutableStateFlow;
        Object value;
        C0_2 mutableStateFlow2;
        Object value2;
        C0_2 mutableStateFlow3;
        Object value3;
        C0_2 mutableStateFlow5;
        Object value5;
        C0_2 mutableStateFlow7;
        Object value6;
        Object value7;
        C0_2 mutableStateFlow8;
        Object value8;
        int i = this.variant;
        ComplaintActivity complaintActivity = this.activity;
        // Each state change is a read-copy loop: it reads the current value, builds a copy and
        // repeats with a fresh read until l accepts the replacement. In the copy$default mask a
        // set bit keeps the current field.
        switch (i) {
            case 0:
                ComplaintViewModel viewModelOf = ComplaintActivity.viewModelOf(complaintActivity);
                do {
                    mutableStateFlow = viewModelOf.state;
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.l(value, ComplaintUiState.copy$default((ComplaintUiState) value, null, null, null, false, null, false, false, false, false, false, false, 2015)));
                return Unit.INSTANCE;
            case 1:
                ComplaintViewModel viewModelOf2 = ComplaintActivity.viewModelOf(complaintActivity);
                do {
                    mutableStateFlow2 = viewModelOf2.state;
                    value2 = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.l(value2, ComplaintUiState.copy$default((ComplaintUiState) value2, null, null, null, false, null, false, false, false, false, false, false, 1535)));
                return Unit.INSTANCE;
            case 2:
                ComplaintViewModel viewModelOf3 = ComplaintActivity.viewModelOf(complaintActivity);
                do {
                    mutableStateFlow3 = viewModelOf3.state;
                    value3 = mutableStateFlow3.getValue();
                } while (!mutableStateFlow3.l(value3, ComplaintUiState.copy$default((ComplaintUiState) value3, null, null, null, false, null, false, false, false, false, false, false, 1023)));
                return Unit.INSTANCE;
            case 3:
                complaintActivity.getOnBackPressedDispatcher().d();
                return Unit.INSTANCE;
            case 4:
                ComplaintViewModel viewModelOf4 = ComplaintActivity.viewModelOf(complaintActivity);
                do {
                    mutableStateFlow5 = viewModelOf4.state;
                    value5 = mutableStateFlow5.getValue();
                } while (!mutableStateFlow5.l(value5, ComplaintUiState.copy$default((ComplaintUiState) value5, null, null, null, false, null, false, false, false, false, false, true, 1023)));
                return Unit.INSTANCE;
            case 5:
                ComplaintViewModel viewModelOf5 = ComplaintActivity.viewModelOf(complaintActivity);
                C0_2 mutableStateFlow12 = viewModelOf5.state;
                // If the subject or the body is empty, no submission starts. Only the sixth field
                // is set to true, using the same 2015 mask that case 0 uses to set it to false.
                if (((ComplaintUiState) mutableStateFlow12.getValue()).subject.length() == 0 || ((ComplaintUiState) mutableStateFlow12.getValue()).body.length() == 0) {
                    do {
                        value7 = mutableStateFlow12.getValue();
                    } while (!mutableStateFlow12.l(value7, ComplaintUiState.copy$default((ComplaintUiState) value7, null, null, null, false, null, true, false, false, false, false, false, 2015)));
                } else {
                    String str = ((ComplaintUiState) mutableStateFlow12.getValue()).subject;
                    String str2 = ((ComplaintUiState) mutableStateFlow12.getValue()).body;
                    // Subject and body are taken from the state as it stands at this moment and
                    // handed to the coroutine.
                    H_2.m(X_2.h(viewModelOf5), null, 0, new SubmitComplaintCoroutine(viewModelOf5, str, str2, null), 3);
                }
                return Unit.INSTANCE;
            case 6:
                ComplaintViewModel viewModelOf6 = ComplaintActivity.viewModelOf(complaintActivity);
                do {
                    mutableStateFlow7 = viewModelOf6.state;
                    value6 = mutableStateFlow7.getValue();
                } while (!mutableStateFlow7.l(value6, ComplaintUiState.copy$default((ComplaintUiState) value6, null, null, null, false, null, false, false, false, false, false, false, 1919)));
                return Unit.INSTANCE;
            case 7:
                complaintActivity.finish();
                return Unit.INSTANCE;
            case 8:
                complaintActivity.finish();
                return Unit.INSTANCE;
            default:
                ComplaintViewModel viewModelOf7 = ComplaintActivity.viewModelOf(complaintActivity);
                do {
                    mutableStateFlow8 = viewModelOf7.state;
                    value8 = mutableStateFlow8.getValue();
                } while (!mutableStateFlow8.l(value8, ComplaintUiState.copy$default((ComplaintUiState) value8, null, null, null, false, null, false, false, false, false, false, false, 2031)));
                return Unit.INSTANCE;
        }
    }
}
