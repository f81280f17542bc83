/*
 * Runs again one of nine composables that each take one argument, held in target, together with
 * the saved changed mask. invoke casts target to the type its kind needs, so the object stored at
 * construction must match the chosen kind, or the cast throws ClassCastException when the lambda
 * runs. Every branch derives its flags the same way: it ORs bit 0 into changedFlags and passes the
 * result through ComposeUtils.updateChangedFlags.
 */
package app.history;

import runtime.Composer;
import runtime.ComposeUtils;
import runtime.MutableState;

import app.core.ComposeScreens2;
import app.core.ReferralPromotionScreen;
import app.core.ReferralScreens;
import app.core.ScreenScaffold;
import app.core.SemanticsTreeUtils;
import app.core.TaskScreens;

import app.loyalty2.LoyaltyPointsHistoryModel;
import app.mission.detail.MissionDetailsUiState;
import app.missiondetails.MissionHistoryDetailsUiState;
import app.onboarding.OnboardingScreens;

import reward.details.RewardDetailsState;
import screens.CallbackScreens;

import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda for composables taking a single argument; kind selects the target.
public final class ComposeTargetLambda implements Function2 {

    /**
     * Values 0 to 7 each pick a case, and any other value runs FooterLinks with target cast to a
     * LayoutWeightElement.
     */
    public final int kind;
    /**
     * Holds whatever type the chosen branch casts it to, for example a MutableState for kind 1, a
     * Function1 for kind 2 and a List for kind 4.
     */
    public final Object target;
    public final int changedFlags;

    /**
     * The parameter order is changedFlags, kind, target, unlike the sibling lambdas that take
     * their arguments first; swapping the two ints picks a different branch.
     */
    public ComposeTargetLambda(int changedFlags, int kind2, Object target) {
        this.kind = kind2;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        switch (this.kind) {
            case 0:
                int updatedFlags0 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                ScreenScaffold.showContent((HistoryContent) this.target, composer, updatedFlags0);
                return Unit.INSTANCE;

            case 1:
                // The state object is passed as is, so PromotionCodeField receives the same
                // MutableState instance that was stored.
                MutableState mutableState = (MutableState) this.target;
                ((Integer) obj2).getClass();
                int updatedFlags1 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                ReferralPromotionScreen.PromotionCodeField(mutableState, composer, updatedFlags1);
                return Unit.INSTANCE;

            case 2:
                int updatedFlags2 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                CallbackScreens.CallbackContent((Function1) this.target, composer, updatedFlags2);
                return Unit.INSTANCE;

            case 3:
                int updatedFlags3 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                TaskScreens.TaskScreenContent((MissionDetailsUiState) this.target, composer, updatedFlags3);
                return Unit.INSTANCE;

            case 4:
                // The List is passed without any check on its elements, so TaskList gets whatever
                // list was stored.
                List list = (List) this.target;
                ((Integer) obj2).getClass();
                int updatedFlags4 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                TaskScreens.TaskList(list, composer, updatedFlags4);
                return Unit.INSTANCE;

            case 5:
                int updatedFlags5 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                SemanticsTreeUtils.UiStateContent((MissionHistoryDetailsUiState) this.target, composer, updatedFlags5);
                return Unit.INSTANCE;

            case 6:
                int updatedFlags6 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                ReferralScreens.ContentScreen((LoyaltyPointsHistoryModel) this.target, composer, updatedFlags6);
                return Unit.INSTANCE;

            case 7:
                int updatedFlags7 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                ComposeScreens2.ScreenContent((RewardDetailsState) this.target, composer, updatedFlags7);
                return Unit.INSTANCE;

            default:
                // In the default branch target must be a LayoutWeightElement, which is passed to
                // FooterLinks as its first argument.
                LayoutWeightElement columnScope = (LayoutWeightElement) this.target;
                ((Integer) obj2).getClass();
                int updatedFlags8 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                OnboardingScreens.FooterLinks(columnScope, composer, updatedFlags8);
                return Unit.INSTANCE;
        }
    }
}
