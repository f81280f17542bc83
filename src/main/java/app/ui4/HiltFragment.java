/*
 * Base fragment for dependency injection. On attach it builds a context wrapper around the
 * fragment's context and then injects its field. getContext returns that wrapper, and layout
 * inflaters and the default ViewModel factory are wrapped through the same Hilt helpers.
 * injectFragment treats this as a WalletFragment and sets its walletNavigation, so the component
 * exists before the field is filled.
 */
package app.ui4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.AppHelper;
import app.dialog.FullHeightSheetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Fragment base that lazily builds its component through FragmentComponentManager and hands out a wrapped context
 * instead of the raw one.
 */
public abstract class HiltFragment
    extends
    FullHeightSheetFragment
    implements
    GeneratedComponentManager<Object> {

    /**
     * Created once by initContextWrapper and then reused on every later call to getContext.
     */
    public ContextWrapper contextWrapper;
    /**
     * Guards injectFragment so that both onAttach overloads, which may both run, inject only once.
     */
    public boolean injected;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Flag read from FragmentGetContextFix. When it is false, getContext returns null while the
     * fragment has no base context.
     */
    public boolean componentContextInjected;

    public HiltFragment() {
        injected = false;
    }

    /**
     * Does nothing after the first call, so later attaches keep the first wrapper.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            final Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            componentContextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentManager is volatile and re-checked under componentLock,
        // so only one FragmentComponentManager is ever created even with concurrent calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final android.content.Context getContext() {
        // Returns null when there is no base context and the flag is false. Otherwise it creates
        // the wrapper if needed and returns it, even when the base context is null.
        if (super.getContext() == null && !componentContextInjected) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to DefaultViewModelFactories, and the factory it
        // returns is the one handed out.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectFragment() {
        if (!injected) {
            injected = true;
            // Makes sure the component exists before the field is injected.
            final UiInjector injector = (UiInjector) generatedComponent();
            ((WalletFragment) this).walletNavigation = new AppHelper(0);
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The wrapper survives, so attaching the fragment to a different activity fails this check
        // with an exception.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater superInflater = super.onGetLayoutInflater(bundle);
        // Every call wraps the superclass inflater in a new context wrapper rather than reusing
        // contextWrapper.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }
}
