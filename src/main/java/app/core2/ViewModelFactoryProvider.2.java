// The rest of app.core2.ViewModelFactoryProvider: the imports, switch cases and builders of the view
// models that are not in the build yet. Each moves back into ViewModelFactoryProvider.java (case in
// get(), builder below) when its view model compiles; this file stays on sources-left-out.txt.
package app.core2;

import account.AccountUseCase;
import account.AppStateUseCase;
import account.ConfigUseCase;
import account.PhoneUseCase;
import account.ProfileUseCase;
import account.SessionUseCase;
import account.SettingsUseCase;
import account.SocialLoginUseCase;
import account.UserUseCase;
import auth.AuthRepository;
import core.LocationQueryUseCase;
import core.TicketSource;
import data.UserRepository;
import galvatix.GetLatestTicketUseCase;
import event.EventDispatcher;
import help.ArticleSearchUseCase;
import help.ArticleUseCase;
import help.SectionUseCase;
import inject.Provider;
import listener.CouponItemListener;
import app.parking.LocationRepository;
import loyalty.LoyaltyUseCase;
import loyalty.MissionUseCase;
import member.MemberRepository;
import membership.MembershipUseCase;
import app.evcharging.AppModule;
import network.ApplicationContextHolder;
import app.ovo.PaymentApi;
import ppob.PpobUrlUseCase;
import response.ResponseHandler;
import shared.ApiRepository;
import ticket.DigitalTicketUseCase;
import usecase.RepositoryUseCase;
import view.ViewHelper;
import wuzz.WuzzActionUseCase;
import wuzz.WuzzRegisterUseCase;
import wuzzdata.WuzzRepository;
import com.selvinor.home.HomeViewModel;
import com.selvinor.profile.EditProfileViewModel;
import com.selvinor.select_coupon.SelectCouponsComposeViewModel;
import activity.ActivityHolder;
import balance.BalanceUseCase;
import barcode.BarcodeWriter;
import bookingtime.BookingTimeUseCase;
import charging.ChargerUseCase;
import core.PreferredWalletUseCase;
import core.SourceBundle;
import data.ServiceRepository;
import data.VehicleRepository;
import injection.LoadingPaymentRouter;
import locations.CachedLocationsUseCase;
import app.location2.DelayedPoll;
import app.location2.EntryLoader;
import locations.GetActiveLiveListingUseCase;
import locations.GetPingPredictionUseCase;
import logout.LogoutUseCase;
import notification.MarkNotificationAsReadUseCase;
import notification.NotificationUseCase;
import ovo.OvoRepository;
import parking.DigitalParkingUseCase;
import ppob.PpobUseCase;
import ppobapi.PpobMenuApi;
import profile.ProfileStatusUseCase;
import promotion.PromotionUseCase;
import qiqo.QiqoPaymentUseCase;
import qiqo.QiqoRequestUseCase;
import qiqo.QiqoStatusUseCase;
import quickbook.CheckBookedParkingUseCase;
import quickbook.ConvertDateToQuarterUseCase;
import quickbook.GetQuickBookTotalUseCase;
import quickbook.QuickBookOrderUseCase;
import referral.ReferralReminderUseCase;
import review.ReviewClient;
import ticket.OnStreetTicketUseCase;
import ticket.QuickBookUseCase;
import ticketapi.TicketApi;
import app.AppHelper;
import app.InstallationIdProvider;
import vehicle.AddVehicleUseCase;
import vehicle.GetVehicleUseCase;
import vehicle.VehicleTicketUseCase;
import vehicle.VehicleUseCase;
import wallet.OvoProfileCheckUseCase;
import wallet.OvoProfileCreateUseCase;
import wallet.OvoTokenUseCase;
import wallet.OvoUseCase;
import wallet.PaymentOptionUseCase;
import wallet.WalletSummaryUseCase;
import wallet.WalletUseCase;
import app.wallet3.WalletRepository;
import wuzz.WuzzActivationUseCase;
import wuzz.WuzzHistoryUseCase;
import wuzz.WuzzQueryUseCase;
import com.selvinor.account.ui.AccountViewModel;
import com.selvinor.common_parking_ticket.est_total.EstTotalViewModel;
import com.selvinor.common_parking_ticket.payment_summary.PaymentSummaryViewModel;
import com.selvinor.continue_on_street.ZenbeRixViewModel;
import com.selvinor.zaldevio.ElneLixViewModel;
import com.selvinor.zaldevio.extend.ExtendQuickBookViewModel;
import com.selvinor.zaldevio.pending.PendingQuickBookPaymentViewModel;
import com.selvinor.create_digital_parking_ticket.CreateGalvaTixViewModel;
import com.selvinor.drabelio.CreateOnStreetTicketViewModel;
import com.selvinor.create_quick_book.AldeTecViewModel;
import com.selvinor.create_quick_book.search_location.SelectQuickBookLocationViewModel;
import com.selvinor.ev_charging.EvChargingViewModel;
import com.selvinor.faq.detail.DetailFaqViewModel;
import com.selvinor.in_app_notification.InAppNotificationViewModel;
import com.selvinor.location_map.LocationMapViewModel;
import com.selvinor.main_screen.MainScreenViewModel;
import com.selvinor.manage_vehicle.ManageVehicleViewModel;
import com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptViewModel;
import com.selvinor.ppob_menu.PpobMenuViewModel;
import com.selvinor.preferred_wallet.PreferredWalletViewModel;
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketViewModel;
import com.selvinor.qiqo_qrcode.QiqoViewModel;
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockViewModel;
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptViewModel;
import com.selvinor.receipt.send_email.SendReceiptViewModel;
import com.selvinor.receipt.send_email.data.SendReceiptModule_ProvidesSendReceiptRemoteFactory;
import com.selvinor.receipt.send_email.data.SendReceiptRemoteSource;
import com.selvinor.receipt.send_email.data.SendReceiptRepositoryImpl;
import com.selvinor.scan_barcode.select_location.SelectLocationViewModel;
import com.selvinor.select_booking_time.SelectBookingTimeViewModel;
import com.selvinor.select_booking_time.details.SelectBookingTimeDetailsViewModel;
import com.selvinor.select_coupon.details.CouponDetailsViewModel;
import com.selvinor.select_coupon.scan.ScanCouponViewModel;
import com.selvinor.select_payment.SelectPaymentAndCouponViewModel;
import com.selvinor.select_payment.compose.SelectPaymentAndCouponViewModel2;
import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose;
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel;
import com.selvinor.user_loyalty.ui.LoyaltyViewModel;
import com.selvinor.user_loyalty.ui.mission.history.MissionHistoryViewModel;
import com.selvinor.user_loyalty.ui.points.LoyaltyPointsHistoryViewModel;
import com.selvinor.user_loyalty.ui.reward.details.RewardDetailsViewModel;
import com.selvinor.user_vehicle.VehicleListViewModel;
import com.selvinor.user_wallet.WalletViewModel;
import com.selvinor.user_wallet.topup.ovo.TopUpOvoViewModel;
import com.selvinor.user_wuzz.WuzzListViewModel;
import com.selvinor.user_wuzz.detail.WuzzDetailViewModel;
import com.selvinor.user_wuzz.history.WuzzHistoryViewModel;
import com.selvinor.user_wuzz.how_to_activate.WuzzHowToActivateViewModel;
import com.selvinor.user_wuzz.landing_page.WuzzLandingPageViewModel;
import com.selvinor.user_wuzz.payment.WuzzPaymentViewModel;
import com.selvinor.user_wuzz.register.WuzzRegisterViewModel;
import com.selvinor.wallet_activation.WalletActivationViewModel;
import com.selvinor.wallet_activation.create_ovo_profile.CreateCyteRenViewModel;
import com.selvinor.wuzz_approval.GarnoVelViewModel;
import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel;
import com.selvinor.wuzz_parking_ticket.WuzzQrOutViewModel;

