/*
 * Click callback bound to an OtpActivity, with the type tag picking one action. The actions are
 * clearing a piece of view model state, resubmitting the entered code, requesting a new code over
 * a named channel, or finishing the activity. Any tag outside 0 to 7 hides the resend option.
 */
package app.compose;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.selvinor.otp.OtpActivity;
import com.selvinor.otp.OtpViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OtpClickHandler
implements Function0 {
    public final int type;
    public final OtpActivity activity;

    public OtpClickHandler(OtpActivity otpActivity, int type) {
        this.type = type;
        this.activity = otpActivity;
    }

    @Override
    public final Object invoke() {
        OtpActivity activity = this.activity;
        switch (this.type) {
            default: {
                activity.getViewModel().setResendVisible(false);
                return Unit.INSTANCE;
            }
            case 7: {
                activity.finish();
                return Unit.INSTANCE;
            }
            case 6: {
                OtpViewModel model = activity.getViewModel();
                // The request runs in the view model's scope rather than the activity's, so it
                // outlives the click and is cancelled when the view model is cleared. Tag 5 is
                // identical except for the channel string.
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestOtpTask(model, "WHATSAPP", null));
                return Unit.INSTANCE;
            }
            case 5: {
                OtpViewModel model = activity.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestOtpTask(model, "SMS", null));
                return Unit.INSTANCE;
            }
            case 4: {
                OtpViewModel model = activity.getViewModel();
                // Reads the code held in the current UI state at click time and passes false as
                // the second argument.
                model.onOtpEntered(model.getUiState().getValue().getOtp(), false);
                return Unit.INSTANCE;
            }
            case 3: {
                // Clears the displayed error before emptying the code.
                activity.getViewModel().setDisplayedError(null);
                activity.getViewModel().setOtp("");
                return Unit.INSTANCE;
            }
            case 2: {
                activity.getViewModel().setSelectedCountry(null, false);
                return Unit.INSTANCE;
            }
            case 1: {
                activity.getViewModel().setError(null);
                return Unit.INSTANCE;
            }
            case 0: {
                activity.getViewModel().setChannelMismatch(null);
                return Unit.INSTANCE;
            }
        }
    }
}
