/*
 * Captures the arguments of one of eight screen composables and renders that screen later, when
 * the composer calls invoke. Each constructor stores a fixed index from 0 to 7, five values and
 * the caller's changed flags. invoke switches on that index, casts the five untyped fields back to
 * the types the matching constructor took, and forwards them in that constructor's parameter
 * order. The field names follow no single role: the same field holds a callback, a state object, a
 * string or an item list, depending on the constructor.
 */
package app.checkout.ui;

import app.core.ActivityComposables;
import app.core.ArticleFaqScreens;
import app.core.ContactFormKt;
import app.core.ParkingScreens;
import app.core.PhoneInputUi;
import app.core.WalletComposables;
import app.ui.ReviewComposables;
import app.faq.detail.DetailFaqUiState;
import app.cyteren.CreateCyteRenUiState;
import app.wallet2.WalletUiState;
import selvalin.VerifySingleSignOnUiState;

import detailfaq.DetailFaqScreens;

import runtime.Composer;
import runtime.ComposeUtils;

import composable.ComposableLambda;

import paging.ItemList;

import reviews.LocationReviewsUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredComposable implements Function2 {

    /**
     * Typed as Object so that each constructor can put its own value here: a String for index 6
     * and a Function0 for every other index.
     */
    public final Object onBack;

    public final Object onCancel;

    /**
     * Despite its name, this field holds an ItemList for index 3, a ComposableLambda for index 6
     * and a Function0 for indexes 4 and 7; the other indexes store a Function1.
     */
    public final Object onSelect;

    public final Object onConfirm;
    /**
     * Holds the screen's UI state object for indexes 0 to 5, a String for index 6 and a Function0
     * for index 7; invoke casts it back to the same type.
     */
    public final Object state;

    /** Compose state flags used during recomposition. */
    public final int changedFlags;

    /** Selects which screen {@link #invoke} renders. */
    public final int index;

    /**
     * Fixes index 0. Any change to this parameter list must be matched by the casts and argument
     * order in case 0 of invoke, or that branch throws ClassCastException or hands values to the
     * wrong parameters.
     */
    public DeferredComposable(Function0 onBack, FaqUiState state, Function1 onCancel, Function1 onSelect, Function0 onConfirm, int changedFlags) {
        this.index = 0;
        this.onBack = onBack;
        this.state = state;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    public DeferredComposable(Function0 onBack, DetailFaqUiState state, Function1 onCancel, Function0 onConfirm, Function1 onSelect, int changedFlags) {
        this.index = 1;
        this.onBack = onBack;
        this.state = state;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    public DeferredComposable(WalletUiState state, Function1 onCancel, Function1 onSelect, Function0 onBack, Function0 onConfirm, int changedFlags) {
        this.index = 2;
        this.state = state;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    public DeferredComposable(Function0 onBack, LocationReviewsUiState state, Function0 onConfirm, ItemList onSelect, Function1 onCancel, int changedFlags) {
        this.index = 3;
        this.onBack = onBack;
        this.state = state;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    public DeferredComposable(VerifySingleSignOnUiState state, Function0 onBack, Function1 onCancel, Function0 onConfirm, Function0 onSelect, int changedFlags) {
        this.index = 4;
        this.state = state;
        this.onBack = onBack;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    public DeferredComposable(CreateCyteRenUiState state, Function0 onBack, Function0 onConfirm, Function1 onCancel, Function1 onSelect, int changedFlags) {
        this.index = 5;
        this.state = state;
        this.onBack = onBack;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    /**
     * Index 6 stores four Strings and a ComposableLambda, so here the Object fields carry text
     * rather than callbacks.
     */
    public DeferredComposable(String onBack, String onConfirm, String state, String onCancel, ComposableLambda onSelect, int changedFlags) {
        this.index = 6;
        this.onBack = onBack;
        this.onConfirm = onConfirm;
        this.state = state;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    public DeferredComposable(Function0 onBack, Function0 onConfirm, Function1 onCancel, Function0 state, Function0 onSelect, int changedFlags) {
        this.index = 7;
        this.onBack = onBack;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.state = state;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (index) {
            case 0: {
                Composer composer = (Composer)composerArg;
                int changed = ((Integer)changedArg).intValue();
                int flags = ComposeUtils.updateChangedFlags(changedFlags | 1);
                ArticleFaqScreens.showArticleFaqScreen(((Function0)onBack), ((FaqUiState)state), ((Function1)onCancel), ((Function1)onSelect), ((Function0)onConfirm), composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                int changed = ((Integer)changedArg).intValue();
                int flags = ComposeUtils.updateChangedFlags(changedFlags | 1);
                DetailFaqScreens.showDetailFaqScreen(((Function0)onBack), ((DetailFaqUiState)state), ((Function1)onCancel), ((Function0)onConfirm), ((Function1)onSelect), composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)composerArg;
                int changed = ((Integer)changedArg).intValue();
                int flags = ComposeUtils.updateChangedFlags(changedFlags | 1);
                WalletComposables.showWalletScreen(((WalletUiState)state), ((Function1)onCancel), ((Function1)onSelect), ((Function0)onBack), ((Function0)onConfirm), composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)composerArg;
                int changed = ((Integer)changedArg).intValue();
                int flags = ComposeUtils.updateChangedFlags(changedFlags | 1);
                // For index 3, the ItemList kept in onSelect becomes the fourth argument of
                // LocationReviewsScreen.
                ReviewComposables.LocationReviewsScreen(((Function0)onBack), ((LocationReviewsUiState)state), ((Function0)onConfirm), ((ItemList)onSelect), ((Function1)onCancel), composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer)composerArg;
                int changed = ((Integer)changedArg).intValue();
                int flags = ComposeUtils.updateChangedFlags(changedFlags | 1);
                PhoneInputUi.PhoneLoginSheet(((VerifySingleSignOnUiState)state), ((Function0)onBack), ((Function1)onCancel), ((Function0)onConfirm), ((Function0)onSelect), composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer)composerArg;
                int changed = ((Integer)changedArg).intValue();
                int flags = ComposeUtils.updateChangedFlags(changedFlags | 1);
                ContactFormKt.CreateScreen(((CreateCyteRenUiState)state), ((Function0)onBack), ((Function0)onConfirm), ((Function1)onCancel), ((Function1)onSelect), composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).getClass();
                // The Integer cast and getClass call on the line above throw if the second
                // argument is null or not an Integer, before any flags are computed.
                int flags = ComposeUtils.updateChangedFlags(changedFlags | 1);
                ParkingScreens.renderFeeBreakdown(((String)onBack), ((String)onConfirm), ((String)state), ((String)onCancel), ((ComposableLambda)onSelect), composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).getClass();
                int flags = ComposeUtils.updateChangedFlags(changedFlags | 1);
                // The default branch serves index 7, the only value above 6 that any constructor
                // sets; it passes the Function0 kept in state as the fourth argument.
                ActivityComposables.DateRangeEmailForm(((Function0)onBack), ((Function0)onConfirm), ((Function1)onCancel), ((Function0)state), ((Function0)onSelect), composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
