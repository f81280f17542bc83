/*
 * Turns an integer action code into a callback for CreateOnStreetTicketActivity. Most codes swap
 * the view model's formState for a copy of its current OnStreetTicketUiState, and the copy calls
 * differ only in a few literal arguments and their final integer. Code 4 finishes the activity
 * instead. Any code outside 0–10 hands a new UpdateTicketAction to H_2.m rather than writing
 * formState itself.
 */
package app.drabelio.ui;

import Af.H_2;

import Df.C0_2;

import O2.X_2;

import com.selvinor.drabelio.CreateOnStreetTicketActivity;
import com.selvinor.drabelio.CreateOnStreetTicketViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Lambda: CreateOnStreetTicketActivity callback, selected by action
public final class CreateTicketAction implements Function0 {
    /**
     * Chosen once at construction; 4 finishes, 0–3 and 5–10 rewrite formState, and anything else,
     * negatives included, reaches the default branch.
     */
    public final int action;
    /**
     * Its getViewModel() is called inside each branch, so the view model is looked up on every
     * invoke rather than kept here.
     */
    public final CreateOnStreetTicketActivity activity;

    public CreateTicketAction(CreateOnStreetTicketActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // Each state-updating action retries until the form state is replaced atomically.
    @Override
    public final Object invoke() {
        CreateOnStreetTicketActivity activity = this.activity;
        switch (action) {
            // Cases 0, 1, 2, 3 and 10 pass identical literals (all null, false or 0L) and differ
            // only in the final integer: 8386559, 8387583, 7864319, 7340031 and 8380415.
            case 0:
                int defaultFlags = CreateOnStreetTicketActivity.DEFAULT_FLAGS;
                CreateOnStreetTicketViewModel viewModel = activity.getViewModel();
                C0_2 mutableStateFlow;
                Object value;
                // formState and its value are read again on each pass and the copy is built from
                // that read, so a retry never reuses an earlier snapshot; the loop exits only when
                // l returns true.
                do {
                    mutableStateFlow = viewModel.formState;
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.l(value, OnStreetTicketUiState.copy(
                        (OnStreetTicketUiState) value, null, null, null,
                        null, null, false, false, null, 0L, false, false,
                        false, false, null, false, false, false, false,
                        null, null, false, null, 8386559
                )));
                return Unit.INSTANCE;
            // Shares 8387583 with case 5; the two differ only in case 5 passing true as the tenth
            // argument after the state.
            case 1:
                int i = CreateOnStreetTicketActivity.DEFAULT_FLAGS;
                CreateOnStreetTicketViewModel viewModel2 = activity.getViewModel();
                C0_2 mutableStateFlow2;
                Object value2;
                do {
                    mutableStateFlow2 = viewModel2.formState;
                    value2 = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.l(value2, OnStreetTicketUiState.copy(
                        (OnStreetTicketUiState) value2, null, null, null,
                        null, null, false, false, null, 0L, false, false,
                        false, false, null, false, false, false, false,
                        null, null, false, null, 8387583
                )));
                return Unit.INSTANCE;
            // 7864319 appears in no other branch, and no argument here is true.
            case 2:
                int i2 = CreateOnStreetTicketActivity.DEFAULT_FLAGS;
                CreateOnStreetTicketViewModel viewModel3 = activity.getViewModel();
                C0_2 mutableStateFlow3;
                Object value3;
                do {
                    mutableStateFlow3 = viewModel3.formState;
                    value3 = mutableStateFlow3.getValue();
                } while (!mutableStateFlow3.l(value3, OnStreetTicketUiState.copy(
                        (OnStreetTicketUiState) value3, null, null, null,
                        null, null, false, false, null, 0L, false, false,
                        false, false, null, false, false, false, false,
                        null, null, false, null, 7864319
                )));
                return Unit.INSTANCE;
            // 7340031 appears in no other branch, and no argument here is true.
            case 3:
                int i3 = CreateOnStreetTicketActivity.DEFAULT_FLAGS;
                CreateOnStreetTicketViewModel viewModel4 = activity.getViewModel();
                C0_2 mutableStateFlow4;
                Object value4;
                do {
                    mutableStateFlow4 = viewModel4.formState;
                    value4 = mutableStateFlow4.getValue();
                } while (!mutableStateFlow4.l(value4, OnStreetTicketUiState.copy(
                        (OnStreetTicketUiState) value4, null, null, null,
                        null, null, false, false, null, 0L, false, false,
                        false, false, null, false, false, false, false,
                        null, null, false, null, 7340031
                )));
                return Unit.INSTANCE;
            case 4:
                // Ends the activity without touching formState.
                activity.finish();
                return Unit.INSTANCE;
            // Same final integer as case 1, with true instead of false as the tenth argument after
            // the state.
            case 5:
                int i4 = CreateOnStreetTicketActivity.DEFAULT_FLAGS;
                CreateOnStreetTicketViewModel viewModel5 = activity.getViewModel();
                C0_2 mutableStateFlow5;
                Object value5;
                do {
                    mutableStateFlow5 = viewModel5.formState;
                    value5 = mutableStateFlow5.getValue();
                } while (!mutableStateFlow5.l(value5, OnStreetTicketUiState.copy(
                        (OnStreetTicketUiState) value5, null, null, null,
                        null, null, false, false, null, 0L, true, false,
                        false, false, null, false, false, false, false,
                        null, null, false, null, 8387583
                )));
                return Unit.INSTANCE;
            // Reuses case 0's 8386559 and turns only the eleventh argument after the state to
            // true.
            case 6:
                int i5 = CreateOnStreetTicketActivity.DEFAULT_FLAGS;
                CreateOnStreetTicketViewModel viewModel6 = activity.getViewModel();
                C0_2 mutableStateFlow6;
                Object value6;
                do {
                    mutableStateFlow6 = viewModel6.formState;
                    value6 = mutableStateFlow6.getValue();
                } while (!mutableStateFlow6.l(value6, OnStreetTicketUiState.copy(
                        (OnStreetTicketUiState) value6, null, null, null,
                        null, null, false, false, null, 0L, false, true,
                        false, false, null, false, false, false, false,
                        null, null, false, null, 8386559
                )));
                return Unit.INSTANCE;
            // Passes true as the fifteenth argument after the state, paired with 8355839.
            case 7:
                int i6 = CreateOnStreetTicketActivity.DEFAULT_FLAGS;
                CreateOnStreetTicketViewModel viewModel7 = activity.getViewModel();
                C0_2 mutableStateFlow7;
                Object value7;
                do {
                    mutableStateFlow7 = viewModel7.formState;
                    value7 = mutableStateFlow7.getValue();
                } while (!mutableStateFlow7.l(value7, OnStreetTicketUiState.copy(
                        (OnStreetTicketUiState) value7, null, null, null,
                        null, null, false, false, null, 0L, false, false,
                        false, false, null, true, false, false, false,
                        null, null, false, null, 8355839
                )));
                return Unit.INSTANCE;
            // Passes true as the sixteenth argument after the state, paired with 8323071.
            case 8:
                int i7 = CreateOnStreetTicketActivity.DEFAULT_FLAGS;
                CreateOnStreetTicketViewModel viewModel8 = activity.getViewModel();
                C0_2 mutableStateFlow8;
                Object value8;
                do {
                    mutableStateFlow8 = viewModel8.formState;
                    value8 = mutableStateFlow8.getValue();
                } while (!mutableStateFlow8.l(value8, OnStreetTicketUiState.copy(
                        (OnStreetTicketUiState) value8, null, null, null,
                        null, null, false, false, null, 0L, false, false,
                        false, false, null, false, true, false, false,
                        null, null, false, null, 8323071
                )));
                return Unit.INSTANCE;
            // Shares 8380415 with case 10; case 9 passes true as the thirteenth argument after the
            // state, where case 10 passes false.
            case 9:
                int i8 = CreateOnStreetTicketActivity.DEFAULT_FLAGS;
                CreateOnStreetTicketViewModel viewModel9 = activity.getViewModel();
                C0_2 mutableStateFlow9;
                Object value9;
                do {
                    mutableStateFlow9 = viewModel9.formState;
                    value9 = mutableStateFlow9.getValue();
                } while (!mutableStateFlow9.l(value9, OnStreetTicketUiState.copy(
                        (OnStreetTicketUiState) value9, null, null, null,
                        null, null, false, false, null, 0L, false, false,
                        false, true, null, false, false, false, false,
                        null, null, false, null, 8380415
                )));
                return Unit.INSTANCE;
            case 10:
                int i9 = CreateOnStreetTicketActivity.DEFAULT_FLAGS;
                CreateOnStreetTicketViewModel viewModel10 = activity.getViewModel();
                C0_2 mutableStateFlow10;
                Object value10;
                do {
                    mutableStateFlow10 = viewModel10.formState;
                    value10 = mutableStateFlow10.getValue();
                } while (!mutableStateFlow10.l(value10, OnStreetTicketUiState.copy(
                        (OnStreetTicketUiState) value10, null, null, null,
                        null, null, false, false, null, 0L, false, false,
                        false, false, null, false, false, false, false,
                        null, null, false, null, 8380415
                )));
                return Unit.INSTANCE;
            // Reached by any code other than 0–10. It fetches the view model, then passes X_2.h of
            // it, null, 0, a new UpdateTicketAction built from the same view model with a null
            // second argument, and 3 to H_2.m; formState is not written in this branch.
            default:
                int i10 = CreateOnStreetTicketActivity.DEFAULT_FLAGS;
                CreateOnStreetTicketViewModel viewModel11 = activity.getViewModel();
                H_2.m(
                        X_2.h(viewModel11),
                        null, 0, new UpdateTicketAction(viewModel11, null), 3
                );
                return Unit.INSTANCE;
        }
    }
}
