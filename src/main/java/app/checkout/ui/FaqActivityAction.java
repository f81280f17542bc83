/*
 * Runs one of two activity actions: index 0 finishes the activity, and any other index atomically
 * replaces the view model's FAQ state with a copy whose boolean argument is true.
 */
package app.checkout.ui;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.selvinor.faq.FaqActivity;
import com.selvinor.faq.FaqViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FaqActivityAction implements Function0 {

    /** Activity the actions work on. */
    public final FaqActivity activity;

    /** Selects the action {@link #invoke()} performs. */
    public final int index;

    public FaqActivityAction(final FaqActivity activity,
                             final int index) {
        this.index = index;
        this.activity = activity;
    }

    /** Closes the activity, or marks the FAQ state in the view model. */
    @Override
    public Object invoke() {
        final FaqActivity activity = this.activity;
        switch (index) {
            case 0: {
                activity.finish();
                return Unit.INSTANCE;
            }
            default: {
                FaqViewModel viewModel = activity.getViewModel();
                MutableStateFlow stateFlow;
                Object value;
                // Retry loop: read the current state, build the copy and compareAndSet it. If
                // another writer changed the state between the read and the set, the set fails and
                // the copy is rebuilt from the newer value, so no concurrent update is lost.
                do {
                    stateFlow = viewModel.state;
                } while(!stateFlow.compareAndSet(value = stateFlow.getValue(), FaqUiState.copy((FaqUiState)value, null, null, null, null, null, true, 31)));
                return Unit.INSTANCE;
            }
        }
    }
}