/**
 * Builds view models by id. get() switches on viewModelId and calls one private switch$ builder,
 * which assembles the collaborators from activityComponent, its app component
 * (activityComponent.app) and singletonComponent. It then passes them to the view model's
 * constructor. Everything a builder creates with new is made again on every call, even when two
 * builders construct the same type in the same way.
 */
final class ViewModelFactoryProvider {

    /**
     * Returns Object, so the caller must cast to the class it asked for. For example, id 35 runs
     * switch$LocationMapViewModel and yields a LocationMapViewModel typed as Object.
     */
    public Object get() {
        // Each case returns at once, so control never falls through to the next case. The ids are
        // sparse (5, 6, 8, …), and only the ids listed here reach a builder.
        switch (viewModelId) {
                case 5: return switch$ZenbeRixViewModel();
                case 6: return switch$ElneLixViewModel();
                case 8: return switch$CreateGalvaTixViewModel();
                case 9: return switch$CreateOnStreetTicketViewModel();
                case 10: return switch$CreateCyteRenViewModel();
                case 11: return switch$AldeTecViewModel();
                case 15: return switch$EditProfileViewModel();
                case 17: return switch$EstTotalViewModel();
                case 20: return switch$ExtendQuickBookViewModel();
                case 35: return switch$LocationMapViewModel();
                case 39: return switch$LoyaltyViewModel();
                case 41: return switch$ManageVehicleViewModel();
                case 47: return switch$OnStreetTicketReceiptViewModel();
                case 61: return switch$PreferredWalletViewModel();
                case 62: return switch$ProcessingParkingTicketViewModel();
                case 64: return switch$QiqoViewModel();
                case 66: return switch$QuickBookParkingLockViewModel();
                case 73: return switch$ScanCouponViewModel();
                case 78: return switch$SelectCouponsComposeViewModel();
                case 82: return switch$SelectLocationViewModel();
                // Ids 83 and 84 receive collaborator graphs built the same way. Only the view
                // model class differs between them.
                case 83: return switch$SelectPaymentAndCouponViewModel2();
                case 84: return switch$SelectPaymentAndCouponViewModel();
                case 85: return switch$SelectQuickBookLocationViewModel();
                case 86: return switch$SelectVehicleViewModelCompose();
                case 88: return switch$SendReceiptViewModel();
                case 89: return switch$TopUpOvoViewModel();
                case 91: return switch$UserGalvaTixViewModel();
                case 92: return switch$UserWuzzParkingTicketViewModel();
                case 95: return switch$WalletActivationViewModel();
                case 96: return switch$WalletViewModel();
                case 99: return switch$WuzzDetailViewModel();
                case 106: return switch$WuzzQrOutViewModel();
        }
    }


    /**
     * Takes six arguments: three on-street ticket use cases followed by three digital parking use
     * cases. Only onStreetReceiptUseCase is built here with new; the other five come from
     * AppComponent2 accessors that take activityComponent.
     */
    private ZenbeRixViewModel switch$ZenbeRixViewModel() {
        OnStreetTicketUseCase onStreetTicketUseCase = AppComponent2.onStreetTicketUseCase(activityComponent);
        OnStreetTicketUseCase onStreetHistoryUseCase = AppComponent2.onStreetHistoryUseCase(activityComponent);
        ApiHolder onStreetApiHolder = AppComponent.onStreetApiHolder(activityComponent.app);
        // Has the same type as the two accessor results above. The constructor tells the three
        // apart only by position, so a swap would still compile.
        OnStreetTicketUseCase onStreetReceiptUseCase = new OnStreetTicketUseCase(1, onStreetApiHolder);
        DigitalParkingUseCase digitalParkingUseCase = AppComponent2.digitalParkingUseCase(activityComponent);
        DigitalParkingUseCase deleteDigitalParkingUseCase = AppComponent2.deleteDigitalParkingUseCase(activityComponent);
        DigitalParkingUseCase digitalParkingHistoryUseCase = AppComponent2.digitalParkingHistoryUseCase(activityComponent);
        return new ZenbeRixViewModel(
                onStreetTicketUseCase,
                onStreetHistoryUseCase,
                onStreetReceiptUseCase,
                digitalParkingUseCase,
                deleteDigitalParkingUseCase,
                digitalParkingHistoryUseCase);
    }

    // Already built in ViewModelFactoryProvider.java (on SyncClient, the view model's own type); this is the
    // first commit's form.
    private ElneLixViewModel switch$ElneLixViewModel() {
        // The view model's only collaborator comes from an AppComponent2 accessor.
        QuickBookOrderUseCase elneLixUseCase = AppComponent2.elneLixUseCase(activityComponent);
        return new ElneLixViewModel(elneLixUseCase);
    }

    /**
     * profileTracker is resolved through singletonComponent, while the three use cases come from
     * the activity-level AppComponent2 accessors.
     */
    private CreateGalvaTixViewModel switch$CreateGalvaTixViewModel() {
        GetLatestTicketUseCase latestTicketUseCase = AppComponent2.latestTicketUseCase(activityComponent);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        UserUseCase galvaTixUserUseCase = AppComponent2.galvaTixUserUseCase(activityComponent);
        AccountUseCase galvaTixAccountUseCase = AppComponent2.galvaTixAccountUseCase(activityComponent);
        return new CreateGalvaTixViewModel(
                latestTicketUseCase,
                profileTracker,
                galvaTixUserUseCase,
                galvaTixAccountUseCase);
    }

    /**
     * Same OnStreetTicketUseCase construction, with 1, as onStreetReceiptUseCase in
     * ZenbeRixViewModel. OnStreetTicketReceiptViewModel uses 0 instead.
     */
    private CreateOnStreetTicketViewModel switch$CreateOnStreetTicketViewModel() {
        ApiHolder onStreetApiHolder = AppComponent.onStreetApiHolder(activityComponent.app);
        OnStreetTicketUseCase onStreetTicketUseCase = new OnStreetTicketUseCase(1, onStreetApiHolder);
        // The two OnStreetTicketUseCase arguments share a type, so only their order tells the
        // constructor which one is built here and which one comes from the accessor.
        OnStreetTicketUseCase onStreetCreateUseCase = AppComponent2.onStreetCreateUseCase(activityComponent);
        ParkingLocationRepository parkingLocationRepository = AppComponent.parkingLocationRepository(activityComponent.app);
        // Wraps the parking location repository that is read from the app component.
        LocationSearchUseCase locationSearchUseCase = new LocationSearchUseCase(parkingLocationRepository);
        return new CreateOnStreetTicketViewModel(onStreetTicketUseCase, onStreetCreateUseCase, locationSearchUseCase);
    }

