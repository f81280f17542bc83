/*
 * Marks a quick-book or on-street session as left. It atomically replaces the view model's ui
 * state with one that carries a go-to event, then calls the matching handler. Variant 0 takes the
 * quick-book path and any other value the on-street path.
 */
package app.home;

import com.selvinor.home.HomeViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelUpdater implements Function0 {
    public final int variant;

    public final HomeFragment fragment;

    public ViewModelUpdater(HomeFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        kotlinx.coroutines.flow.MutableStateFlow stateFlow;
        Object value;
        HomeUiState homeUiState;
        switch (this.variant) {
            case 0:
                // Only the continue-quick-book event is replaced; it names the sheet's booking.
                HomeViewModel homeViewModel = this.fragment.getHomeViewModel();
                // Retries until the state is replaced without a concurrent change.
                do {
                    // The flow and value are read again on each pass, so a failed compareAndSet
                    // retries on the newest state and keeps another writer's change.
                    stateFlow = homeViewModel.uiStateFlow;
                    value = stateFlow.getValue();
                    // The new event reuses the second part of the shown event and sets the first
                    // part to TRUE; an event of (false, x) becomes (TRUE, x).
                    homeUiState = (HomeUiState) value;
                } while (!stateFlow.compareAndSet(value,
                        homeUiState.withGoToElneLixEvent(new Pair<>(Boolean.TRUE, homeUiState.getShowQuickbookSessionLeftEvent().getSecond()))));
                // This runs only after the swap succeeds, so the new event is already in the flow
                // when the handler runs.
                homeViewModel.handleQuickbookSessionLeft();
                break;
            default:
                // Here the continue-on-street event is the one field replaced.
                HomeViewModel homeViewModel2 = this.fragment.getHomeViewModel();
                do {
                    stateFlow = homeViewModel2.uiStateFlow;
                    value = stateFlow.getValue();
                    homeUiState = (HomeUiState) value;
                } while (!stateFlow.compareAndSet(value,
                        homeUiState.withGoToZenbeRixEvent(new Pair<>(Boolean.TRUE, homeUiState.getShowOnStreetSessionLeftEvent().getSecond()))));
                homeViewModel2.handleOnStreetSessionLeft();
                break;
        }
        return Unit.INSTANCE;
    }
}
