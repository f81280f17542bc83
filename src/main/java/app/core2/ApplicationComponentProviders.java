package app.core2;

import app.ui.DebugMetaSetters;
import app.ui.LocalStoreSetters;

import app.evcharging.AppModule;

import app.AppHelper;

import app.gate.ObjectWrapper;

import app.keys.KeySets;

import app.session2.SessionGate;

import app.core3.MixedHolder;

import android.content.Context;

import io.sentry.Y0_2;

import java.util.Collections;
import java.util.HashSet;

/**
 * The factory methods of ApplicationComponent that are kept apart while the classes they build
 * (the help-center loader and holder, the view model component builder, the notification
 * navigation wrapper) are not in the build; each takes the component it reads from.
 */
public final class ApplicationComponentProviders {

    // Each call builds a new loader from the app context and attaches a fresh AppHelper. The image
    // source is set before the loader is returned, so callers never receive a loader without one.
    public static io.sentry.internal.debugmeta.c_2 provideDebugMetaLoader(ApplicationComponent component) {
        Context context = component.appComponent.getContextHolder().context;
        l4.g_2.h(context);
        io.sentry.internal.debugmeta.c_2 debugMetaLoader = AppModule.provideDebugMetaSource(context);
        DebugMetaSetters.setImageSource(debugMetaLoader, new AppHelper());
        return debugMetaLoader;
    }

    // Follows the same steps as provideDebugMetaLoader: read the context, call l4.g_2.h on it,
    // build the holder, then attach a new AppHelper before returning.
    public static MixedHolder provideLocalStore(ApplicationComponent component) {
        Context context = component.appComponent.getContextHolder().context;
        l4.g_2.h(context);
        MixedHolder mixedHolder = AppModule.provideContextHelper(context);
        LocalStoreSetters.setHelper(mixedHolder, new AppHelper());
        return mixedHolder;
    }

    // Collects the keys of every known view model and pairs them with a gate over both components.
    public static Y0_2 createViewModelFactory(ApplicationComponent component) {
        // The keys are fully qualified view model class names held as plain strings. Renaming or
        // moving one of those classes means updating its string here by hand.
        Ye.b_2 builder = new Ye.b_2(0);
        // Five names are added singly here, then 25 calls of four each, then three singly at the
        // end: 5 + 100 + 3 = 108 names in all. Order does not matter, because the result is a set.
        builder.a("com.selvinor.account.ui.AccountViewModel");
        builder.a("com.selvinor.select_vehicle.add_vehicle.AddVehicleViewModel");
        builder.a("com.selvinor.attachment_picker.AttachmentPickerViewModel");
        builder.a("com.selvinor.change_languages.ChangeLanguagesViewModel");
        builder.a("com.selvinor.faq.complaint.ComplaintViewModel");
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
        builder.a("com.selvinor.user_wuzz.payment.WuzzPaymentViewModel");
        builder.a("com.selvinor.wuzz_parking_ticket.WuzzQrOutViewModel");
        builder.a("com.selvinor.user_wuzz.register.WuzzRegisterViewModel");
        // An empty list gives the empty set, one entry gives a singleton, and more entries give an
        // unmodifiable HashSet copy, so the result is read-only in every case. The copy also
        // detaches it from builder.a. Duplicate names collapse, so the set can hold fewer entries
        // than were added. The gate receives both components, so it can reach app and session
        // scoped objects.
        return new Y0_2(builder.a.isEmpty() ? Collections.emptySet() : builder.a.size() == 1 ? Collections.singleton(builder.a.get(0)) : Collections.unmodifiableSet(new HashSet(builder.a)), new SessionGate(component.appComponent, component.sessionComponent));
    }

    // Static, so it needs no component instance. Each call returns a new wrapper whose value is
    // already filled in.
    public static ObjectWrapper createBuilder() {
        ObjectWrapper wrapper = new ObjectWrapper(24);
        wrapper.value = new io.sentry.hints.i_2(11);
        return wrapper;
    }

}
