/*
 * A factory that builds a new ActivityLoader on each call. Type 0 pairs primarySource with a
 * type-0 StateUpdater and uses the constructor that takes an extra byte 0. Any other type pairs
 * secondarySource with a type-1 StateUpdater.
 */
package app.useractivity;

import app.loader.ActivityLoader;

import com.selvinor.user_activity.UserActivityContainerViewModel;

import kotlin.jvm.functions.Function0;

public final class StateFlowProvider implements Function0 {
    public final UserActivityContainerViewModel viewModel;
    public final int type;

    public StateFlowProvider(UserActivityContainerViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                // The callback holds the same view model whose source is being loaded, so counts
                // reported by the loader go back into that view model's uiState.
                StateUpdater callback = new StateUpdater(this.viewModel, 0);
                return new ActivityLoader(this.viewModel.primarySource, callback, (byte) 0);
            }
            default: {
                StateUpdater callback = new StateUpdater(this.viewModel, 1);
                return new ActivityLoader(this.viewModel.secondarySource, callback);
            }
        }
    }
}
