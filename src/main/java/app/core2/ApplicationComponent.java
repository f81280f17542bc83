package app.core2;

import app.compose.screens.ScreensInjector;

import app.compose.ComposeInjector;

import app.dialog.DialogHostInjector;
import app.dialog.DialogSheetInjector;

import app.account.ProfileInfoProvider;

import app.compose2.ComposeScreenInjector;

import app.coupon.FeatureMarker;

import app.mainscreen.MainScreenInjector;

import app.location.LocationUseCaseHolder;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;

/**
 * Composition root for the screen injectors listed below; it holds the app and session components
 * and builds objects from them. The factory methods shown create new helper objects on every call
 * rather than caching them.
 */
public final class ApplicationComponent
        implements app.dialog.DialogInjector,
                DialogSheetInjector,
                DialogHostInjector,
                app.attachment.AttachmentInjector,
                app.languages.LanguagesInjector,
                app.complaint.ComplaintInjector,
                app.onstreet.OnStreetInjector,
                app.couponinfo.CouponInfoInjector,
                app.ticketcreation.TicketCreationInjector,
                app.cyteren.CyteRenInjector,
                app.quickbookcreation.QuickBookCreationInjector,
                app.faqdetail.FaqDetailInjector,
                app.downloadhistory.DownloadHistoryInjector,
                app.samsat.SamsatInjector,
                app.profile.ProfileInjector,
                app.envconfig.EnvConfigInjector,
                app.evtazo.EvtaZoInjector,
                app.facebooklogin.FacebookLoginInjector,
                app.faqsearch.FaqSearchInjector,
                app.faq.FaqInjector,
                app.googlelogin.GoogleLoginInjector,
                app.history.HistoryInjector,
                app.notification.NotificationInjector,
                app.learnmore.LearnMoreInjector,
                MainScreenInjector,
                app.articles.ArticlesInjector,
                app.loadingpayment.LoadingPaymentInjector,
                app.loan.LoanInjector,
                app.locationdetail.LocationDetailInjector,
                app.locationmap.LocationMapInjector,
                app.alvinor.AlviNorInjector,
                app.login.LoginInjector,
                ComposeInjector,
                app.pointshistory.PointsHistoryInjector,
                app.loyalty.LoyaltyInjector,
                app.managevehicle.ManageVehicleInjector,
                app.membership.MembershipInjector,
                app.mission.MissionInjector,
                app.missionhistory.MissionHistoryInjector,
                app.onboarding.OnboardingInjector,
                app.streetreceipt.StreetReceiptInjector,
                app.otp.OtpInjector,
                app.parkingreview.ParkingReviewInjector,
                app.parkingslot.ParkingSlotInjector,
                app.receipt.ReceiptInjector,
                app.webview.WebViewInjector,
                app.pendingpayment.PendingPaymentInjector,
                app.pin.PinInjector,
                app.melsato.PpobInjector,
                app.preferredwallet.PreferredWalletInjector,
                app.processing.ProcessingInjector,
                app.peltarix.QiqoInjector,
                app.peltarix.QiqoReceiptInjector,
                ScreensInjector,
                app.parkinglock.ParkingLockInjector,
                ComposeScreenInjector,
                app.coupon.CouponInjector,
                FeatureMarker,
                app.referral.ReferralInjector,
                app.regularticket.RegularTicketInjector,
                app.regularticket.RegularPaymentInjector,
                app.reward.RewardInjector,
                app.scanbarcode.ScanBarcodeInjector,
                app.scancoupon.ScanCouponInjector,
                app.locationsearch.LocationSearchInjector,
                app.streetlocation.StreetLocationInjector,
                app.bookingdetails.BookingDetailsInjector,
                app.bookingtime.BookingTimeInjector,
                app.couponlist.CouponListInjector,
                app.insurancesheet.InsuranceSheetInjector,
                app.insurance.InsuranceInjector,
                app.quickbooklocation.QuickBookLocationInjector,
                app.vehicleselection.VehicleSelectionInjector,
                app.sendreceipt.SendReceiptInjector,
                app.topup.TopUpInjector,
                app.activitycontainer.ActivityContainerInjector,
                app.userticket.UserTicketInjector,
                app.wuzzticket.WuzzTicketInjector,
                app.vehiclelist.VehicleListInjector,
                app.verifysignon.VerifySignOnInjector,
                app.walletactivation.WalletActivationInjector,
                app.wallet.WalletInjector,
                app.garnovel.GarnoVelInjector,
                app.wuzzdetail.WuzzDetailInjector,
                app.wuzzhistory.WuzzHistoryInjector,
                app.renberia.WuzzInjector,
                dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
                dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
                dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ActivityComponent {

    public final AppComponent appComponent;
    public final SessionComponent sessionComponent;

    // Always the same object as this; it is assigned in the constructor before the other two
    // fields.
    public final ApplicationComponent selfReference;

    // Both components are stored exactly as passed, with no null check. A null component only
    // fails later, when a factory method first reads through it.
    public ApplicationComponent(AppComponent appComponent, SessionComponent sessionComponent) {
        this.selfReference = this;
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    // Asks appComponent for a preferences repo on every call and wraps it in a new provider.
    public final ProfileInfoProvider createApiService() {
        return new ProfileInfoProvider(this.appComponent.preferencesStore(), 7);
    }

    // Goes through a static accessor on AppComponent, passing this component's app component, and
    // wraps the result in a new holder.
    public final LocationUseCaseHolder createRepository() {
        return new LocationUseCaseHolder(AppComponent.Companion.provideSyncRepository(this.appComponent));
    }

    // The view model component (AppComponent2 with ViewModelFactoryProvider) is not in the build
    // yet, so no view model factory can be handed out here.
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        throw new IllegalStateException("The view model component is not in the build yet");
    }

    // Each fragment gets its own ActivityComponent under this one.
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new dagger.hilt.android.internal.builders.FragmentComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                return new ActivityComponent(appComponent, ApplicationComponent.this);
            }
        };
    }


}
