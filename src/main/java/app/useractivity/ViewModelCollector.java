/*
 * A flow collector that stores each emitted PagingData in one of the view model's two holders.
 * Type 0 writes primaryPaging, and any other type writes secondaryPaging.
 */
package app.useractivity;

import androidx.paging.PagingData;
import kotlinx.coroutines.flow.FlowCollector;

import com.selvinor.user_activity.UserActivityContainerViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ViewModelCollector implements FlowCollector {
    public final UserActivityContainerViewModel viewModel;
    public final int type;

    public ViewModelCollector(UserActivityContainerViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (type) {
            case 0: {
                PagingData data = (PagingData) value;
                // Each emission replaces the value before it. emit returns Unit directly and never
                // suspends.
                viewModel.primaryPaging.setValue(data);
                return Unit.INSTANCE;
            }
            default: {
                PagingData data = (PagingData) value;
                viewModel.secondaryPaging.setValue(data);
                return Unit.INSTANCE;
            }
        }
    }
}