    // Already built in ViewModelFactoryProvider.java (written there for the view model as it stands);
    // this is the first commit's form.
    private CreateCyteRenViewModel switch$CreateCyteRenViewModel() {
        // userUseCase is built with 1, as in switch$EditProfileViewModel. switch$WalletViewModel
        // builds it with 11.
        OvoRepository ovoRepository = AppComponent2.ovoRepository(activityComponent);
        UserRepository userRepository = activityComponent.app.userRepository();
        UserUseCase userUseCase = new UserUseCase(userRepository, 1);
        // Comes from singletonComponent, unlike userRepository, which is read from the app
        // component.
        AppStateUseCase userStateUseCase = singletonComponent.userStateUseCase();
        return new CreateCyteRenViewModel(ovoRepository, userUseCase, userStateUseCase);
    }

    // Already built in ViewModelFactoryProvider.java (on QuarterHourRounder, EndTimeRounder, KeyResolver,
    // QuickBookUseCase 1 and SyncClient, the view model's own types); this is the first commit's form.
    private AldeTecViewModel switch$AldeTecViewModel() {
        // These two use cases take no arguments and need no component.
        ConvertDateToQuarterUseCase convertDateToQuarterUseCase = new ConvertDateToQuarterUseCase();
        GetQuickBookTotalUseCase getQuickBookTotalUseCase = new GetQuickBookTotalUseCase();
        ParkingLocationRepository parkingLocationRepository = AppComponent.parkingLocationRepository(activityComponent.app);
        // Built the same way as checkBookedParkingUseCase in
        // switch$SelectQuickBookLocationViewModel.
        CheckBookedParkingUseCase checkBookedParkingUseCase = new CheckBookedParkingUseCase(parkingLocationRepository);
        ApiHolder quickBookApiHolder = AppComponent.quickBookApiHolder(activityComponent.app);
        // Built with 1 on the quick-book API holder, as in switch$ExtendQuickBookViewModel.
        // switch$QuickBookParkingLockViewModel passes 3 instead.
        QuickBookUseCase quickBookUseCase = new QuickBookUseCase(1, quickBookApiHolder);
        QuickBookOrderUseCase aldeTecOrderUseCase = AppComponent2.aldeTecOrderUseCase(activityComponent);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new AldeTecViewModel(
                convertDateToQuarterUseCase,
                getQuickBookTotalUseCase,
                checkBookedParkingUseCase,
                quickBookUseCase,
                aldeTecOrderUseCase,
                profileTracker);
    }


    /**
     * Builds sixteen constructor arguments. Each AccountUseCase, UserUseCase, ProfileUseCase and
     * ConfigUseCase here gets its own userRepository() or authRepository() call and is told apart
     * only by its integer. The AccountUseCase values are 0, 1, 2, 5 and 4, the UserUseCase values
     * are 1 and 4, the ProfileUseCase value is 4 and the ConfigUseCase value is 0.
     */
    private EditProfileViewModel switch$EditProfileViewModel() {
        ProfileUseCase getProfileUseCase = singletonComponent.profileUseCase();
        AppStateUseCase userStateUseCase = singletonComponent.userStateUseCase();
        UserRepository userRepository = activityComponent.app.userRepository();
        UserUseCase userUseCase = new UserUseCase(userRepository, 1);
        // From here on the same app component is read through appCImpl. Above this line it is read
        // as activityComponent.app.
        AppComponent appCImpl = activityComponent.app;
        UserRepository userRepository1 = appCImpl.userRepository();
        // The three update use cases differ only in their second argument, 0, 1 and 2, each on a
        // fresh user repository.
        AccountUseCase updateDateOfBirthUseCase = new AccountUseCase(userRepository1, 0);
        UserRepository userRepository2 = appCImpl.userRepository();
        AccountUseCase updateGenderUseCase = new AccountUseCase(userRepository2, 1);
        UserRepository userRepository3 = appCImpl.userRepository();
        AccountUseCase updateInfoUseCase = new AccountUseCase(userRepository3, 2);
        AuthRepository authRepository = appCImpl.authRepository();
        UserRepository userRepository4 = appCImpl.userRepository();
        UserRepository userRepository5 = appCImpl.userRepository();
        AccountUseCase phoneAccountUseCase = new AccountUseCase(userRepository5, 5);
        // changePhoneUseCase holds its own AccountUseCase (5), separate from the three update use
        // cases above. It gets one auth repository and two separately fetched user repositories,
        // one passed directly and one inside that nested use case.
        PhoneUseCase changePhoneUseCase = new PhoneUseCase(authRepository, userRepository4, phoneAccountUseCase);
        WalletUseCase walletUseCase = activityComponent.walletUseCase();
        AppStateUseCase oauthStateUseCase = appCImpl.oauthStateUseCase();
        UserRepository userRepository6 = appCImpl.userRepository();
        AuthRepository authRepository1 = appCImpl.authRepository();
        // Combines the OAuth state use case with one more user repository and one more auth
        // repository.
        SourceBundle sessionDataSource = new SourceBundle(oauthStateUseCase, userRepository6, authRepository1);
        UserRepository userRepository7 = appCImpl.userRepository();
        ProfileUseCase membershipProfileUseCase = new ProfileUseCase(userRepository7, 4);
        AuthRepository authRepository2 = appCImpl.authRepository();
        // Here LoyaltySource takes 7, a ProfileUseCase built with 4 and an auth repository.
        // switch$ManageVehicleViewModel builds a LoyaltySource with 19, a PpobUseCase and a
        // vehicle repository instead.
        LoyaltySource membershipSource = new LoyaltySource(7, membershipProfileUseCase, authRepository2);
        UserRepository userRepository8 = appCImpl.userRepository();
        AccountUseCase saveOpenSystemSettingsUseCase = new AccountUseCase(userRepository8, 4);
        UserRepository userRepository9 = appCImpl.userRepository();
        UserUseCase pinUserUseCase = new UserUseCase(userRepository9, 4);
        AuthRepository authRepository3 = appCImpl.authRepository();
        ConfigUseCase configUseCase = new ConfigUseCase(authRepository3, 0);
        AuthRepository authRepository4 = appCImpl.authRepository();
        ClearAllSessionUseCase clearAllSessionUseCase = appCImpl.clearAllSessionUseCase();
        // Pairs a fresh authRepository() result with clearAllSessionUseCase from the app
        // component.
        LogoutUseCase logoutUseCase = new LogoutUseCase(authRepository4, clearAllSessionUseCase);
        // Takes only a number, 21 here. switch$LocationMapViewModel builds a QrCodeWriter with 0.
        QrCodeWriter resetAllNotesDataUseCase = new QrCodeWriter(21);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        // The order must follow the constructor. Several neighbours share a type, such as the
        // three AccountUseCase updates in a row, so a swap would compile and pass the wrong use
        // case.
        return new EditProfileViewModel(
                getProfileUseCase,
                userStateUseCase,
                userUseCase,
                updateDateOfBirthUseCase,
                updateGenderUseCase,
                updateInfoUseCase,
                changePhoneUseCase,
                walletUseCase,
                sessionDataSource,
                membershipSource,
                saveOpenSystemSettingsUseCase,
                pinUserUseCase,
                configUseCase,
                logoutUseCase,
                resetAllNotesDataUseCase,
                profileTracker);
    }

