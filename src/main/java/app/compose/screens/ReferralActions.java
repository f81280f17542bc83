/*
 * Turns a ReferralActivity and a kind into a no-argument callback that acts on the activity's
 * ReferralViewModel. Each call fetches the view model afresh through getViewModel(). Some kinds
 * set one piece of view-model state directly, while kinds 4 and 6 to 9 launch a coroutine in the
 * view model's scope and return at once without waiting for it. Every branch returns
 * Unit.INSTANCE.
 */
package app.compose.screens;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;


import kotlinx.coroutines.flow.MutableStateFlow;


import com.selvinor.referral.ui.ReferralActivity;
import com.selvinor.referral.ui.ReferralViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReferralActions implements Function0 {
    public final int kind;
    public final ReferralActivity activity;

    /**
     * Arguments are (activity, kind); kinds 0 to 10 have their own branch, and any other value
     * runs the default.
     */
    public ReferralActions(ReferralActivity referralActivity, int i) {
        this.kind = i;
        this.activity = referralActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        final ReferralActivity referralActivity = this.activity;
        switch (this.kind) {
            case 0:
                final int i8 = ReferralActivity.$stable;
                ReferralViewModel viewModel = referralActivity.getViewModel();
                MutableStateFlow stateFlow;
                Object value;
                // Atomically swaps in a copy of the current state in which only one flag is switched on.
                viewModel.setBannerVisible(true); // its one flag: shareClickedEvent
                return Unit.INSTANCE;
            // Kinds 1 and 2 do the same thing: both clear the error by setting it to null.
            case 1:
                final int i9 = ReferralActivity.$stable;
                referralActivity.getViewModel().setError(null);
                return Unit.INSTANCE;
            case 2:
                final int i11 = ReferralActivity.$stable;
                referralActivity.getViewModel().setError(null);
                return Unit.INSTANCE;
            // Kind 3 makes two separate setter calls, full screen first and then loading complete,
            // both set to false.
            case 3:
                final int i12 = ReferralActivity.$stable;
                referralActivity.getViewModel().setFullScreen(false);
                referralActivity.getViewModel().setLoadingComplete(false);
                return Unit.INSTANCE;
            // The coroutine is launched in the view model's scope, so the job is tied to the view
            // model rather than the activity. With CoroutineStart.DEFAULT it is scheduled at once
            // on the scope's dispatcher, and EmptyCoroutineContext adds nothing to the scope's
            // context.
            case 4:
                final int i13 = ReferralActivity.$stable;
                final ReferralViewModel viewModel2 = referralActivity.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReferFriendsAction(viewModel2));
                return Unit.INSTANCE;
            case 5:
                final int i14 = ReferralActivity.$stable;
                referralActivity.getViewModel().setSelectedItem(null);
                return Unit.INSTANCE;
            case 6:
                final int i15 = ReferralActivity.$stable;
                final ReferralViewModel viewModel3 = referralActivity.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShareByFacebookAction(viewModel3));
                return Unit.INSTANCE;
            case 7:
                final int i16 = ReferralActivity.$stable;
                final ReferralViewModel viewModel4 = referralActivity.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel4), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReferThroughWhatsappAction(viewModel4));
                return Unit.INSTANCE;
            case 8:
                final int i17 = ReferralActivity.$stable;
                final ReferralViewModel viewModel5 = referralActivity.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel5), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShareByEmailAction(viewModel5));
                return Unit.INSTANCE;
            // Kinds 6 to 9 follow the same launch pattern as kind 4, each with its own block that
            // receives the view model.
            case 9:
                final int i18 = ReferralActivity.$stable;
                final ReferralViewModel viewModel6 = referralActivity.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel6), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShareByOthersAction(viewModel6));
                return Unit.INSTANCE;
            case 10:
                final int i19 = ReferralActivity.$stable;
                referralActivity.getViewModel().setCodeCopied(true);
                return Unit.INSTANCE;
            // Any kind not listed, 11 or any other value, disables through setEnabled(false).
            default:
                final int i10 = ReferralActivity.$stable;
                referralActivity.getViewModel().setEnabled(false);
                return Unit.INSTANCE;
        }
    }
}
