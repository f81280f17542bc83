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

    /**
     * Variant 0 sets the quickbook session-left event, any other the on-street one; the matching
     * handler runs only after the update loop ends.
     */
    @Override
    public final Object invoke() {
        Df.C0_2 stateFlow;
        Object value;
        HomeUiState homeUiState;
        switch (this.variant) {
            case 0:
                // In the copy mask, -4194305 has every bit set except bit 22, so only the 23rd
                // argument, the Pair, replaces a field; 4095 keeps the rest.
                HomeViewModel homeViewModel = HomeFragment.getHomeViewModel(this.fragment);
                // Retries until the state is replaced without a concurrent change.
                do {
                    stateFlow = homeViewModel.uiStateFlow;
                    value = stateFlow.getValue();
                    homeUiState = (HomeUiState) value;
                } while (!stateFlow.l(value,
                        HomeUiState.copy$default(homeUiState, false, null, null, 0, null, false, null, null, false, false, null, false, null,
                        false, null, false, false, false, false, false, false, false,
                        new Pair<>(Boolean.TRUE, homeUiState.showQuickbookSessionLeftEvent.S), false, false, null, false, false, false, false, false,
                        false, false, null, null, null, null, false, null, false, null, null, null, -4194305, 4095)));
                homeViewModel.handleQuickbookSessionLeft();
                break;
            default:
                // Here -33554433 clears only bit 25, so the Pair at the 26th argument is the one
                // field replaced.
                HomeViewModel homeViewModel2 = HomeFragment.getHomeViewModel(this.fragment);
                do {
                    stateFlow = homeViewModel2.uiStateFlow;
                    value = stateFlow.getValue();
                    homeUiState = (HomeUiState) value;
                } while (!stateFlow.l(value,
                        HomeUiState.copy$default(homeUiState, false, null, null, 0, null, false, null, null, false, false, null, false, null,
                        false, null, false, false, false, false, false, false, false, null, false, false,
                        new Pair<>(Boolean.TRUE, homeUiState.showOnStreetSessionLeftEvent.S), false, false, false, false, false, false, false, null,
                        null, null, null, false, null, false, null, null, null, -33554433, 4095)));
                homeViewModel2.handleOnStreetSessionLeft();
                break;
        }
        return Unit.INSTANCE;
    }
}