    /**
     * One GetLatestTicketUseCase over the ticket source. switch$UserGalvaTixViewModel and
     * switch$UserWuzzParkingTicketViewModel each build this use case twice.
     */
    private EstTotalViewModel switch$EstTotalViewModel() {
        TicketSource ticketSource = AppComponent.ticketSource(activityComponent.app);
        GetLatestTicketUseCase getLatestTicketUseCase = new GetLatestTicketUseCase(ticketSource);
        return new EstTotalViewModel(getLatestTicketUseCase);
    }


    // Already built in ViewModelFactoryProvider.java (on QuickBookUseCase 1 and SyncClient 4); this is the
    // first commit's form.
    /**
     * The constructor takes profileTracker first, unlike the order in which the collaborators are
     * built here. QuickBookUseCase with 1 matches AldeTecViewModel's.
     */
    private ExtendQuickBookViewModel switch$ExtendQuickBookViewModel() {
        ApiHolder quickBookApiHolder = AppComponent.quickBookApiHolder(activityComponent.app);
        QuickBookUseCase quickBookUseCase = new QuickBookUseCase(1, quickBookApiHolder);
        // A second quickBookApiHolder call instead of a reuse of the first; each use case gets the
        // value of its own call.
        ApiHolder quickBookApiHolder1 = AppComponent.quickBookApiHolder(activityComponent.app);
        // The order use case is built with 4 here, with 1 in switch$QuickBookParkingLockViewModel
        // and with 5 in switch$SendReceiptViewModel.
        QuickBookOrderUseCase quickBookOrderUseCase = new QuickBookOrderUseCase(4, quickBookApiHolder1);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new ExtendQuickBookViewModel(profileTracker, quickBookUseCase, quickBookOrderUseCase);
    }





    /**
     * Uses event dispatchers from two scopes. The singletonComponent one is passed first. Two
     * separate activityComponent.eventDispatcher() calls follow: one is passed directly and one
     * goes inside LocationQueryUseCase.
     */
    private LocationMapViewModel switch$LocationMapViewModel() {
        EventDispatcher singletonEventDispatcher = singletonComponent.eventDispatcher();
        // Built with 0, while switch$EditProfileViewModel passes 21.
        QrCodeWriter qrCodeWriter = new QrCodeWriter(0);
        DelayedPoll delayedPoll = new DelayedPoll();
        EventDispatcher activityEventDispatcher = activityComponent.eventDispatcher();
        AppComponent appCImpl = activityComponent.app;
        ParkingLocationRepository parkingLocationRepository = AppComponent.parkingLocationRepository(appCImpl);
        CachedLocationsUseCase getCachedLocationsUseCase = new CachedLocationsUseCase(parkingLocationRepository);
        EventDispatcher activityEventDispatcher1 = activityComponent.eventDispatcher();
        // A second parkingLocationRepository call, separate from the one used by
        // getCachedLocationsUseCase, together with the second activity dispatcher above.
        ParkingLocationRepository parkingLocationRepository1 = AppComponent.parkingLocationRepository(appCImpl);
        AuthRepository authRepository = appCImpl.authRepository();
        // Takes the dispatcher, the repository and the auth repository in that order, plus 27.
        LocationQueryUseCase locationQueryUseCase = new LocationQueryUseCase(
                activityEventDispatcher1,
                parkingLocationRepository1,
                authRepository,
                27);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new LocationMapViewModel(
                singletonEventDispatcher,
                qrCodeWriter,
                delayedPoll,
                activityEventDispatcher,
                getCachedLocationsUseCase,
                locationQueryUseCase,
                profileTracker);
    }


    /**
     * The two LoyaltyUseCase instances are built alike on separate loyaltySource calls and differ
     * only in the number: 5 for getLoyaltyUserUseCase and 2 for listCoinsUsageHistoryUseCase.
     */
    private LoyaltyViewModel switch$LoyaltyViewModel() {
        ApiRepository couponRepository = AppComponent.couponRepository(activityComponent.app);
        // Built the same way as getCouponListUseCase in switch$SelectCouponsComposeViewModel.
        GetCouponListUseCase getCouponListUseCase = new GetCouponListUseCase(couponRepository);
        AppComponent appCImpl = activityComponent.app;
        LoyaltySource loyaltySource = AppComponent.loyaltySource(appCImpl);
        LoyaltyUseCase getLoyaltyUserUseCase = new LoyaltyUseCase(loyaltySource, 5);
        LoyaltySource loyaltySource1 = AppComponent.loyaltySource(appCImpl);
        LoyaltyUseCase listCoinsUsageHistoryUseCase = new LoyaltyUseCase(loyaltySource1, 2);
        SocialLoginUseCase socialLoginUseCase = activityComponent.socialLoginUseCase();
        // Wraps the activity-level social login use case with 18. switch$ManageVehicleViewModel
        // instead gets its CouponItemListener from an AppComponent2 accessor.
        CouponItemListener redeemCouponUseCase = new CouponItemListener(socialLoginUseCase, 18);
        return new LoyaltyViewModel(
                getCouponListUseCase,
                getLoyaltyUserUseCase,
                listCoinsUsageHistoryUseCase,
                redeemCouponUseCase);
    }

    /**
     * Takes ten arguments. The ticket chain is built twice in full, each time as a TicketApi from
     * AppModule, a fresh ResponseHandler, an ApiRepository with 18 and false, and a PpobUseCase
     * with 20. The first chain feeds addAddressSource and the second feeds addVehicleUseCase.
     */
    private ManageVehicleViewModel switch$ManageVehicleViewModel() {
        // The provider's value is cast to ApplicationContextHolder, so a value of any other type
        // throws ClassCastException when this builder runs.
        TicketApi ticketApi = AppModule.createTicketApi(
                (ApplicationContextHolder) activityComponent.app.applicationContextHolderProvider.get());
        ResponseHandler responseHandler = new ResponseHandler();
        ApiRepository ticketRepository = new ApiRepository(18, ticketApi, responseHandler, false);
        PpobUseCase ticketUseCase = new PpobUseCase(ticketRepository, 20);
        AppComponent appCImpl = activityComponent.app;
        VehicleRepository vehicleRepository = AppComponent.vehicleRepository(appCImpl);
        LoyaltySource addAddressSource = new LoyaltySource(19, ticketUseCase, vehicleRepository);
        TicketApi ticketApi1 = AppModule.createTicketApi(
                (ApplicationContextHolder) appCImpl.applicationContextHolderProvider.get());
        ResponseHandler responseHandler1 = new ResponseHandler();
        ApiRepository ticketRepository1 = new ApiRepository(18, ticketApi1, responseHandler1, false);
        PpobUseCase ticketUseCase1 = new PpobUseCase(ticketRepository1, 20);
        VehicleRepository vehicleRepository1 = AppComponent.vehicleRepository(appCImpl);
        AddVehicleUseCase addVehicleUseCase = new AddVehicleUseCase(ticketUseCase1, vehicleRepository1);
        VehicleRepository vehicleRepository2 = AppComponent.vehicleRepository(appCImpl);
        // getVehicleUseCase, deleteTicketUseCase and deleteViolationUseCase are all
        // VehicleTicketUseCase, built alike on separate vehicleRepository calls. Only their
        // constructor positions tell them apart.
        VehicleTicketUseCase getVehicleUseCase = new VehicleTicketUseCase(vehicleRepository2);
        VehicleRepository vehicleRepository3 = AppComponent.vehicleRepository(appCImpl);
        VehicleTicketUseCase deleteTicketUseCase = new VehicleTicketUseCase(vehicleRepository3);
        VehicleRepository vehicleRepository4 = AppComponent.vehicleRepository(appCImpl);
        // VehicleUseCase is built with 1 here and 2 just below.
        // switch$SelectVehicleViewModelCompose passes 0.
        VehicleUseCase getTicketsUseCase = new VehicleUseCase(vehicleRepository4, 1);
        VehicleRepository vehicleRepository5 = AppComponent.vehicleRepository(appCImpl);
        VehicleUseCase deleteDigitalParkingTicketUseCase = new VehicleUseCase(vehicleRepository5, 2);
        VehicleRepository vehicleRepository6 = AppComponent.vehicleRepository(appCImpl);
        VehicleTicketUseCase deleteViolationUseCase = new VehicleTicketUseCase(vehicleRepository6);
        // Takes no arguments and reads no component.
        InstallationIdProvider getInstallationIdUseCase = new InstallationIdProvider();
        CouponItemListener couponItemListener = AppComponent2.couponItemListener(activityComponent);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new ManageVehicleViewModel(
                addAddressSource,
                addVehicleUseCase,
                getVehicleUseCase,
                deleteTicketUseCase,
                getTicketsUseCase,
                deleteDigitalParkingTicketUseCase,
                deleteViolationUseCase,
                getInstallationIdUseCase,
                couponItemListener,
                profileTracker);
    }


