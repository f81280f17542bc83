/*
 * Turns one caseId into one action of the environment-config menu activity: 0 finishes it, 1 and 2
 * start a coroutine in the view model's scope that saves or resets the configuration, and any
 * other value is handed to the activity's back-press dispatcher.
 */
package app.envconfig;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.ViewModelKt;

import com.selvinor.env_config_menu.EnvConfigMenuActivity;
import com.selvinor.env_config_menu.EnvConfigMenuViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EnvConfigMenuAction implements Function0<Unit> {
    public final EnvConfigMenuActivity activity;
    public final int caseId;

    public EnvConfigMenuAction(EnvConfigMenuActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public final Unit invoke() {
        // caseId selects which menu action this callback performs
        switch (caseId) {
            case 0:
                activity.finish();
                return Unit.INSTANCE;
            case 1: {
                int defaultFlag = EnvConfigMenuActivity.DEFAULT_FLAG;
                EnvConfigMenuViewModel model = activity.getViewModel();
                // Save and reset differ only in the continuation passed; both take the view model
                // through its view-model scope first.
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ConfigSaveContinuationKt.saveConfig(model, continuation));
                // launch returns without waiting for the coroutine, so invoke finishes before the
                // save does, and the work is cancelled if the view model's scope is cleared.
                return Unit.INSTANCE;
            }
            case 2: {
                int defaultFlag = EnvConfigMenuActivity.DEFAULT_FLAG;
                EnvConfigMenuViewModel model = activity.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ConfigResetContinuationKt.resetConfig(model, continuation));
                return Unit.INSTANCE;
            }
            // Covers every caseId besides 0, 1 and 2; the dispatcher runs any enabled back
            // callbacks registered on the activity before falling back to its default back
            // handling.
            default: {
                activity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            }
        }
    }
}
