/*
 * Rewrites UI state when a dialog is dismissed. Variant 0 expects target to be an
 * EditProfileActivity and changes its view model's profileState. Any other variant expects a
 * UserActivityFragment and changes its container view model's stateFlow. Each branch loops: it
 * reads the current value, builds a copy, and returns once l returns true, otherwise reading
 * again.
 */
package editprofile;

import Df.C0_2;

import android.content.DialogInterface;

import com.selvinor.profile.EditProfileActivity;
import com.selvinor.profile.EditProfileViewModel;
import com.selvinor.user_activity.UserActivityContainerViewModel;

import kotlin.Pair;
import kotlin.Triple;

import app.useractivity.UserActivityFragment;
import app.useractivity.UserActivityUiState;

public final class EditProfileDismissListener implements DialogInterface.OnDismissListener {
    public final int variant;
    /**
     * Typed as Object; the branch casts it, so pairing a variant with the wrong kind of target
     * throws ClassCastException at dismiss time, not at construction.
     */
    public final Object target;

    public EditProfileDismissListener(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.variant) {
            case 0:
                EditProfileViewModel model = ((EditProfileActivity) this.target).getViewModel();
                while (true) {
                    C0_2 stateFlow = model.profileState;
                    Object previous = stateFlow.getValue();
                    ProfileUiState state = (ProfileUiState) previous;
                    // Uses the same trailing int as EditProfileClickHandler variant 9, but passes
                    // false at the position where that branch passes true.
                    if (stateFlow.l(previous, ProfileUiState.copy(state, null, null, null, null, false, false, false, false, null, false, null, false, null, false, false, false, null, null, null, false, false, null, false, false, false, null, null, 268419071))) {
                        return;
                    }
                }
            default:
                UserActivityContainerViewModel containerModel = ((UserActivityFragment) this.target).getViewModel();
                while (true) {
                    C0_2 stateFlow2 = containerModel.stateFlow;
                    Object previous2 = stateFlow2.getValue();
                    UserActivityUiState state2 = (UserActivityUiState) previous2;
                    Boolean hidden = Boolean.FALSE;
                    // Passes a Pair of FALSE and null and a Triple of FALSE, 0L and null, with the
                    // single Boolean.FALSE reference shared by both.
                    if (stateFlow2.l(previous2, UserActivityUiState.copy(state2, 0, false, false, false, 0, 0, false, false, null, null, null, null, null, null, null, null, null, null, null, new Pair<>(hidden, null), new Triple<>(hidden, 0L, null), 486539263))) {
                        return;
                    }
                }
        }
    }
}