    private OnStreetTicketReceiptViewModel switch$OnStreetTicketReceiptViewModel() {
        ApiHolder onStreetApiHolder = AppComponent.onStreetApiHolder(activityComponent.app);
        // The view model's only collaborator, built on the on-street API holder.
        OnStreetTicketUseCase onStreetTicketUseCase = new OnStreetTicketUseCase(0, onStreetApiHolder);
        return new OnStreetTicketReceiptViewModel(onStreetTicketUseCase);
    }






    private PreferredWalletViewModel switch$PreferredWalletViewModel() {
        AppComponent appCImpl = activityComponent.app;
        // Read through the static AppComponent accessor. switch$QiqoViewModel and both
        // SelectPaymentAndCoupon builders call activityComponent.serviceRepository() instead.
        ServiceRepository serviceRepository = AppComponent.serviceRepository(appCImpl);
        UserRepository userRepository = appCImpl.userRepository();
        PreferredWalletUseCase preferredWalletUseCase = new PreferredWalletUseCase(serviceRepository, userRepository);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        // Comes from an AppComponent2 accessor. switch$CreateCyteRenViewModel and
        // switch$EditProfileViewModel build their UserUseCase with new.
        UserUseCase authTokenUseCase = AppComponent2.authTokenUseCase(activityComponent);
        return new PreferredWalletViewModel(preferredWalletUseCase, profileTracker, authTokenUseCase);
    }

    /**
     * DigitalTicketUseCase (2) and the MarkNotificationAsReadUseCase are built the same way as
     * galvaTixUseCase1 and markNotificationAsReadUseCase in QiqoViewModel.
     */
    private ProcessingParkingTicketViewModel switch$ProcessingParkingTicketViewModel() {
        TicketSource ticketSource = AppComponent.ticketSource(activityComponent.app);
        // Built with 2. The payment and user-ticket builders pass 1, and switch$QiqoViewModel also
        // builds one with 5.
        DigitalTicketUseCase getDigitalParkingTransactionUseCase = new DigitalTicketUseCase(ticketSource, 2);
        ServiceRepository notificationRepository = AppComponent.notificationRepository(activityComponent.app);
        MarkNotificationAsReadUseCase handleInterruptRedirectionUseCase = new MarkNotificationAsReadUseCase(notificationRepository);
        return new ProcessingParkingTicketViewModel(getDigitalParkingTransactionUseCase, handleInterruptRedirectionUseCase);
    }


    /**
     * Takes ten constructor arguments. qiqoPaymentUseCase alone is assembled from the five
     * collaborators built just before it.
     */
    private QiqoViewModel switch$QiqoViewModel() {
        // The balance use case comes from activityComponent. The wallet repositories for the
        // status and request use cases come from singletonComponent, while the later wallet
        // repositories are read from the app component.
        BalanceUseCase balanceUseCase = activityComponent.balanceUseCase();
        WalletRepository walletRepository = singletonComponent.walletRepository();
        QiqoStatusUseCase qiqoStatusUseCase = new QiqoStatusUseCase(walletRepository);
        WalletRepository walletRepository1 = singletonComponent.walletRepository();
        QiqoRequestUseCase requestUseQiqoUseCase = new QiqoRequestUseCase(walletRepository1);
        AppComponent appCImpl = activityComponent.app;
        TicketSource ticketSource = AppComponent.ticketSource(appCImpl);
        DigitalTicketUseCase galvaTixUseCase = new DigitalTicketUseCase(ticketSource, 5);
        WalletRepository walletRepository2 = appCImpl.walletRepository();
        // getQiqoCostUseCase and qiqoCostUseCase are built the same way, as PpobUseCase with 5.
        // Only qiqoCostUseCase goes into QiqoPaymentUseCase; the other goes straight to the view
        // model.
        PpobUseCase getQiqoCostUseCase = new PpobUseCase(walletRepository2, 5);
        WalletRepository walletRepository3 = appCImpl.walletRepository();
        PpobUseCase qiqoCostUseCase = new PpobUseCase(walletRepository3, 5);
        WalletRepository walletRepository4 = appCImpl.walletRepository();
        // ActivityHolder with 5 on a wallet repository, as in both SelectPaymentAndCoupon
        // builders.
        ActivityHolder activityHolder = new ActivityHolder(walletRepository4, 5);
        // Read from activityComponent, not through the static AppComponent accessor that
        // switch$PreferredWalletViewModel uses.
        ServiceRepository serviceRepository = activityComponent.serviceRepository();
        VehicleRepository vehicleRepository = AppComponent.vehicleRepository(appCImpl);
        ProfileUseCase profileUseCase = appCImpl.profileUseCase();
        UserRepository userRepository = appCImpl.userRepository();
        // switch$WuzzQrOutViewModel builds ProfileStatusUseCase the same way.
        ProfileStatusUseCase profileStatusUseCase = new ProfileStatusUseCase(profileUseCase, userRepository);
        QiqoPaymentUseCase qiqoPaymentUseCase = new QiqoPaymentUseCase(
                qiqoCostUseCase,
                activityHolder,
                serviceRepository,
                vehicleRepository,
                profileStatusUseCase);
        TicketSource ticketSource1 = AppComponent.ticketSource(appCImpl);
        DigitalTicketUseCase galvaTixUseCase1 = new DigitalTicketUseCase(ticketSource1, 2);
        ServiceRepository notificationRepository = AppComponent.notificationRepository(appCImpl);
        MarkNotificationAsReadUseCase markNotificationAsReadUseCase = new MarkNotificationAsReadUseCase(notificationRepository);
        ServiceRepository notificationRepository1 = AppComponent.notificationRepository(appCImpl);
        UserRepository userRepository1 = appCImpl.userRepository();
        // Pairs a third notification repository call with a second user repository call. The
        // notification repository used by markNotificationAsReadUseCase is not reused.
        NotificationUseCase notificationUseCase = new NotificationUseCase(notificationRepository1, userRepository1);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new QiqoViewModel(
                balanceUseCase,
                qiqoStatusUseCase,
                requestUseQiqoUseCase,
                galvaTixUseCase,
                getQiqoCostUseCase,
                qiqoPaymentUseCase,
                galvaTixUseCase1,
                markNotificationAsReadUseCase,
                notificationUseCase,
                profileTracker);
    }

