/*
 * Takes a selected Long id and writes it into the view model's FAQ state. Index 0 puts the id in
 * the fourth copy argument and any other index puts it in the fifth; both pass false for the flag.
 * The write is a compareAndSet retry loop on the state flow, so a concurrent change is built upon
 * rather than overwritten.
 */
package app.checkout.ui;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.selvinor.faq.FaqActivity;
import com.selvinor.faq.FaqViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FaqFilterAction implements Function1 {

    /** Activity whose view model receives the selected id. */
    public final FaqActivity activity;

    /** Selects which state field {@link #invoke(Object)} sets. */
    public final int index;

    public FaqFilterAction(final FaqActivity activity,
                           final int index) {
        this.index = index;
        this.activity = activity;
    }

    /** Stores the given id in the FAQ state of the view model. */
    @Override
    public Object invoke(Object arg) {
        final FaqActivity activity = this.activity;
        switch (index) {
            case 0: {
                Long selectedId = (Long)arg;
                // A null id throws NullPointerException here before the state is touched, and the
                // cast above throws ClassCastException for an argument that is not a Long.
                selectedId.getClass();
                FaqViewModel viewModel = activity.getViewModel();
                MutableStateFlow stateFlow;
                Object value;
                do {
                    stateFlow = viewModel.state;
                } while(!stateFlow.compareAndSet(value = stateFlow.getValue(), FaqUiState.copy((FaqUiState)value, null, null, null, selectedId, null, false, 55)));
                return Unit.INSTANCE;
            }
            // Any index other than 0 lands here.
            default: {
                Long selectedId = (Long)arg;
                selectedId.getClass();
                FaqViewModel viewModel = activity.getViewModel();
                MutableStateFlow stateFlow;
                Object value;
                do {
                    stateFlow = viewModel.state;
                } while(!stateFlow.compareAndSet(value = stateFlow.getValue(), FaqUiState.copy((FaqUiState)value, null, null, null, null, selectedId, false, 47)));
                return Unit.INSTANCE;
            }
        }
    }
}
