package app.useractivity;

import X2.Q0_2;

import com.selvinor.user_activity.UserActivityContainerViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ViewModelCollector implements Df.j_2 {
    public final UserActivityContainerViewModel viewModel;
    public final int type;

    public ViewModelCollector(UserActivityContainerViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object k(Object value, Continuation continuation) {
        switch (type) {
            case 0: {
                Q0_2 data = (Q0_2) value;
                viewModel.primaryPaging.m(data);
                return Unit.INSTANCE;
            }
            default: {
                Q0_2 data = (Q0_2) value;
                viewModel.secondaryPaging.m(data);
                return Unit.INSTANCE;
            }
        }
    }
}
