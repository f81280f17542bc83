package app.core2;

/**
 * Session-scoped component that keeps a reference back to the app component.
 */
public final class SessionComponent
        implements Ve.a_2,
                Ve.e_2,
                Xe.a_2 {

    public final SessionComponent selfReference;

    public final AppComponent appComponent;

    public final ef.a_2 pluginProvider;

    public SessionComponent(AppComponent appComponent) {
        this.selfReference = this;
        this.appComponent = appComponent;
        // The plugin provider is built once here and reused for this component's whole lifetime.
        this.pluginProvider = Ye.a_2.a(new d7.a_2());
    }

}
