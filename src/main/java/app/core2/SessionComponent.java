/*
 * Activity-retained container that sits between the app component and each activity's
 * ApplicationComponent, acting as Hilt's ActivityRetainedComponent. It owns one lazily created
 * ActivityRetainedLifecycle. It hands out builders whose build method creates a new
 * ApplicationComponent bound to this session and to the same app component.
 */
package app.core2;

public final class SessionComponent
        implements dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
                dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
                dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ActivityRetainedComponent {

    public final SessionComponent selfReference;

    public final AppComponent appComponent;

    /**
     * DoubleCheck memoizes the factory: the first get creates the lifecycle, and later calls from
     * any thread return that same object for as long as this component lives.
     */
    public final dagger.internal.Provider<dagger.hilt.android.ActivityRetainedLifecycle> pluginProvider;

    public SessionComponent(AppComponent appComponent) {
        this.selfReference = this;
        this.appComponent = appComponent;
        this.pluginProvider = dagger.internal.DoubleCheck.provider(new dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory());
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return pluginProvider.get();
    }

    // Each activity gets its own ApplicationComponent over this session.
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new dagger.hilt.android.internal.builders.ActivityComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(android.app.Activity activity) {
                // The activity is ignored; build uses only the app component and this session.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                return new ApplicationComponent(appComponent, SessionComponent.this);
            }
        };
    }

}
