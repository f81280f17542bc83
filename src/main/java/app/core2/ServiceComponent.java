/*
 * Service-level component holding only the app component, with no session or activity parent.
 */
package app.core2;

public final class ServiceComponent
        implements app.service.ServiceInjector,
                dagger.hilt.internal.GeneratedComponent {

    public final AppComponent appComponent;

    public ServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

}
