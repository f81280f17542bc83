/*
 * Fragment-level dependency container, whatever its name suggests: it implements Hilt's
 * FragmentComponent and is created by ApplicationComponent's fragment component builder. It
 * receives the app component and the creating ApplicationComponent as its parent. It keeps no
 * objects of its own and answers view model factory requests by asking that parent, so a fragment
 * and its activity build view models the same way.
 */
package app.core2;

import app.callbacks.CallbackHostInjector;
import app.callbacks.CallbackInjector;

import app.home.HomeInjector;

import app.landing.LandingInjector;

import app.useractivity.UserActivityInjector;

/**
 * Apart from the interfaces it implements, the only method defined in this class is
 * getHiltInternalFactoryFactory.
 */
public final class ActivityComponent implements app.common.CommonInjector, estimate.EstimateInjector, app.paymentsummary.PaymentSummaryInjector, app.parking2.ParkingInjector, app.quickbook.extend.ExtendInjector, elnelix.ui.ElneLixInjector, app.ticket.dialog.TicketDialogInjector, app.compose.factory.ComposeFactoryInjector, app.parkingslot.ParkingSlotInjector, app.search.flow.LocationComponent, HomeInjector, app.ui.base.BaseUiInjector, app.location.search.LocationSearchScreenInjector, cynonex.ExitPassInjector, app.qrcode.QrCodeInjector, ticketpayment.TicketPaymentInjector, app.insertticket.ui.InsertTicketInjector, app.invalidticket.InvalidTicketInjector, app.select_location.SelectLocationInjector, selectbooking.ui.SelectBookingInjector, booking.timepicker.TimePickerInjector, insurance.select.SelectInsuranceInjector, app.paymentcompose.PaymentComposeInjector, app.selectpayment.SelectPaymentInjector, app.payment2.PaymentInjector, selectvehicle.SelectVehicleInjector, app.addvehicle.AddVehicleInjector, app.ui4.UiInjector, UserActivityInjector, app.digitalticketlist.GalvaTixListInjector, app.galvatix.GalvaTixInjector, app.vehicles.VehiclesInjector, LandingInjector, app.wuzzlocations.WuzzLocationsInjector, CallbackInjector, CallbackHostInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.FragmentComponent {

    public final AppComponent appComponent;
    /**
     * Must be non-null, since every factory request is forwarded to it.
     */
    public final ApplicationComponent parentComponent;

    public ActivityComponent(AppComponent appComponent, ApplicationComponent parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    // Fragments share the view model factory of their activity's component.
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The parent builds a fresh factory on every call, so nothing is cached at fragment level.
        return parentComponent.getHiltInternalFactoryFactory();
    }

}