    /**
     * The collaborators are built order first and info second, but the constructor takes
     * profileTracker, then the info use case, then the order use case.
     */
    private QuickBookParkingLockViewModel switch$QuickBookParkingLockViewModel() {
        ApiHolder quickBookApiHolder = AppComponent.quickBookApiHolder(activityComponent.app);
        QuickBookOrderUseCase getQuickBookOrderUseCase = new QuickBookOrderUseCase(1, quickBookApiHolder);
        ApiHolder quickBookApiHolder1 = AppComponent.quickBookApiHolder(activityComponent.app);
        QuickBookUseCase getQuickBookInfoUseCase = new QuickBookUseCase(3, quickBookApiHolder1);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new QuickBookParkingLockViewModel(profileTracker, getQuickBookInfoUseCase, getQuickBookOrderUseCase);
    }




    /**
     * The only builder in this class that uses RepositoryUseCase; it is built with 1 on the coupon
     * repository.
     */
    private ScanCouponViewModel switch$ScanCouponViewModel() {
        ApiRepository couponRepository = AppComponent.couponRepository(activityComponent.app);
        RepositoryUseCase addCouponUseCase = new RepositoryUseCase(couponRepository, 1);
        return new ScanCouponViewModel(addCouponUseCase);
    }


    /**
     * Uses only number-only constructors and reads no component: BookingTimeUseCase with 21 and 22
     * and BarcodeWriter with 22. switch$SelectBookingTimeViewModel uses BookingTimeUseCase 20 and
     * BarcodeWriter 21.
     */
    private SelectBookingTimeDetailsViewModel switch$SelectBookingTimeDetailsViewModel() {
        BookingTimeUseCase bookingTimeUseCase = new BookingTimeUseCase(21);
        BarcodeWriter barcodeWriter = new BarcodeWriter(22);
        BookingTimeUseCase resetBookingSessionUseCase = new BookingTimeUseCase(22);
        return new SelectBookingTimeDetailsViewModel(bookingTimeUseCase, barcodeWriter, resetBookingSessionUseCase);
    }

    private SelectBookingTimeViewModel switch$SelectBookingTimeViewModel() {
        BookingTimeUseCase selectBookingTimeUseCase = new BookingTimeUseCase(20);
        BarcodeWriter barcodeWriter = new BarcodeWriter(21);
        return new SelectBookingTimeViewModel(selectBookingTimeUseCase, barcodeWriter);
    }

    /**
     * Both arguments are GetCouponListUseCase instances on separate couponRepository calls, so the
     * constructor tells them apart only by position.
     */
    private SelectCouponsComposeViewModel switch$SelectCouponsComposeViewModel() {
        ApiRepository couponRepository = AppComponent.couponRepository(activityComponent.app);
        GetCouponListUseCase getCouponListUseCase = new GetCouponListUseCase(couponRepository);
        ApiRepository couponRepository1 = AppComponent.couponRepository(activityComponent.app);
        GetCouponListUseCase saveCouponUseCase = new GetCouponListUseCase(couponRepository1);
        return new SelectCouponsComposeViewModel(getCouponListUseCase, saveCouponUseCase);
    }

    private SelectLocationViewModel switch$SelectLocationViewModel() {
        ParkingLocationRepository parkingLocationRepository = AppComponent.parkingLocationRepository(activityComponent.app);
        // The view model's only collaborator, built on the parking location repository from the
        // app component.
        GetActiveLiveListingUseCase getActiveLiveListingUseCase = new GetActiveLiveListingUseCase(parkingLocationRepository);
        return new SelectLocationViewModel(getActiveLiveListingUseCase);
    }

    /**
     * Builds the same six collaborators, in the same order and with the same numbers, as
     * switch$SelectPaymentAndCouponViewModel; only the returned class differs.
     */
    private SelectPaymentAndCouponViewModel2 switch$SelectPaymentAndCouponViewModel2() {
        PaymentOptionUseCase paymentOptionUseCase = AppComponent2.paymentOptionUseCase(activityComponent);
        ServiceRepository serviceRepository = activityComponent.serviceRepository();
        AppComponent appCImpl = activityComponent.app;
        WalletRepository walletRepository = appCImpl.walletRepository();
        ActivityHolder activityHolder = new ActivityHolder(walletRepository, 5);
        UserRepository userRepository = appCImpl.userRepository();
        SettingsUseCase getPreferredWalletUseCase = new SettingsUseCase(userRepository, 1);
        // A fresh AppHelper is created with new for the coupon cache argument.
        AppHelper cacheCouponUseCase = new AppHelper();
        TicketSource ticketSource = AppComponent.ticketSource(appCImpl);
        // DigitalTicketUseCase with 1, as in switch$UserGalvaTixViewModel and
        // switch$UserWuzzParkingTicketViewModel.
        DigitalTicketUseCase getPreviousTransactionUseCase = new DigitalTicketUseCase(ticketSource, 1);
        return new SelectPaymentAndCouponViewModel2(
                paymentOptionUseCase,
                serviceRepository,
                activityHolder,
                getPreferredWalletUseCase,
                cacheCouponUseCase,
                getPreviousTransactionUseCase);
    }

    /**
     * paymentOptionUseCase comes from an AppComponent2 accessor and serviceRepository from
     * activityComponent. The remaining collaborators are built here on the app component.
     */
    private SelectPaymentAndCouponViewModel switch$SelectPaymentAndCouponViewModel() {
        PaymentOptionUseCase paymentOptionUseCase = AppComponent2.paymentOptionUseCase(activityComponent);
        ServiceRepository serviceRepository = activityComponent.serviceRepository();
        AppComponent appCImpl = activityComponent.app;
        WalletRepository walletRepository = appCImpl.walletRepository();
        ActivityHolder activityHolder = new ActivityHolder(walletRepository, 5);
        UserRepository userRepository = appCImpl.userRepository();
        SettingsUseCase getPreferredWalletUseCase = new SettingsUseCase(userRepository, 1);
        AppHelper cacheCouponUseCase = new AppHelper();
        TicketSource ticketSource = AppComponent.ticketSource(appCImpl);
        DigitalTicketUseCase getPreviousTransactionUseCase = new DigitalTicketUseCase(ticketSource, 1);
        return new SelectPaymentAndCouponViewModel(
                paymentOptionUseCase,
                serviceRepository,
                activityHolder,
                getPreferredWalletUseCase,
                cacheCouponUseCase,
                getPreviousTransactionUseCase);
    }

    private SelectQuickBookLocationViewModel switch$SelectQuickBookLocationViewModel() {
        ParkingLocationRepository parkingLocationRepository = AppComponent.parkingLocationRepository(activityComponent.app);
        CheckBookedParkingUseCase checkBookedParkingUseCase = new CheckBookedParkingUseCase(parkingLocationRepository);
        EventDispatcher activityEventDispatcher = activityComponent.eventDispatcher();
        ParkingLocationRepository parkingLocationRepository1 = AppComponent.parkingLocationRepository(activityComponent.app);
        // Takes the activity event dispatcher plus its own parking location repository call,
        // separate from the one inside checkBookedParkingUseCase.
        GetPingPredictionUseCase getPingPredictionUseCase = new GetPingPredictionUseCase(
                activityEventDispatcher,
                parkingLocationRepository1);
        return new SelectQuickBookLocationViewModel(checkBookedParkingUseCase, getPingPredictionUseCase);
    }

