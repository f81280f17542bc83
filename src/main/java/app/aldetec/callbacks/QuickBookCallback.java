/*
 * A no-argument callback tied to an AldeTecActivity that acts on the activity's view model
 * according to the type code. Type 0 sets shouldRefresh to true and then calls reloadIfNeeded. Any
 * other value starts an AldeTecOrderTask coroutine for the same view model.
 */
package app.aldetec.callbacks;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.ViewModelKt;

import com.selvinor.create_quick_book.AldeTecActivity;
import com.selvinor.create_quick_book.AldeTecViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QuickBookCallback implements Function0<Unit> {
    public final AldeTecActivity activity;
    public final int type;

    public QuickBookCallback(AldeTecActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        switch (type) {
            case 0: {
                AldeTecActivity host = this.activity;
                int i = AldeTecActivity.DEFAULT_MODE;
                AldeTecViewModel vm = host.getViewModel();
                vm.setShouldRefresh(true);
                vm.reloadIfNeeded();
                return Unit.INSTANCE;
            }
            default: {
                AldeTecActivity host = this.activity;
                int i = AldeTecActivity.DEFAULT_MODE;
                AldeTecViewModel vm = host.getViewModel();
                // The coroutine runs in viewModelScope, so it is cancelled when the view model is
                // cleared. EmptyCoroutineContext adds nothing to the scope's context, and
                // CoroutineStart.DEFAULT schedules the coroutine at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AldeTecOrderTask(vm, null));
                return Unit.INSTANCE;
            }
        }
    }
}
