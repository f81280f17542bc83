/*
 * A fragment base that sets up a generated component and a wrapped context for injection. Both
 * onAttach overloads wrap the base context in j_2, store N7.c_2.I of it, and inject once.
 * getContext and the layout inflater then expose the wrapped context. Injection casts the
 * component to ComposableChild and this fragment to WelcomeFragment, then stores a new
 * FragmentDependency(0) on it.
 */
package app.ui.base;

import app.dialog.BaseFragment;

import app.core2.ActivityComponent;

import app.injection.FragmentDependency;

import Ve.f_2;
import Ve.j_2;

import O2.e0_2;

import l4.g_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltBaseFragment extends BaseFragment implements Xe.b_2 {
    public j_2 componentContext;
    public boolean contextInitialized;
    public volatile f_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object a() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new f_2(this);
                }
            }
        }
        return this.generatedComponentManager.a();
    }

    @Override
    public final Context getContext() {
        // Returns null while the base context is null and contextInitialized is false, rather than
        // wrapping a null context.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        // The wrapper is created lazily, so a getContext call made after a base context exists can
        // build it before onAttach runs.
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final e0_2 getDefaultViewModelProviderFactory() {
        return N7.c_2.z(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new j_2(onGetLayoutInflater, this));
    }

    public final void initComponentContext() {
        // This runs once per instance; a later attach keeps the first wrapper, which is why
        // onAttach(Activity) checks that the activity matches.
        if (this.componentContext == null) {
            this.componentContext = new j_2(super.getContext(), this);
            this.contextInitialized = N7.c_2.I(super.getContext());
        }
    }

    public final void injectOnce() {
        // The flag is set before injecting, so the second onAttach overload, or a repeat attach,
        // never injects again, even if the first attempt threw.
        if (!this.injected) {
            this.injected = true;
            ComposableChild injector = (ComposableChild) a();
            // This throws ClassCastException for any subclass other than WelcomeFragment.
            WelcomeFragment fragment = (WelcomeFragment) this;
            ((ActivityComponent) injector).getClass();
            fragment.dependency = new FragmentDependency(0);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 componentContextWrapper = this.componentContext;
        // The condition holds when no wrapper exists yet or f_2.c of the existing wrapper is this
        // activity; otherwise g_2.j receives the multiple-contexts message.
        g_2.j(componentContextWrapper == null || f_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectOnce();
    }
}