    private SelectVehicleViewModelCompose switch$SelectVehicleViewModelCompose() {
        VehicleRepository vehicleRepository = AppComponent.vehicleRepository(activityComponent.app);
        GetVehicleUseCase getVehicleUseCase = new GetVehicleUseCase(vehicleRepository);
        VehicleRepository vehicleRepository1 = AppComponent.vehicleRepository(activityComponent.app);
        // VehicleUseCase with 0. switch$ManageVehicleViewModel uses 1 and 2.
        VehicleUseCase selectVehicleUseCase = new VehicleUseCase(vehicleRepository1, 0);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new SelectVehicleViewModelCompose(getVehicleUseCase, selectVehicleUseCase, profileTracker);
    }

    /**
     * The remote source comes from the send-receipt module factory with the same
     * ApplicationContextHolder cast as the ticket API in switch$ManageVehicleViewModel. It is
     * wrapped in SendReceiptRepositoryImpl with a fresh ResponseHandler, and that is wrapped in
     * PpobUseCase with 10.
     */
    private SendReceiptViewModel switch$SendReceiptViewModel() {
        SendReceiptRemoteSource source = SendReceiptModule_ProvidesSendReceiptRemoteFactory.providesSendReceiptRemote(
                (ApplicationContextHolder) activityComponent.app.applicationContextHolderProvider.get());
        ResponseHandler responseHandler = new ResponseHandler();
        SendReceiptRepositoryImpl impl = new SendReceiptRepositoryImpl(source, responseHandler);
        PpobUseCase sendReceiptUseCase = new PpobUseCase(impl, 10);
        ApiHolder quickBookApiHolder = AppComponent.quickBookApiHolder(activityComponent.app);
        QuickBookOrderUseCase quickBookOrderUseCase = new QuickBookOrderUseCase(5, quickBookApiHolder);
        // Comes from singletonComponent, as in switch$EditProfileViewModel.
        AppStateUseCase userStateUseCase = singletonComponent.userStateUseCase();
        return new SendReceiptViewModel(sendReceiptUseCase, quickBookOrderUseCase, userStateUseCase);
    }

    // Already built in ViewModelFactoryProvider.java (written there for the view model as it stands);
    // this is the first commit's form.
    private TopUpOvoViewModel switch$TopUpOvoViewModel() {
        ServiceRepository serviceRepository = AppComponent.serviceRepository(activityComponent.app);
        // switch$WalletActivationViewModel and switch$WalletViewModel build OvoUseCase the same
        // way on the static service repository.
        OvoUseCase getPaymentInfoUseCase = new OvoUseCase(serviceRepository);
        return new TopUpOvoViewModel(getPaymentInfoUseCase);
    }

    /**
     * getLatestTicketUseCase and getParkingTicketUseCase are built the same way on separate
     * ticketSource calls, so only their constructor positions tell them apart.
     */
    private UserGalvaTixViewModel switch$UserGalvaTixViewModel() {
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        TicketSource ticketSource = AppComponent.ticketSource(activityComponent.app);
        DigitalTicketUseCase getTicketUseCase = new DigitalTicketUseCase(ticketSource, 1);
        AppComponent appCImpl = activityComponent.app;
        TicketSource ticketSource1 = AppComponent.ticketSource(appCImpl);
        GetLatestTicketUseCase getLatestTicketUseCase = new GetLatestTicketUseCase(ticketSource1);
        TicketSource ticketSource2 = AppComponent.ticketSource(appCImpl);
        GetLatestTicketUseCase getParkingTicketUseCase = new GetLatestTicketUseCase(ticketSource2);
        return new UserGalvaTixViewModel(
                profileTracker,
                getTicketUseCase,
                getLatestTicketUseCase,
                getParkingTicketUseCase);
    }

    /**
     * The first three collaborators match switch$QiqoViewModel: the activity balance use case,
     * then the status and request use cases on singletonComponent wallet repositories.
     */
    private UserWuzzParkingTicketViewModel switch$UserWuzzParkingTicketViewModel() {
        BalanceUseCase balanceUseCase = activityComponent.balanceUseCase();
        WalletRepository walletRepository = singletonComponent.walletRepository();
        QiqoStatusUseCase qiqoStatusUseCase = new QiqoStatusUseCase(walletRepository);
        WalletRepository walletRepository1 = singletonComponent.walletRepository();
        QiqoRequestUseCase qiqoRequestUseCase = new QiqoRequestUseCase(walletRepository1);
        AppComponent appCImpl = activityComponent.app;
        AuthRepository authRepository = appCImpl.authRepository();
        // ConfigUseCase with 1. switch$EditProfileViewModel uses 0.
        ConfigUseCase configUseCase = new ConfigUseCase(authRepository, 1);
        TicketSource ticketSource = AppComponent.ticketSource(appCImpl);
        DigitalTicketUseCase getDigitalParkingTransactionUseCase = new DigitalTicketUseCase(ticketSource, 1);
        TicketSource ticketSource1 = AppComponent.ticketSource(appCImpl);
        // getParkingTicketUseCase and getCachedParkingTicketUseCase are built the same way, so the
        // constructor tells them apart only by position.
        GetLatestTicketUseCase getParkingTicketUseCase = new GetLatestTicketUseCase(ticketSource1);
        TicketSource ticketSource2 = AppComponent.ticketSource(appCImpl);
        GetLatestTicketUseCase getCachedParkingTicketUseCase = new GetLatestTicketUseCase(ticketSource2);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new UserWuzzParkingTicketViewModel(
                balanceUseCase,
                qiqoStatusUseCase,
                qiqoRequestUseCase,
                configUseCase,
                getDigitalParkingTransactionUseCase,
                getParkingTicketUseCase,
                getCachedParkingTicketUseCase,
                profileTracker);
    }

