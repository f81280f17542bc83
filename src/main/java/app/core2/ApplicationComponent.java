/*
 * Per-activity dependency container in a chain of components: SessionComponent builds one for each
 * activity, and it in turn builds an ActivityComponent for each fragment and an AppComponent2 for
 * each view model. It passes its own AppComponent and SessionComponent references down, so every
 * level reaches the same app and session objects. Its main job is view model creation:
 * getHiltInternalFactoryFactory assembles a factory from a fixed set of view model class names and
 * a builder of view model components, and fragments reach the same factory through their parent.
 * Two small factory methods wrap app-scoped objects into new helpers on every call.
 */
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

import app.keys.KeySets;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Whatever the class name suggests, this is the activity-level component: it implements Hilt's
 * ActivityComponent marker, the activity entry point for the view model factory, and the entry
 * point that hands out fragment component builders. It is also handed to each fragment component
 * as that component's parent.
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
                app.renberia.exit.GarnoVelActivityInjector,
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
                howtoactivate.HowToComponent, sectionscreen.ListArticleSectionComponent, notification.ComposeComponent, howtouse.HowToUseComponent, faqscreen.FaqComponent, complaintscreen.ComplaintComponent,
                app.renberia.WuzzInjector,
                dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
                dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
                dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ActivityComponent {

    // Application-wide component, shared unchanged with every fragment and view model component
    // this instance builds, and the source of the preferences store and sync repository used by
    // the factory methods below.
    public final AppComponent appComponent;
    // The session component that built this instance; the same reference is given to every view
    // model component made through this activity's factory, so the view models of one activity
    // share it.
    public final SessionComponent sessionComponent;

    // Points to this same instance; the constructor sets it first, before the other fields.
    public final ApplicationComponent selfReference;

    // Both arguments must be non-null: the factory methods dereference appComponent directly, and
    // the references are copied as they are into every child component.
    public ApplicationComponent(AppComponent appComponent, SessionComponent sessionComponent) {
        this.selfReference = this;
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    // Builds a new ProfileInfoProvider on every call from the app component's preferences store
    // and a fixed integer argument; nothing is cached, so two calls give two distinct providers.
    public final ProfileInfoProvider createApiService() {
        return new ProfileInfoProvider(this.appComponent.preferencesStore(), 7);
    }

    // Also uncached: each call wraps the sync repository that
    // AppComponent.Companion.provideSyncRepository returns for this app component in a new
    // LocationUseCaseHolder.
    public final LocationUseCaseHolder createRepository() {
        return new LocationUseCaseHolder(AppComponent.Companion.provideSyncRepository(this.appComponent));
    }

    // Collects the keys of every known view model and pairs them with a gate over both components.
    public final DefaultViewModelFactories.InternalFactoryFactory createViewModelFactory() {
        // The expected size presizes the builder and matches the names listed below: 5 single
        // adds, then 25 calls of four names each, then 3 more single adds, giving 5 + 100 + 3 =
        // 108.
        SetBuilder<String> builder = SetBuilder.newSetBuilder(108);
        // Each entry is a fully qualified view model class name, and the factory matches requested
        // view models against these strings, so a renamed or moved class needs its entry changed
        // here or it is not matched.
        builder.add("com.selvinor.account.ui.AccountViewModel");
        builder.add("com.selvinor.select_vehicle.add_vehicle.AddVehicleViewModel");
        builder.add("com.selvinor.attachment_picker.AttachmentPickerViewModel");
        builder.add("com.selvinor.change_languages.ChangeLanguagesViewModel");
        builder.add("com.selvinor.faq.complaint.ComplaintViewModel");
        // KeySets.addKeys takes the builder and four names at a time; the order of the entries
        // does not matter because the result is a set.
        KeySets.addKeys(builder, "com.selvinor.continue_on_street.ZenbeRixViewModel", "com.selvinor.zaldevio.ElneLixViewModel", "com.selvinor.select_coupon.details.CouponDetailsViewModel", "com.selvinor.create_digital_parking_ticket.CreateGalvaTixViewModel");
        KeySets.addKeys(builder, "com.selvinor.drabelio.CreateOnStreetTicketViewModel", "com.selvinor.wallet_activation.create_ovo_profile.CreateCyteRenViewModel", "com.selvinor.create_quick_book.AldeTecViewModel", "com.selvinor.faq.detail.DetailFaqViewModel");
        KeySets.addKeys(builder, "com.selvinor.user_activity.download_history.DownloadHistoryViewModel", "com.selvinor.e_samsat.TelleRiaViewModel", "com.selvinor.profile.EditProfileViewModel", "com.selvinor.env_config_menu.EnvConfigMenuViewModel");
        KeySets.addKeys(builder, "com.selvinor.common_parking_ticket.est_total.EstTotalViewModel", "com.selvinor.ev_charging.EvChargingViewModel", "com.selvinor.user_wuzz.expired_member.EvtaZoBtmSheetViewModel", "com.selvinor.zaldevio.extend.ExtendQuickBookViewModel");
        KeySets.addKeys(builder, "com.selvinor.single_sign_on.facebook.FacebookLoginViewModel", "com.selvinor.faq.search.FaqArticleSearchViewModel", "com.selvinor.faq.FaqViewModel", "com.selvinor.single_sign_on.GoogleLoginViewModel");
        KeySets.addKeys(builder, "com.selvinor.history.HistoryViewModel", "com.selvinor.home.HomeViewModel", "com.selvinor.in_app_notification.InAppNotificationViewModel", "com.selvinor.scan_barcode.insert_ticket.InsertTicketViewModel");
        KeySets.addKeys(builder, "com.selvinor.scan_barcode.invalid_ticket.InvalidTicketViewModel", "com.selvinor.referral.ui.learn_more.LearnMoreViewModel", "com.selvinor.faq.article_sections.ListArticleSectionViewModel", "com.selvinor.loading_payment.LoadingPaymentViewModel");
        KeySets.addKeys(builder, "com.selvinor.loan.LoanViewModel", "com.selvinor.location_detail.LocationDetailViewModel", "com.selvinor.location_map.LocationMapViewModel", "com.selvinor.location_detail.review.AlviNorViewModel");
        KeySets.addKeys(builder, "com.selvinor.login.LoginViewModel", "com.selvinor.user_loyalty.ui.points.LoyaltyPointsHistoryViewModel", "com.selvinor.user_loyalty.ui.LoyaltyViewModel", "com.selvinor.main_screen.MainScreenViewModel");
        KeySets.addKeys(builder, "com.selvinor.manage_vehicle.ManageVehicleViewModel", "com.selvinor.user_membership.MembershipViewModel", "com.selvinor.user_loyalty.ui.mission.details.MissionDetailsViewModel", "com.selvinor.user_loyalty.ui.mission.history.details.MissionHistoryDetailsViewModel");
        KeySets.addKeys(builder, "com.selvinor.user_loyalty.ui.mission.history.MissionHistoryViewModel", "com.selvinor.on_boarding.OnBoardingViewModel", "com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptViewModel", "com.selvinor.otp.OtpViewModel");
        KeySets.addKeys(builder, "com.selvinor.review.ui.ParkingReviewViewModel", "com.selvinor.create_quick_book.parking_slot.ParkingSlotViewModel", "com.selvinor.parking_ticket_exit_pass.CynoNexViewModel", "com.selvinor.parking_ticket_payment.ParkingTicketPaymentViewModel");
        KeySets.addKeys(builder, "com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptViewModel", "com.selvinor.common_parking_ticket.payment_summary.PaymentSummaryViewModel", "com.selvinor.payment_webview.PaymentWebViewViewModel", "com.selvinor.zaldevio.pending.PendingQuickBookPaymentViewModel");
        KeySets.addKeys(builder, "com.selvinor.pin.PinViewModel", "com.selvinor.ppob_menu.PpobHistoryViewModel", "com.selvinor.ppob_menu.PpobMenuViewModel", "com.selvinor.ppob_menu.PpobViewModel");
        KeySets.addKeys(builder, "com.selvinor.preferred_wallet.PreferredWalletViewModel", "com.selvinor.processing_parking_ticket.ProcessingParkingTicketViewModel", "com.selvinor.qiqo_receipt.receipt.QiqoReceiptViewModel", "com.selvinor.qiqo_qrcode.QiqoViewModel");
        KeySets.addKeys(builder, "com.selvinor.qrcode.QrCodeViewModel", "com.selvinor.quick_book_parking_lock.QuickBookParkingLockViewModel", "com.selvinor.quick_book_receipt.receipt.QuickBookReceiptViewModel", "com.selvinor.referral.ui.ReferralViewModel");
        KeySets.addKeys(builder, "com.selvinor.regular_parking_ticket.RegularTicketPaymentViewModel", "com.selvinor.user_loyalty.ui.reward.details.RewardDetailsViewModel", "com.selvinor.scan_barcode.ScanBarcodeViewModel", "com.selvinor.select_coupon.scan.ScanCouponComposeViewModel");
        KeySets.addKeys(builder, "com.selvinor.select_coupon.scan.ScanCouponViewModel", "com.selvinor.location_search.SearchLocationMapViewModel", "com.selvinor.drabelio.search_location.SearchOnStreetLocationViewModel", "com.selvinor.select_booking_time.details.SelectBookingTimeDetailsViewModel");
        KeySets.addKeys(builder, "com.selvinor.select_booking_time.SelectBookingTimeViewModel", "com.selvinor.select_coupon.SelectCouponsComposeViewModel", "com.selvinor.select_coupon.SelectCouponsViewModel", "com.selvinor.select_insurance.select_bottom_sheet.SelectInsuranceBottomSheetViewModel");
        KeySets.addKeys(builder, "com.selvinor.select_insurance.SelectInsuranceViewModel", "com.selvinor.scan_barcode.select_location.SelectLocationViewModel", "com.selvinor.select_payment.compose.SelectPaymentAndCouponViewModel2", "com.selvinor.select_payment.SelectPaymentAndCouponViewModel");
        KeySets.addKeys(builder, "com.selvinor.create_quick_book.search_location.SelectQuickBookLocationViewModel", "com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose", "com.selvinor.select_vehicle.SelectVehicleViewModel", "com.selvinor.receipt.send_email.SendReceiptViewModel");
        KeySets.addKeys(builder, "com.selvinor.user_wallet.topup.ovo.TopUpOvoViewModel", "com.selvinor.user_activity.UserActivityContainerViewModel", "com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel", "com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel");
        KeySets.addKeys(builder, "com.selvinor.user_vehicle.VehicleListViewModel", "com.selvinor.verify_single_sign_on.VerifySingleSignOnViewModel", "com.selvinor.wallet_activation.WalletActivationViewModel", "com.selvinor.user_wallet.WalletViewModel");
        KeySets.addKeys(builder, "com.selvinor.wuzz_approval.GarnoVelViewModel", "com.selvinor.wuzz_approval.detail.WuzzDetailApprovalViewModel", "com.selvinor.user_wuzz.detail.WuzzDetailViewModel", "com.selvinor.user_wuzz.history.WuzzHistoryViewModel");
        KeySets.addKeys(builder, "com.selvinor.user_wuzz.how_to_activate.WuzzHowToActivateViewModel", "com.selvinor.user_wuzz.landing_page.WuzzLandingPageViewModel", "com.selvinor.user_wuzz.WuzzListViewModel", "com.selvinor.user_wuzz.locations.WuzzLocationsViewModel");
        // The last three names are added singly after the four-name groups, which brings the count
        // up to 108.
        builder.add("com.selvinor.user_wuzz.payment.WuzzPaymentViewModel");
        builder.add("com.selvinor.wuzz_parking_ticket.WuzzQrOutViewModel");
        builder.add("com.selvinor.user_wuzz.register.WuzzRegisterViewModel");
        // An empty list gives the empty set, one entry gives a singleton, and more entries give an
        // unmodifiable HashSet copy, so the result is read-only in every case. The copy also
        // detaches it from the builder. Duplicate names collapse, so the set can hold fewer entries
        // than were added. The gate receives both components, so it can reach app and session
        // scoped objects.
        Map<String, Boolean> keys = new HashMap<>();
        // Because a HashMap is filled from the set, iteration order has no effect on the result,
        // and true is the only value ever stored, so only whether a key is present carries
        // meaning.
        for (String name : builder.build()) {
            keys.put(name, true);
        }
        // newInstance receives the name map and the component builder. LazyClassKeyMap.of lets the
        // map be queried by view model class while it stays keyed by name strings. The anonymous
        // builder is what the factory uses to make a component for each view model it creates.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(keys), new ViewModelComponentBuilder() {
            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                // The saved state handle is not kept; returning this only keeps the builder chain
                // going, so the built component never sees the handle.
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                // The lifecycle is dropped in the same way; build depends on nothing set through
                // these two calls, so they can be made in any order or skipped.
                return this;
            }

            // Each view model gets its own view model component over the app and session components.
            @Override
            public ViewModelComponent build() {
                // Only this activity's two parents go in, not this ApplicationComponent itself,
                // and a new AppComponent2 is made on every call.
                return new AppComponent2(appComponent, sessionComponent);
            }
        });
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Every call builds a fresh name set, map and factory instead of reusing one; fragment
        // components reach this same method through their parent, so the activity and its
        // fragments get equivalent but distinct factories.
        return createViewModelFactory();
    }

    // Each fragment gets its own ActivityComponent under this one.
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // The returned builder holds no state, and each build call on it creates another child, so
        // one builder can produce several fragment components.
        return new dagger.hilt.android.internal.builders.FragmentComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
                // The fragment is ignored and is not stored in the component built below.
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // ApplicationComponent.this, not the anonymous builder, becomes the child's
                // parent, which lets the fragment component send getHiltInternalFactoryFactory
                // back to this instance.
                return new ActivityComponent(appComponent, ApplicationComponent.this);
            }
        };
    }


}
