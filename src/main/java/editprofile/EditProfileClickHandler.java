/*
 * Turns a variant number into one action on the EditProfileActivity or its view model, run each
 * time invoke is called. Thirteen variants build an update object bound to the view model and pass
 * it to Af.H_2.m together with X_2.h of that view model. Variants 1, 6, 17 and the default call
 * activity or view-model methods directly. Variants 2 and 9 replace profileState with a modified
 * copy inside a retry loop. getViewModel is called on every invocation, so the handler keeps only
 * the activity reference.
 */
package editprofile;

import Df.C0_2;

import O2.X_2;

import com.selvinor.profile.EditProfileActivity;
import com.selvinor.profile.EditProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditProfileClickHandler implements Function0 {
    /**
     * Values 0 to 17 each have a branch, and any other value, negative ones included, submits the
     * profile as the default does. Variants 5 and 15 launch the same ResetValidationUpdate, and
     * variant 6 matches the default.
     */
    public final int variant;
    public final EditProfileActivity activity;

    public EditProfileClickHandler(EditProfileActivity editProfileActivity, int i) {
        this.variant = i;
        this.activity = editProfileActivity;
    }

    @Override
    public final Object invoke() {
        EditProfileActivity owner = this.activity;
        switch (this.variant) {
            case 0:
                EditProfileViewModel viewModel = owner.getViewModel();
                Af.H_2.m(X_2.h(viewModel), null, 0, new ProfileRefreshUpdate(viewModel, null), 3);
                break;
            case 1:
                owner.finish();
                break;
            case 2:
                EditProfileViewModel model = owner.getViewModel();
                // Each pass reads profileState afresh with getValue and builds a copy from that
                // value. The loop ends only when l returns true for that previous value and its
                // copy.
                while (true) {
                    C0_2 stateFlow = model.profileState;
                    Object previous = stateFlow.getValue();
                    ProfileUiState state = (ProfileUiState) previous;
                    // Variant 9 differs here in two ways: it passes true where this branch passes
                    // false, and it uses a different trailing int.
                    if (stateFlow.l(previous, ProfileUiState.copy(state, null, null, null, null, false, false, false, false, null, false, null, false, null, false, false, false, null, null, null, false, false, null, false, false, false, null, null, 267386879))) {
                        break;
                    }
                }
                break;
            case 3:
                EditProfileViewModel model2 = owner.getViewModel();
                Af.H_2.m(X_2.h(model2), null, 0, new ProfileStateResetCoroutine(model2, null), 3);
                break;
            case 4:
                EditProfileViewModel viewModel2 = owner.getViewModel();
                Af.H_2.m(X_2.h(viewModel2), null, 0, new ClearStatusUpdate(viewModel2, null), 3);
                break;
            case 5:
                EditProfileViewModel viewModel3 = owner.getViewModel();
                Af.H_2.m(X_2.h(viewModel3), null, 0, new ResetValidationUpdate(viewModel3, null), 3);
                break;
            case 6:
                owner.getViewModel().submitProfile();
                break;
            case 7:
                EditProfileViewModel viewModel4 = owner.getViewModel();
                Af.H_2.m(X_2.h(viewModel4), null, 0, new ClearFlagHUpdate(viewModel4, null), 3);
                break;
            case 8:
                EditProfileViewModel viewModel5 = owner.getViewModel();
                Af.H_2.m(X_2.h(viewModel5), null, 0, new ClearFlagJUpdate(viewModel5, null), 3);
                break;
            case 9:
                EditProfileViewModel model3 = owner.getViewModel();
                while (true) {
                    C0_2 stateFlow2 = model3.profileState;
                    Object previous2 = stateFlow2.getValue();
                    ProfileUiState state2 = (ProfileUiState) previous2;
                    if (stateFlow2.l(previous2, ProfileUiState.copy(state2, null, null, null, null, false, false, false, false, null, false, null, false, null, true, false, false, null, null, null, false, false, null, false, false, false, null, null, 268419071))) {
                        break;
                    }
                }
                break;
            case 10:
                EditProfileViewModel viewModel6 = owner.getViewModel();
                Af.H_2.m(X_2.h(viewModel6), null, 0, new ProfileResultUpdate(viewModel6, null), 3);
                break;
            case 11:
                EditProfileViewModel viewModel7 = owner.getViewModel();
                Af.H_2.m(X_2.h(viewModel7), null, 0, new SubmitProfileUpdate(viewModel7, null), 3);
                break;
            case 12:
                EditProfileViewModel viewModel8 = owner.getViewModel();
                Af.H_2.m(X_2.h(viewModel8), null, 0, new LoadFacebookNameUpdate(viewModel8, null), 3);
                break;
            case 13:
                EditProfileViewModel viewModel9 = owner.getViewModel();
                Af.H_2.m(X_2.h(viewModel9), null, 0, new ClearLoadingUpdate(viewModel9, null), 3);
                break;
            case 14:
                EditProfileViewModel model4 = owner.getViewModel();
                Af.H_2.m(X_2.h(model4), null, 0, new ProfileStateLoadCoroutine(model4, null), 3);
                break;
            case 15:
                EditProfileViewModel viewModel10 = owner.getViewModel();
                Af.H_2.m(X_2.h(viewModel10), null, 0, new ResetValidationUpdate(viewModel10, null), 3);
                break;
            case 16:
                EditProfileViewModel viewModel11 = owner.getViewModel();
                Af.H_2.m(X_2.h(viewModel11), null, 0, new EditProfileSubmit(viewModel11, null), 3);
                break;
            case 17:
                EditProfileViewModel viewModel12 = owner.getViewModel();
                // Runs in this order: submitProfile first, then loadProfile, on the same
                // view-model instance.
                viewModel12.submitProfile();
                viewModel12.loadProfile();
                break;
            default:
                owner.getViewModel().submitProfile();
                break;
        }
        return Unit.INSTANCE;
    }
}
