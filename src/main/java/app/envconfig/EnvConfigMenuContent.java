/*
 * Replays the reservation screen composable with a fixed set of arguments: the ui state and
 * seventeen callbacks captured at construction are passed back to ComposeScreens.ReservationScreen
 * each time the Compose runtime calls invoke with a composer. Both saved change-flag words go
 * through updateChangedFlags on every replay, and since every field is final, each replay sees the
 * same state object and the same callbacks.
 */
package app.envconfig;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.ComposeScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EnvConfigMenuContent implements Function2<Composer, Integer, Unit> {

    public final EnvConfigMenuUiState uiState;
    public final Function0 onBack;
    public final Function1 onHostChange;
    public final Function1 onSave;
    public final Function1 onReset;
    public final Function1 onToggleFlag;
    public final Function1 onUrlChange;
    public final Function1 onNameChange;
    public final Function1 onKeyChange;
    public final Function1 onValueChange;
    public final Function1 onSelectEnv;
    public final Function1 onDismissError;
    public final Function1 onConfirm;
    public final Function1 onCancel;
    public final Function1 onRefresh;
    public final Function1 onClear;
    public final Function0 onOpenDrawer;
    public final Function0 onCloseDrawer;
    /**
     * Compose keeps a fixed number of bits per parameter in each int, so the screen's eighteen
     * parameters need two words; changedFlags holds the first group and changedFlagsExtra the
     * rest.
     */
    public final int changedFlags;
    public final int changedFlagsExtra;

    public EnvConfigMenuContent(
            EnvConfigMenuUiState uiState,
            Function0 onBack,
            Function1 onHostChange,
            Function1 onSave,
            Function1 onReset,
            Function1 onToggleFlag,
            Function1 onUrlChange,
            Function1 onNameChange,
            Function1 onKeyChange,
            Function1 onValueChange,
            Function1 onSelectEnv,
            Function1 onDismissError,
            Function1 onConfirm,
            Function1 onCancel,
            Function1 onRefresh,
            Function1 onClear,
            Function0 onOpenDrawer,
            Function0 onCloseDrawer,
            int changedFlags,
            int changedFlagsExtra
    ) {
        this.uiState = uiState;
        this.onBack = onBack;
        this.onHostChange = onHostChange;
        this.onSave = onSave;
        this.onReset = onReset;
        this.onToggleFlag = onToggleFlag;
        this.onUrlChange = onUrlChange;
        this.onNameChange = onNameChange;
        this.onKeyChange = onKeyChange;
        this.onValueChange = onValueChange;
        this.onSelectEnv = onSelectEnv;
        this.onDismissError = onDismissError;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onRefresh = onRefresh;
        this.onClear = onClear;
        this.onOpenDrawer = onOpenDrawer;
        this.onCloseDrawer = onCloseDrawer;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    /**
     * The changed argument from the caller is ignored; only the flags saved at construction are
     * used.
     */
    @Override
    public final Unit invoke(Composer composer, Integer changed) {

        // recompute the change flags before re-invoking the screen
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Only the first word gets bit 0 set, which tells the screen to recompose rather than skip
        // even when its inputs compare equal; the second word carries parameter bits only.
        int updatedFlagsExtra = RecomposeScopeImplKt.updateChangedFlags(changedFlagsExtra);

        // Arguments must stay in ReservationScreen's parameter order; the callback fields are raw
        // Function types, so swapping two Function1 fields still compiles but wires each control
        // to the wrong handler.
        ComposeScreens.ReservationScreen(
                uiState,
                onBack,
                onHostChange,
                onSave,
                onReset,
                onToggleFlag,
                onUrlChange,
                onNameChange,
                onKeyChange,
                onValueChange,
                onSelectEnv,
                onDismissError,
                onConfirm,
                onCancel,
                onRefresh,
                onClear,
                onOpenDrawer,
                onCloseDrawer,
                composer,
                updatedFlags,
                updatedFlagsExtra
        );
        return Unit.INSTANCE;
    }
}
