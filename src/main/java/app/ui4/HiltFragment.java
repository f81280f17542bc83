package app.ui4;

import O2.e0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.AppHelper;
import app.dialog.FullHeightSheetFragment;
import app.util.FragmentUtils;

import Ve.f_2;
import Ve.j_2;
import Xe.b_2;
import l4.g_2;

/**
 * Fragment base that lazily builds its component through f_2 and hands out a wrapped context
 * instead of the raw one.
 */
public abstract class HiltFragment
    extends
    FullHeightSheetFragment
    implements
    b_2 {

    public j_2 contextWrapper;
    public boolean injected;
    public final Object componentLock = new Object();
    public volatile f_2 componentManager;
    public boolean componentContextInjected;

    public HiltFragment() {
        injected = false;
    }

    /**
     * The wrapper is built only once. componentContextInjected records whether the underlying
     * context was already an injected one at that moment.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            final Context context = super.getContext();
            contextWrapper = new j_2(context, this);
            componentContextInjected = FragmentUtils.isInjectedContext(super.getContext());
        }
    }

    @Override
    public final Object a() {
        // Double-checked locking. componentManager is volatile and re-checked under componentLock,
        // so only one f_2 is ever created even with concurrent calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public final android.content.Context getContext() {
        // Returns null only when there is no underlying context and it was not an injected one.
        // Otherwise callers always get the wrapper, never the raw context.
        if (super.getContext() == null && !componentContextInjected) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final e0_2 getDefaultViewModelProviderFactory() {
        return FragmentUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs once per instance because both onAttach overloads call it. The cast to WalletFragment
     * requires every subclass to be a WalletFragment.
     */
    public final void injectFragment() {
        if (!injected) {
            injected = true;
            // Makes sure the component exists before the field is injected.
            final WalletFragmentInjector injector = (WalletFragmentInjector) a();
            ((WalletFragment) this).walletNavigation = new AppHelper(0);
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // A wrapper left over from an earlier attach must wrap this same activity. Re-attaching
        // the instance to a different activity fails this check.
        g_2.j(
            contextWrapper == null || f_2.c(contextWrapper) == activity,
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
        // Every call wraps the superclass inflater in a new j_2 rather than reusing
        // contextWrapper.
        return superInflater.cloneInContext(new j_2(superInflater, this));
    }
}
