/*
 * Builds, within a composition, a launcher for an activity-result contract and remembers it across
 * recompositions. It holds the contract and decoder in remembered state and resolves a saved key.
 * It finds the registry owner from the composition local, or else by walking the Context wrapper
 * chain. A LauncherHolder and an ActivityLauncher are created once. The RegistryLauncherCallback
 * and LauncherState are rebuilt when their inputs change. With no registry owner it throws
 * IllegalStateException.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import activity.ActivityLauncher;
import activity.LauncherHolder;
import activity.ResultSaver;
import activity.LocalActivityResultRegistryOwner;
import result.ActivityResultRegistry;
import result.ActivityResultRegistryOwner;
import contract.ActivityResultContract;
import callbacks.RegistryLauncherCallback;
import runtime.Composer;
import runtime.ComposeUtils;
import runtime.ComposerConstants;
import runtime.CompositionLocal;
import runtime.EmptyMarker;
import runtime.LauncherState;
import runtime.MutableState;
import app.db.statements.ResultUnwrapper;

import kotlin.jvm.functions.Function1;

public abstract class ActivityResultUtils {
    public static final ActivityLauncher rememberLauncher(ActivityResultContract specType, Function1 decoder, Composer composer) {
        composer.startReplaceableGroup(-1408504823);
        // The launcher and callback are given these state holders rather than the raw contract and
        // decoder values.
        MutableState launcherRef = ComposeUtils.rememberState(specType, composer);
        MutableState callbackRef = ComposeUtils.rememberState(decoder, composer);
        // Key for the registration; a changed key rebuilds both the callback and the launcher
        // state below.
        String key = (String) ResultUnwrapper.resolveResult(new Object[0], null, null, ResultSaver.DEFAULT, composer, 3072, 6);
        CompositionLocal local = LocalActivityResultRegistryOwner.INSTANCE;
        composer.startReplaceableGroup(1418020823);
        ActivityResultRegistryOwner owner = (ActivityResultRegistryOwner) composer.consume(LocalActivityResultRegistryOwner.INSTANCE);
        if (owner == null) {
            // Unwrap the context chain until a registry owner is found
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            // Stops at the first wrapper that is itself a registry owner. A context that is not a
            // wrapper ends the search with null, so owner stays null and the method throws at the
            // end.
            while (true) {
                if (context instanceof ContextWrapper) {
                    if (!(context instanceof ActivityResultRegistryOwner)) {
                        context = ((ContextWrapper) context).getBaseContext();
                    } else {
                        break;
                    }
                } else {
                    context = null;
                    break;
                }
            }
            owner = (ActivityResultRegistryOwner) context;
        }
        composer.endReplaceableGroup(false);
        if (owner != null) {
            ActivityResultRegistry registry = owner.getActivityResultRegistry();
            composer.startReplaceableGroup(-1672765924);
            // EMPTY marks a slot with nothing remembered yet, and only then is a new holder made.
            // Later passes get the same holder back.
            Object holderSlot = composer.rememberedValue();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (holderSlot == empty) {
                holderSlot = new LauncherHolder();
                composer.updateRememberedValue(holderSlot);
            }
            LauncherHolder holder = (LauncherHolder) holderSlot;
            composer.endReplaceableGroup(false);
            composer.startReplaceableGroup(-1672765850);
            Object launcherSlot = composer.rememberedValue();
            if (launcherSlot == empty) {
                // Made only on the first pass, so every recomposition returns the same launcher
                // object even when the contract changes.
                launcherSlot = new ActivityLauncher(holder, launcherRef);
                composer.updateRememberedValue(launcherSlot);
            }
            ActivityLauncher launcher = (ActivityLauncher) launcherSlot;
            composer.endReplaceableGroup(false);
            composer.startReplaceableGroup(-1672765582);
            // The non-short-circuit | calls changed() for every input on each pass. That keeps the
            // composer's recorded values current even when an earlier input already differs.
            boolean callbackInputsChanged = composer.changed((Object) holder) | composer.changed((Object) registry) | composer.changed((Object) key) | composer.changed((Object) specType) | composer.changed((Object) callbackRef);
            Object callbackSlot = composer.rememberedValue();
            if (callbackInputsChanged || callbackSlot == empty) {
                Object newCallback = new RegistryLauncherCallback(holder, registry, key, specType, callbackRef);
                composer.updateRememberedValue(newCallback);
                callbackSlot = newCallback;
            }
            Function1 launchCallback = (Function1) callbackSlot;
            composer.endReplaceableGroup(false);
            // Only registry, key and contract count here. A new decoder alone rebuilds the
            // callback above but keeps the earlier LauncherState.
            boolean stateInputsChanged = composer.changed((Object) registry) | composer.changed((Object) key) | composer.changed((Object) specType);
            Object stateSlot = composer.rememberedValue();
            if (stateInputsChanged || stateSlot == empty) {
                Object newState = new LauncherState(launchCallback);
                composer.updateRememberedValue(newState);
                stateSlot = newState;
            }
            LauncherState state = (LauncherState) stateSlot;
            composer.endReplaceableGroup(false);
            return launcher;
        }
        // Reached only when neither the composition local nor any context in the wrapper chain is
        // a registry owner.
        throw new IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
    }
}