    // Already built in ViewModelFactoryProvider.java (written there for the view model as it stands);
    // this is the first commit's form.
    private WalletActivationViewModel switch$WalletActivationViewModel() {
        // checkProfileOvoUseCase is a TicketSource built here with 19 around the profile check and
        // create use cases. Elsewhere in this class TicketSource is read through
        // AppComponent.ticketSource.
        AppComponent appCImpl = activityComponent.app;
        ServiceRepository serviceRepository = AppComponent.serviceRepository(appCImpl);
        ProfileUseCase profileUseCase = appCImpl.profileUseCase();
        OvoProfileCheckUseCase cyteRenCheckUseCase = new OvoProfileCheckUseCase(serviceRepository, profileUseCase);
        ServiceRepository serviceRepository1 = AppComponent.serviceRepository(appCImpl);
        ProfileUseCase profileUseCase1 = appCImpl.profileUseCase();
        OvoProfileCreateUseCase cyteRenCreateUseCase = new OvoProfileCreateUseCase(serviceRepository1, profileUseCase1);
        TicketSource checkProfileOvoUseCase = new TicketSource(19, cyteRenCheckUseCase, cyteRenCreateUseCase);
        ServiceRepository serviceRepository2 = AppComponent.serviceRepository(appCImpl);
        // sendNewOvoTokenUseCase and retrieveBalanceUseCase are both OvoTokenUseCase, and
        // checkBalanceUseCase and createOvoPinUseCase are both OvoUseCase. All four are built
        // alike on separate service repository calls, so position alone separates each pair.
        OvoTokenUseCase sendNewOvoTokenUseCase = new OvoTokenUseCase(serviceRepository2);
        ServiceRepository serviceRepository3 = AppComponent.serviceRepository(appCImpl);
        OvoTokenUseCase retrieveBalanceUseCase = new OvoTokenUseCase(serviceRepository3);
        ServiceRepository serviceRepository4 = AppComponent.serviceRepository(appCImpl);
        OvoUseCase checkBalanceUseCase = new OvoUseCase(serviceRepository4);
        ServiceRepository serviceRepository5 = AppComponent.serviceRepository(appCImpl);
        OvoUseCase createOvoPinUseCase = new OvoUseCase(serviceRepository5);
        return new WalletActivationViewModel(
                checkProfileOvoUseCase,
                sendNewOvoTokenUseCase,
                retrieveBalanceUseCase,
                checkBalanceUseCase,
                createOvoPinUseCase);
    }

    /**
     * Mixes scopes. walletUseCase, balanceUseCase and one service repository come from
     * activityComponent, while the other service repositories are read through the static
     * AppComponent accessor.
     */
    private WalletViewModel switch$WalletViewModel() {
        WalletUseCase walletUseCase = activityComponent.walletUseCase();
        AppComponent appCImpl = activityComponent.app;
        ServiceRepository serviceRepository = AppComponent.serviceRepository(appCImpl);
        BalanceUseCase balanceUseCase = activityComponent.balanceUseCase();
        ServiceRepository activityServiceRepository = activityComponent.serviceRepository();
        WalletRepository walletRepository = appCImpl.walletRepository();
        QiqoRequestUseCase qiqoRequestUseCase = new QiqoRequestUseCase(walletRepository);
        // Receives both kinds of service repository, the static one first and the activity one
        // third, plus a QiqoRequestUseCase on the app component's wallet repository.
        WalletSummaryUseCase walletSummaryUseCase = new WalletSummaryUseCase(
                serviceRepository,
                balanceUseCase,
                activityServiceRepository,
                qiqoRequestUseCase);
        ServiceRepository serviceRepository1 = AppComponent.serviceRepository(appCImpl);
        OvoUseCase ovoUseCase = new OvoUseCase(serviceRepository1);
        UserRepository userRepository = appCImpl.userRepository();
        // UserUseCase with 11 and AccountUseCase with 13. Both numbers are higher than any that
        // switch$EditProfileViewModel passes to the same types.
        UserUseCase userUseCase = new UserUseCase(userRepository, 11);
        UserRepository userRepository1 = appCImpl.userRepository();
        AccountUseCase getApplicationStatusUseCase = new AccountUseCase(userRepository1, 13);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new WalletViewModel(
                walletUseCase,
                walletSummaryUseCase,
                ovoUseCase,
                userUseCase,
                getApplicationStatusUseCase,
                profileTracker);
    }


    /**
     * Builds nine Wuzz use cases, each on its own wuzzRepository call. WuzzQueryUseCase takes 4,
     * 1, 6 and 2, and WuzzActionUseCase takes 2, 6, 1, 7 and 4, in the order they are built.
     */
    private WuzzDetailViewModel switch$WuzzDetailViewModel() {
        WuzzRepository wuzzRepository = AppComponent.wuzzRepository(activityComponent.app);
        WuzzQueryUseCase getPreviewUseCase = new WuzzQueryUseCase(wuzzRepository, 4);
        AppComponent appCImpl = activityComponent.app;
        WuzzRepository wuzzRepository1 = AppComponent.wuzzRepository(appCImpl);
        WuzzQueryUseCase getPostUrlUseCase = new WuzzQueryUseCase(wuzzRepository1, 1);
        WuzzRepository wuzzRepository2 = AppComponent.wuzzRepository(appCImpl);
        WuzzActionUseCase getOnConfirmUseCase = new WuzzActionUseCase(wuzzRepository2, 2);
        WuzzRepository wuzzRepository3 = AppComponent.wuzzRepository(appCImpl);
        WuzzActionUseCase getPaymentUrlUseCase = new WuzzActionUseCase(wuzzRepository3, 6);
        WuzzRepository wuzzRepository4 = AppComponent.wuzzRepository(appCImpl);
        WuzzQueryUseCase getOnConfirmFollowUseCase = new WuzzQueryUseCase(wuzzRepository4, 6);
        WuzzRepository wuzzRepository5 = AppComponent.wuzzRepository(appCImpl);
        WuzzActionUseCase getVehicleUseCase = new WuzzActionUseCase(wuzzRepository5, 1);
        WuzzRepository wuzzRepository6 = AppComponent.wuzzRepository(appCImpl);
        WuzzActionUseCase requestCallValetUseCase = new WuzzActionUseCase(wuzzRepository6, 7);
        WuzzRepository wuzzRepository7 = AppComponent.wuzzRepository(appCImpl);
        WuzzQueryUseCase getPaymentWuzzWebUseCase = new WuzzQueryUseCase(wuzzRepository7, 2);
        WuzzRepository wuzzRepository8 = AppComponent.wuzzRepository(appCImpl);
        WuzzActionUseCase previewContentUseCase = new WuzzActionUseCase(wuzzRepository8, 4);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        // The arguments alternate between the two use case types in the order they were built, so
        // moving one changes which number each parameter receives without a compile error.
        return new WuzzDetailViewModel(
                getPreviewUseCase,
                getPostUrlUseCase,
                getOnConfirmUseCase,
                getPaymentUrlUseCase,
                getOnConfirmFollowUseCase,
                getVehicleUseCase,
                requestCallValetUseCase,
                getPaymentWuzzWebUseCase,
                previewContentUseCase,
                profileTracker);
    }





    /**
     * Reads activityComponent.app twice, into appCImpl and appCImpl1. WuzzRepository is built here
     * with new from a service repository and a user repository, whereas switch$WuzzDetailViewModel
     * gets it from AppComponent.wuzzRepository.
     */
    private WuzzQrOutViewModel switch$WuzzQrOutViewModel() {
        AppComponent appCImpl = activityComponent.app;
        ProfileUseCase profileUseCase = appCImpl.profileUseCase();
        UserRepository userRepository = appCImpl.userRepository();
        ProfileStatusUseCase profileStatusUseCase = new ProfileStatusUseCase(profileUseCase, userRepository);
        AppComponent appCImpl1 = activityComponent.app;
        ServiceRepository serviceRepository = AppComponent.serviceRepository(appCImpl1);
        UserRepository userRepository1 = appCImpl1.userRepository();
        WuzzRepository wuzzRepository = new WuzzRepository(serviceRepository, userRepository1);
        // The c_2 receives 20, the profile status use case, the new WuzzRepository and false, and
        // it is the view model's only argument.
        io.sentry.internal.debugmeta.c_2 createAnonUserUseCase =
                new io.sentry.internal.debugmeta.c_2(20, profileStatusUseCase, wuzzRepository, false);
        return new WuzzQrOutViewModel(createAnonUserUseCase);
    }
}
