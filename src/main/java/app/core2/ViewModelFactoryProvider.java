/*
 * Turns one integer id, fixed when the provider is built, into a newly constructed view model
 * whose collaborators are wired together by hand. get() picks a block of ids by integer division,
 * and a switch sends each known id to a private builder method. Any id without a case ends in an
 * AssertionError that carries the id. Each builder reads repositories, API clients and stores from
 * singletonComponent or from activityComponent and its app field, wraps them in use-case objects
 * with small integer kinds, and passes them to the view model constructor by position. The static
 * walletItemRepository helper is shared by several wallet-aware builders. It assigns the router's
 * secondary before building the item repository, so anything built afterwards from that router
 * already sees the assignment.
 */
package app.core2;

import app.account.AccountRefresher;
import app.account.AccountSyncer;
import app.account.AppStateRepository;
import app.account.ChangePhoneInteractor;
import app.account.ConfigValueProvider;
import app.account.MessagingTokenRegistrar;
import app.account.ProfileInfoProvider;
import app.db.statements.NotificationRouter;
import app.ovo.OvoLoginRepository;
import app.ovo.PaymentApi;
import app.ovo.WalletApi;
import app.wallet.WalletValidator;
import com.selvinor.user_wallet.topup.ovo.TopUpOvoViewModel;
import com.selvinor.wallet_activation.WalletActivationViewModel;
import com.selvinor.wallet_activation.create_ovo_profile.CreateCyteRenViewModel;
import app.account.ProfileRepository;
import app.account.RemoteCaller;
import app.account3.DiagnosticsBundle;
import app.db.statements.CompositeTask;
import app.faq.ZendeskLocalDataSource;
import app.help.articles.ArticleCacheStore;
import app.help.articles.AttachmentSizeValidator;
import app.help.articles.StateHolder;
import app.help.articles.UserNameResolver;
import app.help.articles.ArticleVoteSender;
import app.complaint.ComplaintSubmitter;
import app.history2.PaymentRemoteSource;
import app.mission.MissionRepository;
import app.mission.TicketQueryService;
import app.parking3.TicketFetcher;
import app.location2.ItemFetcher;
import app.AppHelper;
import app.location2.PageFetcher;
import app.melsato.ResolverRepository;
import app.account3.AccountApi;
import app.ticket.dispatch.Dispatcher;
import review.ReviewClient;
import app.melsato.PpobUrlResolver;
import app.membership.url.MembershipUrlBuilder;
import app.order.RequestGateway;
import app.order.ApiGateway;
import com.selvinor.wuzz_approval.GarnoVelViewModel;
import app.waiting.WuzzRemoteDataSource;
import app.ui.holder.ServiceHolder;
import app.coupon3.CouponApi;
import app.payment.PaymentRepository;
import app.network.api.ApiService;
import app.insurance.api.InsuranceApi;
import com.selvinor.select_insurance.FetchInsurancesUseCase;
import config.ConfigStore;
import auth2.ApiErrorHandler;
import retrofit2.Retrofit;

import app.analytics.ProfileTracker;
import app.location.LocationUseCaseHolder;
import com.selvinor.loading_payment.LoadingPaymentViewModel;
import com.selvinor.account.ui.AccountViewModel;
import com.selvinor.main_screen.MainScreenViewModel;
import api.ApiHolder;
import core.LoyaltySource;
import coupon.GetCouponListUseCase;
import api.history.HistoryApi;
import javax.inject.Provider;
import coupon.CouponItemListener;
import app.location.ParkingLocationRepository;
import app.location2.QrCodeWriter;
import app.verify.otp.OtpSendFlow;
import app.verify.otp.OtpSendWithChannelFlow;
import otp.OtpVerifyFlow;
import parking.LocationSearchUseCase;
import session.ClearAllSessionUseCase;

import com.selvinor.attachment_picker.AttachmentPickerViewModel;
import com.selvinor.change_languages.ChangeLanguagesViewModel;
import com.selvinor.drabelio.search_location.SearchOnStreetLocationViewModel;
import com.selvinor.e_samsat.TelleRiaViewModel;
import com.selvinor.env_config_menu.EnvConfigMenuViewModel;
import com.selvinor.faq.FaqViewModel;
import com.selvinor.faq.article_sections.ListArticleSectionViewModel;
import com.selvinor.faq.complaint.ComplaintViewModel;
import com.selvinor.faq.search.FaqArticleSearchViewModel;
import com.selvinor.history.HistoryViewModel;
import com.selvinor.loan.LoanViewModel;
import com.selvinor.location_detail.LocationDetailViewModel;
import com.selvinor.location_detail.review.AlviNorViewModel;
import com.selvinor.location_search.SearchLocationMapViewModel;
import com.selvinor.login.LoginViewModel;
import com.selvinor.on_boarding.OnBoardingViewModel;
import com.selvinor.otp.OtpViewModel;
import com.selvinor.parking_ticket_exit_pass.CynoNexViewModel;
import com.selvinor.parking_ticket_payment.ParkingTicketPaymentViewModel;
import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptViewModel;
import com.selvinor.payment_webview.PaymentWebViewViewModel;
import com.selvinor.pin.PinViewModel;
import com.selvinor.ppob_menu.PpobHistoryViewModel;
import com.selvinor.ppob_menu.PpobViewModel;
import com.selvinor.ppob_menu.PpobMenuViewModel;
import ppob.PpobMenuApi;
import com.selvinor.user_vehicle.VehicleListViewModel;
import com.selvinor.manage_vehicle.ManageVehicleViewModel;
import app.upload.ImageUploader;
import upload.UploadImageService;
import app.violations.ViolationDispatcher;
import app.violations.ViolationStore;
import com.selvinor.base_local.AppDatabase;
import data.VehicleRepository;
import vehicledata.VehicleApi;
import com.selvinor.qiqo_receipt.receipt.QiqoReceiptViewModel;
import com.selvinor.qrcode.QrCodeViewModel;
import com.selvinor.referral.ui.ReferralViewModel;
import com.selvinor.referral.ui.learn_more.LearnMoreViewModel;
import com.selvinor.regular_parking_ticket.RegularTicketPaymentViewModel;
import com.selvinor.review.ui.ParkingReviewViewModel;
import com.selvinor.scan_barcode.ScanBarcodeViewModel;
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketViewModel;
import com.selvinor.scan_barcode.insert_ticket.InsertTicketViewModel;
import com.selvinor.scan_barcode.invalid_ticket.InvalidTicketViewModel;
import com.selvinor.select_coupon.SelectCouponsViewModel;
import com.selvinor.select_coupon.SelectCouponsComposeViewModel;
import com.selvinor.select_coupon.scan.ScanCouponComposeViewModel;
import com.selvinor.select_booking_time.SelectBookingTimeViewModel;
import com.selvinor.select_booking_time.details.SelectBookingTimeDetailsViewModel;
import com.selvinor.select_coupon.details.CouponDetailsViewModel;
import com.selvinor.user_loyalty.ui.reward.details.RewardDetailsViewModel;
import com.selvinor.user_loyalty.ui.points.LoyaltyPointsHistoryViewModel;
import com.selvinor.user_loyalty.ui.LoyaltyViewModel;
import com.selvinor.user_loyalty.ui.mission.history.MissionHistoryViewModel;
import com.selvinor.select_insurance.SelectInsuranceViewModel;
import com.selvinor.select_insurance.select_bottom_sheet.SelectInsuranceBottomSheetViewModel;
import com.selvinor.select_vehicle.add_vehicle.AddVehicleViewModel;
import com.selvinor.select_vehicle.SelectVehicleViewModel;
import com.selvinor.scan_barcode.select_location.SelectLocationViewModel;
import com.selvinor.single_sign_on.GoogleLoginViewModel;
import com.selvinor.single_sign_on.facebook.FacebookLoginViewModel;
import com.selvinor.user_activity.download_history.DownloadHistoryViewModel;
import com.selvinor.user_activity.UserActivityContainerViewModel;
import com.selvinor.user_loyalty.ui.mission.details.MissionDetailsViewModel;
import com.selvinor.user_loyalty.ui.mission.history.details.MissionHistoryDetailsViewModel;
import com.selvinor.user_membership.MembershipViewModel;
import com.selvinor.user_wuzz.expired_member.EvtaZoBtmSheetViewModel;
import com.selvinor.user_wuzz.locations.WuzzLocationsViewModel;
import com.selvinor.user_wuzz.payment.WuzzPaymentViewModel;
import com.selvinor.user_wuzz.register.WuzzRegisterViewModel;
import app.order.OrderUrlBuilder;
import com.selvinor.user_wuzz.history.WuzzHistoryViewModel;
import com.selvinor.user_wuzz.WuzzListViewModel;
import com.selvinor.user_wuzz.landing_page.WuzzLandingPageViewModel;
import com.selvinor.user_wuzz.how_to_activate.WuzzHowToActivateViewModel;
import app.order.HelpUrlBuilder;
import app.order.OrderHistoryUrlBuilder;
import com.selvinor.verify_single_sign_on.VerifySingleSignOnViewModel;
import com.selvinor.wuzz_approval.detail.WuzzDetailApprovalViewModel;
import app.evcharging.EvChargingApi;
import app.parking4.SyncClient;
import app.parking4.KeyResolver;
import app.parking4.QuarterHourRounder;
import com.selvinor.create_quick_book.AldeTecViewModel;
import com.selvinor.create_quick_book.parking_slot.ParkingSlotViewModel;
import com.selvinor.create_quick_book.search_location.SelectQuickBookLocationViewModel;
import com.selvinor.zaldevio.ElneLixViewModel;
import com.selvinor.zaldevio.extend.ExtendQuickBookViewModel;
import parking.EndTimeRounder;
import app.quickbook.QuickBookApi;
import com.selvinor.ev_charging.EvChargingViewModel;
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptViewModel;
import com.selvinor.zaldevio.pending.PendingQuickBookPaymentViewModel;
import evcharging.ChargingQueryRunner;
import ticket.QuickBookUseCase;
import com.selvinor.in_app_notification.InAppNotificationViewModel;
import com.selvinor.faq.detail.DetailFaqViewModel;
import notification.NotificationListLoader;
import app.payment.action.NotificationRepository;

/**
 * Builds the view model that belongs to a numeric id.
 */
public final class ViewModelFactoryProvider implements Provider {

    /**
     * The app-wide component. Builders call localProvider, sessionActions, orderActions,
     * appStateRepository, dataSource and clearAllSessionUseCase on it. Most builders that need a
     * tracker also pass it to AppComponent.profileTracker, although the wallet, preferred-wallet
     * and payment-summary builders pass the activity's app instead.
     */
    public final AppComponent singletonComponent;

    /**
     * The per-screen component. Most dependencies come through its app field, which is an
     * AppComponent. createPreferenceStore and createAccountRefresher are called on it directly,
     * and the static AppComponent2 providers take the component itself as their argument.
     */
    public final AppComponent2 activityComponent;

    /**
     * Set once and read on every get() call. One provider therefore always yields the same view
     * model type, as a new instance each time, because every builder ends in a constructor call.
     */
    public final int viewModelId;

    /**
     * Stores the three values without checking them. An unmapped id shows up only when get() runs,
     * as the AssertionError. A null activityComponent shows up as a NullPointerException in the
     * first builder that reads its app field.
     */
    public ViewModelFactoryProvider(
            AppComponent singletonComponent,
            AppComponent2 activityComponent,
            int viewModelId) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        this.viewModelId = viewModelId;
    }

    /**
     * Each call runs the matching builder again. The class keeps no state beyond its three final
     * fields, so no object built in one call is reused by a later one.
     */
    @Override
    public Object get() {
        // Example of the dispatch: id 106 gives 106 / 100 == 1, so the second switch returns the
        // inline WuzzQrOutViewModel. Id 250 gives 2, matches neither branch and reaches the throw.
        int id = viewModelId;
        // Ids are grouped in blocks of one hundred; any other id is a programming error.
        if (id / 100 == 0) {
            // Java integer division truncates toward zero, so ids from -99 to -1 also enter this
            // switch and, matching no label, drop to the throw. Ids 17, 73, 84 and 86 have no
            // label here either and end the same way.
            switch (id) {
                case 0: return switch$AccountViewModel();
                case 1: return switch$AddVehicleViewModel();
                case 2: return switch$AttachmentPickerViewModel();
                case 3: return switch$ChangeLanguagesViewModel();
                case 4: return switch$ComplaintViewModel();
                case 6: return switch$ElneLixViewModel();
                case 20: return switch$ExtendQuickBookViewModel();
                case 7: return switch$CouponDetailsViewModel();
                case 8: return switch$CreateGalvaTixViewModel();
                case 10: return switch$CreateCyteRenViewModel();
                case 11: return switch$AldeTecViewModel();
                case 12: return switch$DetailFaqViewModel();
                case 13: return switch$DownloadHistoryViewModel();
                case 14: return switch$TelleRiaViewModel();
                case 15: return switch$EditProfileViewModel();
                case 16: return switch$EnvConfigMenuViewModel();
                case 18: return switch$EvChargingViewModel();
                case 19: return switch$EvtaZoBtmSheetViewModel();
                case 21: return switch$FacebookLoginViewModel();
                case 22: return switch$FaqArticleSearchViewModel();
                case 23: return switch$FaqViewModel();
                case 24: return switch$GoogleLoginViewModel();
                case 25: return switch$HistoryViewModel();
                case 26: return switch$HomeViewModel();
                case 27: return switch$InAppNotificationViewModel();
                case 28: return switch$InsertTicketViewModel();
                case 29: return switch$InvalidTicketViewModel();
                case 30: return switch$LearnMoreViewModel();
                case 31: return switch$ListArticleSectionViewModel();
                case 32: return switch$LoadingPaymentViewModel();
                case 33: return switch$LoanViewModel();
                case 34: return switch$LocationDetailViewModel();
                case 35: return switch$LocationMapViewModel();
                case 36: return switch$AlviNorViewModel();
                case 37: return switch$LoginViewModel();
                case 40: return switch$MainScreenViewModel();
                case 41: return switch$ManageVehicleViewModel();
                case 42: return switch$MembershipViewModel();
                case 43: return switch$MissionDetailsViewModel();
                case 38: return switch$LoyaltyPointsHistoryViewModel();
                case 39: return switch$LoyaltyViewModel();
                case 44: return switch$MissionHistoryDetailsViewModel();
                case 45: return switch$MissionHistoryViewModel();
                case 70: return switch$RewardDetailsViewModel();
                case 46: return switch$OnBoardingViewModel();
                case 47: return switch$OnStreetTicketReceiptViewModel();
                case 48: return switch$OtpViewModel();
                case 49: return switch$ParkingReviewViewModel();
                case 50: return switch$ParkingSlotViewModel();
                case 51: return switch$CynoNexViewModel();
                case 52: return switch$ParkingTicketPaymentViewModel();
                case 53: return switch$ParkingTicketReceiptViewModel();
                case 55: return switch$PaymentWebViewViewModel();
                case 56: return switch$PendingQuickBookPaymentViewModel();
                case 57: return switch$PinViewModel();
                case 58: return switch$PpobHistoryViewModel();
                case 59: return switch$PpobMenuViewModel();
                case 60: return switch$PpobViewModel();
                case 63: return switch$QiqoReceiptViewModel();
                case 65: return switch$QrCodeViewModel();
                case 66: return switch$QuickBookParkingLockViewModel();
                case 67: return switch$QuickBookReceiptViewModel();
                case 68: return switch$ReferralViewModel();
                case 69: return switch$RegularTicketPaymentViewModel();
                case 71: return switch$ScanBarcodeViewModel();
                case 72: return switch$ScanCouponComposeViewModel();
                case 74: return switch$SearchLocationMapViewModel();
                case 75: return switch$SearchOnStreetLocationViewModel();
                case 76: return switch$SelectBookingTimeDetailsViewModel();
                case 77: return switch$SelectBookingTimeViewModel();
                case 78: return switch$SelectCouponsComposeViewModel();
                case 79: return switch$SelectCouponsViewModel();
                case 80: return switch$SelectInsuranceBottomSheetViewModel();
                case 81: return switch$SelectInsuranceViewModel();
                case 85: return switch$SelectQuickBookLocationViewModel();
                case 88: return switch$SendReceiptViewModel();
                case 89: return switch$TopUpOvoViewModel();
                case 87: return switch$SelectVehicleViewModel();
                case 82: return switch$SelectLocationViewModel();
                case 83: return switch$SelectPaymentAndCouponViewModel2();
                case 54: return switch$PaymentSummaryViewModel();
                case 90: return switch$UserActivityContainerViewModel();
                case 91: return switch$UserGalvaTixViewModel();
                case 92: return switch$UserWuzzParkingTicketViewModel();
                case 93: return switch$VehicleListViewModel();
                case 94: return switch$VerifySingleSignOnViewModel();
                case 61: return switch$PreferredWalletViewModel();
                case 62: return switch$ProcessingParkingTicketViewModel();
                case 64: return switch$QiqoViewModel();
                case 95: return switch$WalletActivationViewModel();
                case 96: return switch$WalletViewModel();
                // A switch needs only unique constants, not sorted ones, so labels sit in no
                // numeric order. When adding an id, check it against the whole list, not just its
                // neighbours, or the compiler rejects the duplicate.
                case 5: return switch$ZenbeRixViewModel();
                case 9: return switch$CreateOnStreetTicketViewModel();
                case 97: return switch$GarnoVelViewModel();
                case 98: return switch$WuzzDetailApprovalViewModel();
                case 99: return switch$WuzzDetailViewModel();
            }
        } else if (id / 100 == 1) {
            // The second block holds labels 100 through 107. Any id from 108 to 199 leaves this
            // switch without a match and reaches the throw below.
            switch (id) {
                case 100: return switch$WuzzHistoryViewModel();
                case 101: return switch$WuzzHowToActivateViewModel();
                case 102: return switch$WuzzLandingPageViewModel();
                case 103: return switch$WuzzListViewModel();
                case 104: return switch$WuzzLocationsViewModel();
                case 105: return switch$WuzzPaymentViewModel();
                // The only case built inline rather than in a builder method. It uses RemoteCaller
                // kind 3 over the app's user API client, the same member-repository shape the Wuzz
                // register, history and payment builders and the PPOB builders create.
                case 106: return new com.selvinor.wuzz_parking_ticket.WuzzQrOutViewModel(new RemoteCaller(activityComponent.app.userApiClient(), 3));
                case 107: return switch$WuzzRegisterViewModel();
            }
        }
        // Reached by every id that no case returned for. AssertionError's int constructor turns
        // the id into the message text, so a stack trace shows the offending value, for example
        // 250 or 17.
        throw new AssertionError(id);
    }

    /**
     * The OVO profile form: the OVO login goes through the wallet endpoints (serviceRepository) with
     * the stored phone number; the form is prefilled from the stored FULLNAME (1) and EMAIL (0).
     */
    private CreateCyteRenViewModel switch$CreateCyteRenViewModel() {
        // One dataSource() reference serves four consumers in this builder: the profile lookup
        // inside the OVO login, WalletValidator, and the two prefill providers. All of them read
        // through that same object.
        CompositeTask userRepository = activityComponent.app.dataSource();
        // The static serviceRepository call runs once here. Its router feeds only the OVO login
        // repository, which WalletValidator then wraps together with the shared data source.
        NotificationRouter serviceRepository = AppComponent.serviceRepository(activityComponent.app);
        // OvoLoginRepository combines the router with ProfileInfoProvider kind 0, so the login
        // reads its phone number through the same data source the validator holds.
        OvoLoginRepository ovoRepository = new OvoLoginRepository(serviceRepository, new ProfileInfoProvider(userRepository, 0));
        return new CreateCyteRenViewModel(
                new WalletValidator(ovoRepository, userRepository),
                new ConfigValueProvider(userRepository, 1),
                new AccountSyncer(userRepository, 0));
    }

    /**
     * The OVO top-up instructions come through the wallet endpoints of serviceRepository.
     */
    /**
     * The wallet tab: wallets from the backend through the wallet router (its secondary is the wallet
     * table, where a fetched list is stored), the selected wallet from the wallet preferences.
     */
    /**
     * The three use cases of the env config menu are the stored settings (app.db.statements.CompositeTask) seen
     * as ConfigValueProvider, AppStateRepository and ProfileRepository; save, reset and fetch go through their
     * platformRepository (the ENV_CONFIG entry).
     */
    private EnvConfigMenuViewModel switch$EnvConfigMenuViewModel() {
        // A single dataSource() reference backs all three use cases, each built with kind 0. Their
        // types differ, so swapping two of them in the constructor call would fail to compile
        // rather than silently mispair.
        CompositeTask settings = activityComponent.app.dataSource();
        return new EnvConfigMenuViewModel(
                new ConfigValueProvider(settings, 0),
                new app.account.AppStateRepository(settings, 0),
                new app.account.ProfileRepository(settings, 0));
    }

    private com.selvinor.user_wallet.WalletViewModel switch$WalletViewModel() {
        AppComponent appCImpl = activityComponent.app;
        // One router serves the whole screen. Java evaluates constructor arguments left to right,
        // so walletItemRepository assigns the router's secondary before PlatformSyncer and
        // WalletApi receive the same router.
        NotificationRouter walletRouter = AppComponent.serviceRepository(appCImpl);
        // The createBackupStore() result is used four times here: inside the local router, the
        // points requester, the item repository and PlatformSyncer. All four share this one
        // preferences object.
        app.wallet3.WalletRepository walletPreferences = appCImpl.createBackupStore();
        // The local router takes the preferences first, nulls in its next two slots and kind 7.
        // This same instance goes to both the item repository and PlatformSyncer.
        NotificationRouter localWallet = new NotificationRouter(walletPreferences, null, null, 7);
        // One PointsUseRequester over the preferences, shared by the item repository and
        // PlatformSyncer just as the local router is.
        app.points.usecase.PointsUseRequester pointsUse = new app.points.usecase.PointsUseRequester(walletPreferences);
        // The tracker here comes from appCImpl, the activity's app, not from singletonComponent as
        // in most builders. ProfileRepository kind 0 reads a fresh dataSource() call.
        return new com.selvinor.user_wallet.WalletViewModel(
                walletItemRepository(appCImpl, walletRouter, walletPreferences, localWallet, pointsUse),
                new app.ovo.PlatformSyncer(walletRouter, walletPreferences, localWallet, pointsUse),
                new WalletApi(walletRouter),
                appCImpl,
                new app.account.ProfileRepository(appCImpl.dataSource(), 0),
                AppComponent.profileTracker(appCImpl));
    }

    /** The account's wallets: fetched through [walletRouter], stored in the wallet table, checked against the selected one. */
    private static app.ovo.ItemRepository walletItemRepository(AppComponent appCImpl, NotificationRouter walletRouter,
            app.wallet3.WalletRepository walletPreferences, NotificationRouter localWallet, app.points.usecase.PointsUseRequester pointsUse) {
        // The assignment mutates the router the caller passed in. Every object that holds that
        // router, including ones the caller builds after this returns, sees the wallet DAO as its
        // secondary. The provider result is cast to AppDatabase, so a provider yielding any other
        // type throws ClassCastException here.
        walletRouter.secondary = ((AppDatabase) appCImpl.getAppDatabaseProvider().get()).getWalletDao();
        // ItemRepository takes the preferences first and the router second, which is the reverse
        // of this helper's own parameter order. It then takes the local router, a fresh
        // dataSource() read and the points requester.
        return new app.ovo.ItemRepository(walletPreferences, walletRouter, localWallet, appCImpl.dataSource(), pointsUse);
    }

    /** Onboarding's wallet choice: the wallets as the wallet tab loads them; the referral redirect flag of the settings. */
    private com.selvinor.preferred_wallet.PreferredWalletViewModel switch$PreferredWalletViewModel() {
        AppComponent appCImpl = activityComponent.app;
        // Each builder gets its own preferences object from createBackupStore(). It is the only
        // link between the local router, the points requester and the item repository built below.
        app.wallet3.WalletRepository walletPreferences = appCImpl.createBackupStore();
        // The router is created inline, so only the item repository holds it, with its secondary
        // already set by the helper. ConfigValueProvider kind 0 reads a separate dataSource()
        // call.
        return new com.selvinor.preferred_wallet.PreferredWalletViewModel(
                walletItemRepository(appCImpl, AppComponent.serviceRepository(appCImpl), walletPreferences,
                        new NotificationRouter(walletPreferences, null, null, 7), new app.points.usecase.PointsUseRequester(walletPreferences)),
                AppComponent.profileTracker(appCImpl),
                new ConfigValueProvider(appCImpl.dataSource(), 0));
    }

    /**
     * The payment-method picker: the wallets through PlatformFetcher (as the wallet tab's router and stored
     * wallet), the stored default wallet, settings, the payment rules and the ticket payment source.
     */
    private com.selvinor.select_payment.compose.SelectPaymentAndCouponViewModel2 switch$SelectPaymentAndCouponViewModel2() {
        AppComponent appCImpl = activityComponent.app;
        // PlatformFetcher takes this router directly. This builder does not pass through
        // walletItemRepository, so nothing in it assigns the router's secondary.
        NotificationRouter walletRouter = AppComponent.serviceRepository(appCImpl);
        app.wallet3.WalletRepository walletPreferences = appCImpl.createBackupStore();
        app.points.usecase.PointsUseRequester pointsUse = new app.points.usecase.PointsUseRequester(walletPreferences);
        // The argument order matches ItemRepository's: preferences, router, local router of kind
        // 7, dataSource() and the points requester. The local router and the points requester are
        // built inline for this fetcher alone.
        app.ovo.PlatformFetcher platformFetcher = new app.ovo.PlatformFetcher(walletPreferences, walletRouter,
                new NotificationRouter(walletPreferences, null, null, 7), appCImpl.dataSource(), pointsUse);
        // The ticket holder is kind 0 over whatever getFirst() returns from
        // provideTicketDataSource(app), with a fresh ApiErrorHandler. PaymentRemoteSource kind 0
        // wraps it in the last constructor argument.
        ApiHolder ticketSource = new ApiHolder(0, AppComponent.Companion.provideTicketDataSource(appCImpl).getFirst(), new ApiErrorHandler());
        // The preferences object fills two neighbouring parameters, so both refer to one instance.
        // AppStateRepository kind 1 and a new AppHelper sit between it and the payment source.
        return new com.selvinor.select_payment.compose.SelectPaymentAndCouponViewModel2(platformFetcher, walletPreferences,
                walletPreferences, new AppStateRepository(appCImpl.dataSource(), 1), new AppHelper(), new PaymentRemoteSource(ticketSource, 0));
    }

    /**
     * The payment summary: its payment methods through the same PlatformFetcher as the picker (case 83), the
     * stored settings as AppStateRepository kind 1; the summary source and tracker are not read by its in-build code.
     */
    private com.selvinor.common_parking_ticket.payment_summary.PaymentSummaryViewModel switch$PaymentSummaryViewModel() {
        AppComponent appCImpl = activityComponent.app;
        app.wallet3.WalletRepository walletPreferences = appCImpl.createBackupStore();
        // Built the same way as in the payment picker, from a fresh preferences object and a fresh
        // serviceRepository router. This builder leaves that router's secondary unassigned.
        app.ovo.PlatformFetcher platformFetcher = new app.ovo.PlatformFetcher(walletPreferences, AppComponent.serviceRepository(appCImpl),
                new NotificationRouter(walletPreferences, null, null, 7), appCImpl.dataSource(), new app.points.usecase.PointsUseRequester(walletPreferences));
        // ResolverRepository kind 23 reads the same preferences the fetcher holds. ServiceHolder 0
        // is given two nulls, and the tracker is taken from appCImpl.
        com.selvinor.common_parking_ticket.payment_summary.PaymentSummaryViewModel viewModel = new com.selvinor.common_parking_ticket.payment_summary.PaymentSummaryViewModel(new ResolverRepository(walletPreferences, 23),
                platformFetcher, new ServiceHolder(0, null, null), new AppStateRepository(appCImpl.dataSource(), 1), AppComponent.profileTracker(appCImpl));
        // The insurances the summary lists for its ticket (loadParkingTicketsCoroutine), as case SelectInsuranceViewModel gets them.
        viewModel.setInsuranceSource(new FetchInsurancesUseCase(((Retrofit) appCImpl.getRetrofitProvider().get()).create(InsuranceApi.class)));
        // Returned only after the setter has run, so no caller of this builder receives the view
        // model without its insurance source. The Retrofit provider result is cast before create()
        // is called.
        return viewModel;
    }

    private TopUpOvoViewModel switch$TopUpOvoViewModel() {
        // Needs only the wallet API over a fresh serviceRepository router. No preferences,
        // database or data source are read.
        NotificationRouter serviceRepository = AppComponent.serviceRepository(activityComponent.app);
        return new TopUpOvoViewModel(new WalletApi(serviceRepository));
    }

    /**
     * Every wallet and payment use case shares one serviceRepository; the holder keeps the OVO
     * login of the stored phone number.
     */
    private WalletActivationViewModel switch$WalletActivationViewModel() {
        CompositeTask userRepository = activityComponent.app.dataSource();
        NotificationRouter serviceRepository = AppComponent.serviceRepository(activityComponent.app);
        // ApiHolder kind 19 wraps the OVO login repository with a null third argument. The login
        // reads the profile through ProfileInfoProvider kind 0 over the stored data.
        ApiHolder checkProfileOvoUseCase = new ApiHolder(19, new OvoLoginRepository(serviceRepository, new ProfileInfoProvider(userRepository, 0)), null);
        // walletApi and paymentApi are each passed twice in the constructor, so two parameters
        // share each instance. The holder and both APIs all sit on the one router from this
        // builder.
        WalletApi walletApi = new WalletApi(serviceRepository);
        PaymentApi paymentApi = new PaymentApi(serviceRepository);
        return new WalletActivationViewModel(checkProfileOvoUseCase, walletApi, walletApi, paymentApi, paymentApi);
    }

    private AddVehicleViewModel switch$AddVehicleViewModel() {
        // No collaborators: the view model is built with its no-argument constructor.
        return new AddVehicleViewModel();
    }

    private AttachmentPickerViewModel switch$AttachmentPickerViewModel() {
        // No collaborators: the no-argument constructor is enough.
        return new AttachmentPickerViewModel();
    }

    private ChangeLanguagesViewModel switch$ChangeLanguagesViewModel() {
        // The language state comes from singletonComponent. The language list (ConfigValueProvider
        // kind 7) and the remote language config (RemoteCaller kind 6) come from the activity's
        // app. The three types differ, so the compiler checks their order.
        AccountSyncer languageStateUseCase = singletonComponent.localProvider();
        CompositeTask userRepository = activityComponent.app.dataSource();
        ConfigValueProvider getAvailableLanguageListUseCase = new ConfigValueProvider(userRepository, 7);
        RemoteCaller languageConfigUseCase = new RemoteCaller(activityComponent.app.userApiClient(), 6);
        return new ChangeLanguagesViewModel(
                languageStateUseCase,
                getAvailableLanguageListUseCase,
                languageConfigUseCase);
    }

    private ComplaintViewModel switch$ComplaintViewModel() {
        // The submitter sits on a UserNameResolver that pairs the app's article repository with
        // its dataSource(). The attachment validator comes from the static
        // AppComponent2.provideEndpointRegistry with the activity component, while the FAQ search
        // builds its own over the article repository.
        ComplaintSubmitter complaintLoader = new ComplaintSubmitter(new UserNameResolver(AppComponent.provideAccountRepository(activityComponent.app), activityComponent.app.dataSource()));
        AttachmentSizeValidator complaintArticleUseCase = AppComponent2.provideEndpointRegistry(activityComponent);
        return new ComplaintViewModel(complaintLoader, complaintArticleUseCase);
    }

    private DownloadHistoryViewModel switch$DownloadHistoryViewModel() {
        // The stored e-mail (kind 0) prefills the sheet's e-mail field.
        AccountSyncer userStateUseCase = singletonComponent.orderActions();
        // The Retrofit provider result is cast before create(). The HistoryApi goes into an
        // ApiHolder of kind 8 with its own ApiErrorHandler.
        HistoryApi historyApi = ((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(HistoryApi.class);
        ApiErrorHandler responseHandler = new ApiErrorHandler();
        ApiHolder historyApiHolder = new ApiHolder(8, historyApi, responseHandler);
        // ServiceHolder kind 8 wraps the history holder with a null third argument, the same shape
        // UserActivityContainerViewModel builds for its download use case.
        ServiceHolder downloadHistoryUseCase = new ServiceHolder(8, historyApiHolder, null);
        return new DownloadHistoryViewModel(userStateUseCase, downloadHistoryUseCase);
    }

    /** The create-digital-ticket screen: the ticket API's GalvaTix payment (PaymentRemoteSource 0), analytics, the LPR sheet flag. */
    private com.selvinor.create_digital_parking_ticket.CreateGalvaTixViewModel switch$CreateGalvaTixViewModel() {
        // Same ticket holder shape as the receipt builders: kind 0 over the first element of the
        // ticket data source, with a fresh error handler.
        ApiHolder ticketSource = new ApiHolder(0, AppComponent.Companion.provideTicketDataSource(activityComponent.app).getFirst(), new ApiErrorHandler());
        // One LprSheetFlagUseCase, whose Repository reads the ConfigStore cast from the app's
        // provider, fills the last two constructor parameters as a single shared instance.
        com.selvinor.create_digital_parking_ticket.LprSheetFlagUseCase lprSheetFlagUseCase = new com.selvinor.create_digital_parking_ticket.LprSheetFlagUseCase(
                new com.selvinor.create_digital_parking_ticket.LprSheetFlagUseCase.Repository((ConfigStore) activityComponent.app.getConfigStoreProvider().get()));
        return new com.selvinor.create_digital_parking_ticket.CreateGalvaTixViewModel(new PaymentRemoteSource(ticketSource, 0),
                AppComponent.profileTracker(singletonComponent), lprSheetFlagUseCase, lprSheetFlagUseCase);
    }

    private TelleRiaViewModel switch$TelleRiaViewModel() {
        CompositeTask userRepository = activityComponent.app.dataSource();
        // ConfigValueProvider kind 5 reads dataSource(). The account use case comes from the
        // static AppComponent2.provideRequestQueue with the activity component, typed as
        // ProfileRepository.
        ConfigValueProvider userUseCase = new ConfigValueProvider(userRepository, 5);
        ProfileRepository telleRiaAccountUseCase = AppComponent2.provideRequestQueue(activityComponent);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        // The tracker is the only collaborator taken from singletonComponent here.
        return new TelleRiaViewModel(userUseCase, telleRiaAccountUseCase, profileTracker);
    }

    private EvtaZoBtmSheetViewModel switch$EvtaZoBtmSheetViewModel() {
        return new EvtaZoBtmSheetViewModel();
    }

    private FacebookLoginViewModel switch$FacebookLoginViewModel() {
        AppComponent appCImpl = activityComponent.app;
        // The auth client, data source and settings all come from the activity's app. The link use
        // case takes six collaborators in a fixed order.
        DiagnosticsBundle authRepository = appCImpl.userApiClient();
        CompositeTask userRepository = appCImpl.dataSource();
        AppStateRepository settingsUseCase = appCImpl.appStateRepository();
        // The login state comes from createPreferenceStore() on the activity component, and the
        // OAuth state from sessionActions() on the app. Both are AccountSyncer, so swapping them
        // in the call below would still compile.
        AccountSyncer loginStateUseCase = activityComponent.createPreferenceStore();
        AccountSyncer oauthStateUseCase = appCImpl.sessionActions();
        MessagingTokenRegistrar sessionUseCase = AppComponent.provideUserRepository(appCImpl);
        app.account.link.LinkAccountUseCase facebookLoginUseCase = new app.account.link.LinkAccountUseCase(
                authRepository,
                userRepository,
                settingsUseCase,
                loginStateUseCase,
                oauthStateUseCase,
                sessionUseCase);
        // A second sessionActions() call, this time on singletonComponent, goes straight to the
        // view model. It is a separate call from the one whose result sits inside the link use
        // case.
        AccountSyncer singletonOauthStateUseCase = singletonComponent.sessionActions();
        // Kind 4 over a fresh dataSource(). The same provider shape is built by the Google login,
        // account, edit-profile and referral builders.
        ConfigValueProvider authTokenUseCase = new ConfigValueProvider(activityComponent.app.dataSource(), 4);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new FacebookLoginViewModel(
                facebookLoginUseCase,
                singletonOauthStateUseCase,
                authTokenUseCase,
                profileTracker);
    }

    private FaqArticleSearchViewModel switch$FaqArticleSearchViewModel() {
        // Builds the search validator over the app's article repository.
        // ListArticleSectionViewModel is wired the same way.
        ZendeskLocalDataSource articleRepository = AppComponent.provideAccountRepository(activityComponent.app);
        AttachmentSizeValidator articleSearchUseCase = new AttachmentSizeValidator(articleRepository);
        return new FaqArticleSearchViewModel(articleSearchUseCase);
    }

    private FaqViewModel switch$FaqViewModel() {
        AppComponent appCImpl = activityComponent.app;
        // provideAccountRepository(appCImpl) is called five times, once per consumer. Whether
        // those calls yield one shared object is decided by AppComponent, not here.
        ZendeskLocalDataSource articleRepository = AppComponent.provideAccountRepository(appCImpl);
        ZendeskLocalDataSource articleRepository1 = AppComponent.provideAccountRepository(appCImpl);
        ArticleCacheStore sectionUseCase = new ArticleCacheStore(articleRepository1);
        // ApiHolder kind 10 receives the article repository and, in its third slot, the section
        // cache store. Other builders fill that third slot with an ApiErrorHandler or null.
        ApiHolder faqApiHolder = new ApiHolder(10, articleRepository, sectionUseCase);
        ZendeskLocalDataSource articleRepository2 = AppComponent.provideAccountRepository(appCImpl);
        // Three StateHolders of one type follow, each over its own repository call. Only their
        // position in the constructor call pairs each one with its parameter.
        StateHolder articleUseCase = new StateHolder(articleRepository2);
        ZendeskLocalDataSource articleRepository3 = AppComponent.provideAccountRepository(appCImpl);
        StateHolder articleUseCase1 = new StateHolder(articleRepository3);
        ZendeskLocalDataSource articleRepository4 = AppComponent.provideAccountRepository(appCImpl);
        StateHolder articleUseCase2 = new StateHolder(articleRepository4);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new FaqViewModel(faqApiHolder, articleUseCase, articleUseCase1, articleUseCase2, profileTracker);
    }

    private GoogleLoginViewModel switch$GoogleLoginViewModel() {
        AppComponent appCImpl = activityComponent.app;
        DiagnosticsBundle authRepository = appCImpl.userApiClient();
        CompositeTask userRepository = appCImpl.dataSource();
        AppStateRepository settingsUseCase = appCImpl.appStateRepository();
        // The Google link use case takes ProfileInfoProvider kind 4 in the slot where the Facebook
        // flow passes sessionActions(). Its other five collaborators match the Facebook builder's.
        AccountSyncer loginStateUseCase = activityComponent.createPreferenceStore();
        CompositeTask userRepository1 = appCImpl.dataSource();
        ProfileInfoProvider profileUseCase = new ProfileInfoProvider(userRepository1, 4);
        MessagingTokenRegistrar sessionUseCase = AppComponent.provideUserRepository(appCImpl);
        app.account.link.LinkAccountsUseCase googleLoginUseCase = new app.account.link.LinkAccountsUseCase(
                authRepository,
                userRepository,
                settingsUseCase,
                loginStateUseCase,
                profileUseCase,
                sessionUseCase);
        // This provider reads singletonComponent's dataSource() rather than the app's, with the
        // same kind 4 as the provider inside the link use case.
        CompositeTask singletonUserRepository = singletonComponent.dataSource();
        ProfileInfoProvider getIsPinExistanceUseCase = new ProfileInfoProvider(singletonUserRepository, 4);
        ConfigValueProvider authTokenUseCase = new ConfigValueProvider(activityComponent.app.dataSource(), 4);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new GoogleLoginViewModel(
                googleLoginUseCase,
                getIsPinExistanceUseCase,
                authTokenUseCase,
                profileTracker);
    }

    /**
     * The home tab. Takes eighteen arguments, several of the same type: three Dispatchers (each a
     * sign-in check) and two CompositeTasks. Only their order in the
     * constructor call pairs each one with its parameter. The wallet's item repository is built as
     * the wallet tab builds it.
     */
    private com.selvinor.home.HomeViewModel switch$HomeViewModel() {
        AppComponent appCImpl = activityComponent.app;
        // The account refresher comes from the activity component itself, as it does in the
        // account, edit-profile, referral and reward builders.
        AccountRefresher socialLoginUseCase = activityComponent.createAccountRefresher();
        app.wallet3.WalletRepository walletPreferences = appCImpl.createBackupStore();
        // The widget's wallet comes from the wallet table.
        NotificationRouter localWallets = new NotificationRouter(null,
                ((AppDatabase) appCImpl.getAppDatabaseProvider().get()).getWalletDao(), null, 7);
        // The widget check pairs the DAO-backed router above with the app's dataSource().
        app.widget.WidgetAvailabilityChecker wuzzRepository = new app.widget.WidgetAvailabilityChecker(localWallets, appCImpl.dataSource());
        // Passes through walletItemRepository with a fresh serviceRepository router, so that
        // router's secondary is set to the wallet DAO before the item repository is built.
        app.ovo.ItemRepository walletUseCase = walletItemRepository(appCImpl, AppComponent.serviceRepository(appCImpl), walletPreferences,
                new NotificationRouter(walletPreferences, null, null, 7), new app.points.usecase.PointsUseRequester(walletPreferences));
        // The VehicleRepository takes the VehicleApi, the payment-method DAO from the cast
        // AppDatabase and a fresh error handler. The manage-vehicle, vehicle-list and
        // select-vehicle builders construct it the same way.
        VehicleRepository vehicleRepository = new VehicleRepository(((Retrofit) appCImpl.getRetrofitProvider().get()).create(VehicleApi.class),
                ((AppDatabase) appCImpl.getAppDatabaseProvider().get()).getPaymentMethodDao(), new ApiErrorHandler());
        ViolationStore getVehicleUseCase = new ViolationStore(vehicleRepository);
        // Four Dispatchers are made in this builder, each over its own appStateRepository() call.
        // Three go to the view model by position, and one goes into SessionGate.
        Dispatcher singletonEventDispatcher = new Dispatcher(appCImpl.appStateRepository());
        CompositeTask paymentEventRepository = appCImpl.dataSource();
        app.notification2.PromotionRepository promotionUseCase = new app.notification2.PromotionRepository(AppComponent.Companion.provideOrderDao(appCImpl));
        ParkingLocationRepository parkingLocationRepository = AppComponent.Companion.provideSyncRepository(appCImpl);
        // EntryLoader receives the same parking location repository twice, once wrapped in a
        // ValueHolder and once bare.
        app.location2.EntryLoader checkOperatingHoursUseCase = new app.location2.EntryLoader(new app.holder.ValueHolder(parkingLocationRepository), parkingLocationRepository);
        Dispatcher transactionEventDispatcher = new Dispatcher(appCImpl.appStateRepository());
        // The one the home reads: a stored sign-in token means a member is signed in.
        Dispatcher activityEventDispatcher1 = new Dispatcher(appCImpl.appStateRepository());
        CompositeTask authUserRepository = appCImpl.dataSource();
        MessagingTokenRegistrar sessionUseCase = AppComponent.provideUserRepository(appCImpl);
        // TransactionUuidUpdater pairs the order DAO router with dataSource(), the same pair the
        // Qiqo builder constructs.
        app.payment.action.TransactionUuidUpdater notificationUseCase = new app.payment.action.TransactionUuidUpdater(AppComponent.Companion.provideOrderDao(appCImpl), appCImpl.dataSource());
        WuzzRemoteDataSource wuzzRepository1 = new WuzzRemoteDataSource(((Retrofit) appCImpl.getRetrofitProvider().get()).create(app.waiting.WuzzApi.class), new ApiErrorHandler());
        // SessionGate combines the Wuzz remote source, built from its own Retrofit WuzzApi and
        // error handler, with one more Dispatcher.
        app.session2.SessionGate referralReminderUseCase = new app.session2.SessionGate(wuzzRepository1, new Dispatcher(appCImpl.appStateRepository()));
        AppStateRepository settingsUseCase = appCImpl.appStateRepository();
        // localProvider() here is the app's. The language, login and PPOB-history builders read
        // localProvider() from singletonComponent instead.
        AccountSyncer appStateUseCase = appCImpl.localProvider();
        logging.SupportLogger viewHelper = new logging.SupportLogger();
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        // Two CompositeTasks are built inline as the last arguments, with kinds 3 and 4 over
        // Retrofit's ActivityApi and InsuranceApi and a null third slot. With
        // paymentEventRepository and authUserRepository, that makes four CompositeTask arguments
        // matched only by position.
        return new com.selvinor.home.HomeViewModel(
                socialLoginUseCase,
                wuzzRepository,
                walletUseCase,
                getVehicleUseCase,
                singletonEventDispatcher,
                paymentEventRepository,
                promotionUseCase,
                checkOperatingHoursUseCase,
                transactionEventDispatcher,
                activityEventDispatcher1,
                authUserRepository,
                sessionUseCase,
                notificationUseCase,
                referralReminderUseCase,
                settingsUseCase,
                appStateUseCase,
                viewHelper,
                profileTracker,
                // The home's activity cards: the ongoing activities of the ActivityApi.
                new CompositeTask(3, ((Retrofit) appCImpl.getRetrofitProvider().get()).create(app.remote.ActivityApi.class), null),
                // The insurance-protection banner: the InsuranceApi that ApiCallSuspendLambda kind 4 calls.
                new CompositeTask(4, ((Retrofit) appCImpl.getRetrofitProvider().get()).create(app.insurance.api.InsuranceApi.class), null));
    }

    private HistoryViewModel switch$HistoryViewModel() {
        HistoryApi historyApi = ((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(HistoryApi.class);
        ApiErrorHandler responseHandler = new ApiErrorHandler();
        ApiHolder historyApiHolder = new ApiHolder(8, historyApi, responseHandler);
        // CouponItemListener kind 9 over a HistoryApi holder of kind 8, the same pairing
        // UserActivityContainerViewModel uses for its history use case.
        CouponItemListener getTransactionUseCase = new CouponItemListener(historyApiHolder, 9);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new HistoryViewModel(getTransactionUseCase, profileTracker);
    }

    private InsertTicketViewModel switch$InsertTicketViewModel() {
        // No collaborators: the no-argument constructor is enough.
        return new InsertTicketViewModel();
    }

    /** The article screen reads the articles that the FAQ sync cached (ZendeskLocalDataSource) and sends votes. */
    private DetailFaqViewModel switch$DetailFaqViewModel() {
        AppComponent appCImpl = activityComponent.app;
        // The search use case comes from provideEndpointRegistry, as it does in the complaint
        // builder.
        AttachmentSizeValidator faqDetailSearchUseCase = AppComponent2.provideEndpointRegistry(activityComponent);
        // The two vote senders differ only in their string, "down" for the first and "up" for the
        // second. Both are ArticleVoteSender, so the constructor pairs them with its parameters by
        // position alone.
        ArticleVoteSender faqDetailSource = new ArticleVoteSender(new UserNameResolver(AppComponent.provideAccountRepository(appCImpl), appCImpl.dataSource()), "down");
        ArticleVoteSender faqDetailRepository = new ArticleVoteSender(new UserNameResolver(AppComponent.provideAccountRepository(appCImpl), appCImpl.dataSource()), "up");
        // StateHolder over one more provideAccountRepository call, the same shape the FAQ list
        // builds three times.
        StateHolder faqDetailArticleUseCase = new StateHolder(AppComponent.provideAccountRepository(appCImpl));
        return new DetailFaqViewModel(
                faqDetailSearchUseCase,
                faqDetailSource,
                faqDetailRepository,
                faqDetailArticleUseCase);
    }

    private InAppNotificationViewModel switch$InAppNotificationViewModel() {
        // provideOrderDao is called twice, once for the list loader of kind 0 and once for the
        // mark-as-read repository. Its result is typed as NotificationRouter.
        NotificationRouter notificationRepository = AppComponent.Companion.provideOrderDao(activityComponent.app);
        NotificationListLoader getAllInAppNotificationUseCase = new NotificationListLoader(notificationRepository, 0);
        NotificationRouter notificationRepository1 = AppComponent.Companion.provideOrderDao(activityComponent.app);
        NotificationRepository markNotificationAsReadUseCase = new NotificationRepository(notificationRepository1);
        return new InAppNotificationViewModel(getAllInAppNotificationUseCase, markNotificationAsReadUseCase);
    }

    private ListArticleSectionViewModel switch$ListArticleSectionViewModel() {
        // The same validator over the app's article repository that the FAQ search builder
        // creates.
        ZendeskLocalDataSource articleRepository = AppComponent.provideAccountRepository(activityComponent.app);
        AttachmentSizeValidator articleSearchUseCase = new AttachmentSizeValidator(articleRepository);
        return new ListArticleSectionViewModel(articleSearchUseCase);
    }

    private LoanViewModel switch$LoanViewModel() {
        CompositeTask userRepository = activityComponent.app.dataSource();
        // ProfileInfoProvider kind 0 wrapped in CouponItemListener kind 15, the shape
        // AccountViewModel builds for its couponItemListener.
        ProfileInfoProvider loanAccountUseCase = new ProfileInfoProvider(userRepository, 0);
        CouponItemListener loyaltyLoanUseCase = new CouponItemListener(loanAccountUseCase, 15);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new LoanViewModel(loyaltyLoanUseCase, profileTracker);
    }

    private LocationDetailViewModel switch$LocationDetailViewModel() {
        // Only the singleton tracker is needed.
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new LocationDetailViewModel(profileTracker);
    }

    /**
     * The parking finder: its position source and session check (one LocationProvider over the
     * saved position and the stored sign-in), the nearby parking of the backend, the tracker.
     */
    private com.selvinor.location_map.LocationMapViewModel switch$LocationMapViewModel() {
        AppComponent appCImpl = activityComponent.app;
        // One LocationProvider fills both the first and the fourth argument, so two parameters
        // share it. It combines the sync repository with a Dispatcher over appStateRepository().
        location.LocationProvider locationProvider = new location.LocationProvider(
                AppComponent.Companion.provideSyncRepository(appCImpl), new Dispatcher(appCImpl.appStateRepository()));
        // QuarterHourRounder is built with 0 here, while AldeTecViewModel uses its no-argument
        // constructor. PageFetcher reads a second provideSyncRepository call, and
        // FilterPreferences takes no arguments.
        return new com.selvinor.location_map.LocationMapViewModel(
                locationProvider,
                new app.parking4.QuarterHourRounder(0),
                new parking.EndTimeRounder(),
                locationProvider,
                new PageFetcher(AppComponent.Companion.provideSyncRepository(appCImpl)),
                new preferences.FilterPreferences(),
                AppComponent.profileTracker(singletonComponent));
    }

    private AlviNorViewModel switch$AlviNorViewModel() {
        ParkingLocationRepository parkingLocationRepository = AppComponent.Companion.provideSyncRepository(activityComponent.app);
        // ItemFetcher over the sync repository, the same fetcher shape the map search builds
        // twice.
        ItemFetcher locationRepository = new ItemFetcher(parkingLocationRepository);
        return new AlviNorViewModel(locationRepository);
    }

    private LoginViewModel switch$LoginViewModel() {
        AccountSyncer appStateUseCase = singletonComponent.localProvider();
        CompositeTask userRepository = activityComponent.app.dataSource();
        ConfigValueProvider userUseCase = new ConfigValueProvider(userRepository, 7);
        // QrCodeWriter takes only the number 21. The OTP sender below pairs the user API client
        // with a fresh preference store from the activity component.
        QrCodeWriter qrCodeWriter = new QrCodeWriter(21);
        DiagnosticsBundle authRepository = activityComponent.app.userApiClient();
        AccountSyncer loginStateUseCase = activityComponent.createPreferenceStore();
        OtpSendFlow sendOtpUseCase = new OtpSendFlow(authRepository, loginStateUseCase);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        // clearAllSessionUseCase comes from singletonComponent here, while EditProfileViewModel's
        // SessionClearer takes the app's.
        ClearAllSessionUseCase clearAllSessionUseCase = singletonComponent.clearAllSessionUseCase();
        return new LoginViewModel(
                appStateUseCase,
                userUseCase,
                qrCodeWriter,
                sendOtpUseCase,
                profileTracker,
                clearAllSessionUseCase);
    }

    private MembershipViewModel switch$MembershipViewModel() {
        AppComponent appCImpl = activityComponent.app;
        CompositeTask userRepository = appCImpl.dataSource();
        // RemoteCaller kind 3 is the member-repository shape shared with the PPOB and Wuzz URL
        // builders.
        RemoteCaller memberRepository = new RemoteCaller(activityComponent.app.userApiClient(), 3);
        AccountSyncer appStateUseCase = appCImpl.localProvider();
        CompositeTask userRepository1 = appCImpl.dataSource();
        // AppStateRepository kind 4, on its own dataSource() read, is the fourth input of
        // MembershipUrlBuilder. PpobUrlResolver, OrderUrlBuilder and OrderHistoryUrlBuilder take
        // only the first three.
        AppStateRepository settingsUseCase = new AppStateRepository(userRepository1, 4);
        MembershipUrlBuilder membershipUseCase = new MembershipUrlBuilder(
                userRepository,
                memberRepository,
                appStateUseCase,
                settingsUseCase);
        CompositeTask userRepository2 = activityComponent.app.dataSource();
        // ConfigValueProvider kind 9 goes to the view model directly, apart from the URL builder,
        // over yet another dataSource() call.
        ConfigValueProvider userUseCase = new ConfigValueProvider(userRepository2, 9);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new MembershipViewModel(membershipUseCase, userUseCase, profileTracker);
    }

    private MissionDetailsViewModel switch$MissionDetailsViewModel() {
        LoyaltySource loyaltySource = AppComponent.loyaltySource(activityComponent.app);
        // MissionRepository kind 0 and TicketQueryService kind 0 each sit on their own
        // loyaltySource(app) call.
        MissionRepository getMissionListUseCase = new MissionRepository(loyaltySource, 0);
        LoyaltySource loyaltySource1 = AppComponent.loyaltySource(activityComponent.app);
        TicketQueryService loyaltyUseCase = new TicketQueryService(loyaltySource1, 0);
        return new MissionDetailsViewModel(getMissionListUseCase, loyaltyUseCase);
    }

    /**
     * userUseCase (ConfigValueProvider with 1), accountUseCase1 and userUseCase1 (ConfigValueProvider
     * with 4) share a type: the compiler will not catch a swap among them in the constructor call.
     * Each is built on its own dataSource() read. profileTracker comes from singletonComponent; the
     * rest come from activityComponent.
     */
    private AccountViewModel switch$AccountViewModel() {
        // The account loader is the user API client itself, passed with no wrapper. appCImpl on
        // the next line is the same app field read again.
        DiagnosticsBundle accountLoader = activityComponent.app.userApiClient();
        AppComponent appCImpl = activityComponent.app;
        CompositeTask userRepository = appCImpl.dataSource();
        ConfigValueProvider userUseCase = new ConfigValueProvider(userRepository, 1);
        // profileUseCase goes to the view model as its third argument and is also wrapped by
        // CouponItemListener kind 15, so both hold one instance.
        ProfileInfoProvider profileUseCase = new ProfileInfoProvider(appCImpl.dataSource(), 0);
        AccountSyncer userStateUseCase = new AccountSyncer(appCImpl.dataSource(), 0);
        CompositeTask userRepository1 = appCImpl.dataSource();
        ProfileRepository accountUseCase = new ProfileRepository(userRepository1, 3);
        CompositeTask userRepository2 = appCImpl.dataSource();
        ConfigValueProvider accountUseCase1 = new ConfigValueProvider(userRepository2, 4);
        CompositeTask userRepository3 = appCImpl.dataSource();
        ConfigValueProvider userUseCase1 = new ConfigValueProvider(userRepository3, 4);
        // RemoteCaller kind 9 over a second userApiClient() call.
        RemoteCaller configUseCase = new RemoteCaller(appCImpl.userApiClient(), 9);
        AccountRefresher linkedAccountUseCase = activityComponent.createAccountRefresher();
        CouponItemListener couponItemListener = new CouponItemListener(profileUseCase, 15);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new AccountViewModel(
                accountLoader,
                userUseCase,
                profileUseCase,
                userStateUseCase,
                accountUseCase,
                accountUseCase1,
                userUseCase1,
                configUseCase,
                linkedAccountUseCase,
                couponItemListener,
                profileTracker);
    }

    /**
     * The two MissionRepository arguments (3 and 4) are passed first and last; their shared type
     * leaves the order unchecked.
     */
    private RewardDetailsViewModel switch$RewardDetailsViewModel() {
        LoyaltySource loyaltySource = AppComponent.loyaltySource(activityComponent.app);
        MissionRepository getProductRewardUseCase = new MissionRepository(loyaltySource, 3);
        // CouponItemListener kind 18 over a fresh account refresher from the activity component.
        CouponItemListener postPointUserUseCase = new CouponItemListener(activityComponent.createAccountRefresher(), 18);
        LoyaltySource loyaltySource1 = AppComponent.loyaltySource(activityComponent.app);
        MissionRepository checkCurrentPointUserUseCase = new MissionRepository(loyaltySource1, 4);
        return new RewardDetailsViewModel(getProductRewardUseCase, postPointUserUseCase, checkCurrentPointUserUseCase);
    }

    /**
     * The hub's two loads: rewards (TicketQueryService 5, the first tab) and missions (2, the
     * other tabs); the coupon list as in CouponDetailsViewModel; the points from the account's
     * AccountRefresher (CouponItemListener 18, as postPointUserUseCase in RewardDetailsViewModel).
     */
    private LoyaltyViewModel switch$LoyaltyViewModel() {
        CouponApi couponRepository = AppComponent.couponRepository(activityComponent.app);
        GetCouponListUseCase getCouponListUseCase = new GetCouponListUseCase(couponRepository, new ApiErrorHandler());
        // The two TicketQueryServices, kinds 5 and 2, each read their own loyaltySource(app) and
        // share a type. Only position keeps them apart in the constructor call.
        TicketQueryService getRewardCategoryZeroUseCase = new TicketQueryService(AppComponent.loyaltySource(activityComponent.app), 5);
        TicketQueryService getRewardCategoryNotZeroUseCase = new TicketQueryService(AppComponent.loyaltySource(activityComponent.app), 2);
        CouponItemListener pointsUseCase = new CouponItemListener(activityComponent.createAccountRefresher(), 18);
        return new LoyaltyViewModel(getCouponListUseCase, getRewardCategoryZeroUseCase, getRewardCategoryNotZeroUseCase, pointsUseCase);
    }

    private LoyaltyPointsHistoryViewModel switch$LoyaltyPointsHistoryViewModel() {
        LoyaltySource loyaltySource = AppComponent.loyaltySource(activityComponent.app);
        // TicketQueryService kind 3. MissionHistoryDetails uses kind 1 and MissionDetails kind 0
        // of the same class.
        TicketQueryService loyaltyUseCase = new TicketQueryService(loyaltySource, 3);
        return new LoyaltyPointsHistoryViewModel(loyaltyUseCase);
    }

    private MissionHistoryViewModel switch$MissionHistoryViewModel() {
        LoyaltySource loyaltySource = AppComponent.loyaltySource(activityComponent.app);
        // MissionRepository kind 1. Other builders use kinds 0, 2, 3 and 4 of the same class.
        MissionRepository getMissionHistoryUseCase = new MissionRepository(loyaltySource, 1);
        return new MissionHistoryViewModel(getMissionHistoryUseCase);
    }

    private MissionHistoryDetailsViewModel switch$MissionHistoryDetailsViewModel() {
        LoyaltySource loyaltySource = AppComponent.loyaltySource(activityComponent.app);
        // TicketQueryService kind 1 over its own loyaltySource(app) call.
        TicketQueryService getMissionHistoryDetailsUseCase = new TicketQueryService(loyaltySource, 1);
        return new MissionHistoryDetailsViewModel(getMissionHistoryDetailsUseCase);
    }

    private MainScreenViewModel switch$MainScreenViewModel() {
        // The first constructor argument is the AppStateRepository from singletonComponent,
        // whatever its local name suggests.
        AppStateRepository singletonEventDispatcher = singletonComponent.appStateRepository();
        CompositeTask userRepository = activityComponent.app.dataSource();
        ProfileInfoProvider profileUseCase = new ProfileInfoProvider(userRepository, 1);
        AppComponent appCImpl = activityComponent.app;
        CompositeTask userRepository1 = appCImpl.dataSource();
        // isLoginUseCase (kind 1) and setGuestUseCase (kind 6) are both AccountSyncer on separate
        // dataSource() reads, so swapping them in the call would still compile.
        AccountSyncer isLoginUseCase = new AccountSyncer(userRepository1, 1);
        CompositeTask userRepository2 = appCImpl.dataSource();
        AppStateRepository isGuestUseCase = new AppStateRepository(userRepository2, 1);
        CompositeTask userRepository3 = appCImpl.dataSource();
        AccountSyncer setGuestUseCase = new AccountSyncer(userRepository3, 6);
        // LocationUseCaseHolder wraps the sync repository.
        LocationUseCaseHolder activityEventDispatcher = new LocationUseCaseHolder(AppComponent.Companion.provideSyncRepository(appCImpl));
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new MainScreenViewModel(
                singletonEventDispatcher,
                profileUseCase,
                isLoginUseCase,
                isGuestUseCase,
                setGuestUseCase,
                activityEventDispatcher,
                profileTracker);
    }

    /**
     * EditProfileViewModel as it stands: the account is loaded (AccountRefresher) and saved (ChangePhoneInteractor, the
     * edit profile request) through the user API; the stored phone number (ProfileInfoProvider 0) tells whether a save
     * changes the number; the delete reasons (RemoteCaller 2) and the deletion (SessionClearer) end the account; the
     * Facebook and Google sign-ins are unlinked (RemoteCaller 7 / 8) and forgotten here (AccountSyncer 3,
     * ProfileInfoProvider 4), and the stored Facebook token tells whether one is linked (ConfigValueProvider 4).
     */
    private com.selvinor.profile.EditProfileViewModel switch$EditProfileViewModel() {
        AppComponent appCImpl = activityComponent.app;
        // Every argument is built inline from its own dataSource() or userApiClient() call. The
        // two SignInUnlinkers each get one null: the first in its third slot, the second in its
        // middle slot.
        return new com.selvinor.profile.EditProfileViewModel(
                activityComponent.createAccountRefresher(),
                new ChangePhoneInteractor(appCImpl.userApiClient(), appCImpl.dataSource(), activityComponent.createPreferenceStore()),
                new ProfileInfoProvider(appCImpl.dataSource(), 0),
                new RemoteCaller(appCImpl.userApiClient(), 2),
                new app.session.clear.SessionClearer(appCImpl.userApiClient(), appCImpl.clearAllSessionUseCase()),
                new editprofile.SignInUnlinker(new RemoteCaller(appCImpl.userApiClient(), 7), new AccountSyncer(appCImpl.dataSource(), 3), null),
                new editprofile.SignInUnlinker(new RemoteCaller(appCImpl.userApiClient(), 8), null, new ProfileInfoProvider(appCImpl.dataSource(), 4)),
                new ConfigValueProvider(appCImpl.dataSource(), 4));
    }

        private OnBoardingViewModel switch$OnBoardingViewModel() {
        // Only the singleton tracker is needed.
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new OnBoardingViewModel(profileTracker);
    }

    /**
     * sendOtpUseCase and sendOtpWithChannelUseCase each read loginStateUseCase from
     * activityComponent separately. changePhoneUseCase is built the same way as in
     * EditProfileViewModel.
     */
    private OtpViewModel switch$OtpViewModel() {
        DiagnosticsBundle authRepository = activityComponent.app.userApiClient();
        // This preference store is used three times: by the plain OTP sender, by the phone-change
        // interactor and as the view model's last argument. All three share the one instance.
        AccountSyncer loginStateUseCase = activityComponent.createPreferenceStore();
        OtpSendFlow sendOtpUseCase = new OtpSendFlow(authRepository, loginStateUseCase);
        AppComponent appCImpl = activityComponent.app;
        DiagnosticsBundle authRepository1 = appCImpl.userApiClient();
        AccountSyncer loginStateUseCase1 = activityComponent.createPreferenceStore();
        OtpSendWithChannelFlow sendOtpWithChannelUseCase = new OtpSendWithChannelFlow(authRepository1, loginStateUseCase1);
        DiagnosticsBundle authRepository2 = appCImpl.userApiClient();
        CompositeTask userRepository = appCImpl.dataSource();
        // OtpVerifyFlow pairs a third userApiClient() call with a dataSource() read.
        OtpVerifyFlow verifyOtpUseCase = new OtpVerifyFlow(authRepository2, userRepository);
        DiagnosticsBundle authRepository3 = appCImpl.userApiClient();
        CompositeTask userRepository1 = appCImpl.dataSource();
        ChangePhoneInteractor changePhoneUseCase = new ChangePhoneInteractor(authRepository3, userRepository1, loginStateUseCase);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new OtpViewModel(
                sendOtpUseCase,
                sendOtpWithChannelUseCase,
                verifyOtpUseCase,
                changePhoneUseCase,
                profileTracker,
                loginStateUseCase);
    }

    private CynoNexViewModel switch$CynoNexViewModel() {
        // No collaborators: the no-argument constructor is enough.
        return new CynoNexViewModel();
    }

    private ParkingTicketReceiptViewModel switch$ParkingTicketReceiptViewModel() {
        // Ticket holder kind 0 feeding PaymentRemoteSource kind 0. QiqoReceiptViewModel is wired
        // identically.
        ApiHolder ticketSource = new ApiHolder(0, AppComponent.Companion.provideTicketDataSource(activityComponent.app).getFirst(), new ApiErrorHandler());
        PaymentRemoteSource galvaTixUseCase = new PaymentRemoteSource(ticketSource, 0);
        return new ParkingTicketReceiptViewModel(galvaTixUseCase);
    }

    private PaymentWebViewViewModel switch$PaymentWebViewViewModel() {
        // The Retrofit ApiService goes straight into PaymentRepository, with no holder or error
        // handler in between.
        ApiService paymentApi = ((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(ApiService.class);
        PaymentRepository getPaymentProcessUseCase = new PaymentRepository(paymentApi);
        return new PaymentWebViewViewModel(getPaymentProcessUseCase);
    }

    private PinViewModel switch$PinViewModel() {
        // Two provider reads, one per parameter. Both are cast to ConfigStore, so a provider
        // yielding another type fails here with ClassCastException.
        ConfigStore pinUseCase = (ConfigStore) activityComponent.app.getConfigStoreProvider().get();
        ConfigStore checkPinExistanceUseCase = (ConfigStore) activityComponent.app.getConfigStoreProvider().get();
        return new PinViewModel(pinUseCase, checkPinExistanceUseCase);
    }

    private PpobHistoryViewModel switch$PpobHistoryViewModel() {
        CompositeTask userRepository = activityComponent.app.dataSource();
        // ConfigValueProvider kind 12 and ProfileRepository kind 14 read separate dataSource()
        // calls. The same ProfileRepository kind 14 appears in the PPOB menu and PPOB builders.
        ConfigValueProvider getProductUseCase = new ConfigValueProvider(userRepository, 12);
        CompositeTask userRepository1 = activityComponent.app.dataSource();
        ProfileRepository getAvailablePpobProductsUseCase = new ProfileRepository(userRepository1, 14);
        RemoteCaller memberRepository = new RemoteCaller(activityComponent.app.userApiClient(), 3);
        // The app state here is singletonComponent's localProvider(), while the PPOB builder reads
        // the app's.
        AccountSyncer appStateUseCase = singletonComponent.localProvider();
        return new PpobHistoryViewModel(getProductUseCase, getAvailablePpobProductsUseCase, memberRepository, appStateUseCase);
    }

    /** The add / edit vehicle form: the backend's VehicleApi behind the repository's safe call. */
    private ManageVehicleViewModel switch$ManageVehicleViewModel() {
        VehicleRepository vehicleRepository = new VehicleRepository(((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(VehicleApi.class),
                ((AppDatabase) activityComponent.app.getAppDatabaseProvider().get()).getPaymentMethodDao(), new ApiErrorHandler());
        // Besides the repository and tracker, the view model gets an ImageUploader over
        // UploadImageService and CouponItemListener kind 6 over CustomerServiceApi, each from its
        // own Retrofit provider read.
        return new ManageVehicleViewModel(vehicleRepository, AppComponent.profileTracker(singletonComponent),
                new ImageUploader(((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(UploadImageService.class)),
                new CouponItemListener(((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(customerservice.api.CustomerServiceApi.class), 6));
    }

    private VehicleListViewModel switch$VehicleListViewModel() {
        VehicleRepository vehicleRepository = new VehicleRepository(((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(VehicleApi.class),
                ((AppDatabase) activityComponent.app.getAppDatabaseProvider().get()).getPaymentMethodDao(), new ApiErrorHandler());
        // The list and delete use cases share one repository. ViolationDispatcher takes kind 3
        // here and kind 0 in the vehicle picker.
        ViolationStore getVehicleUseCase = new ViolationStore(vehicleRepository);
        ViolationDispatcher deleteVehicleUseCase = new ViolationDispatcher(vehicleRepository, 3);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new VehicleListViewModel(getVehicleUseCase, deleteVehicleUseCase, profileTracker);
    }

    /**
     * The manual ticket entry's location picker: locations page by page (CacheRefresher, the name the view model
     * reads for the first commit's GetActiveLiveListingUseCase over the same repository).
     */
    private SelectLocationViewModel switch$SelectLocationViewModel() {
        ParkingLocationRepository parkingLocationRepository = AppComponent.Companion.provideSyncRepository(activityComponent.app);
        // CacheRefresher over the sync repository is the picker's only collaborator.
        return new SelectLocationViewModel(new app.location2.CacheRefresher(parkingLocationRepository));
    }

    /**
     * The vehicle picker of bookings and payments: the vehicle list (ViolationStore) and the quick
     * add of a plate (ViolationDispatcher kind 0, create-simple).
     */
    private SelectVehicleViewModel switch$SelectVehicleViewModel() {
        VehicleRepository vehicleRepository = new VehicleRepository(((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(VehicleApi.class),
                ((AppDatabase) activityComponent.app.getAppDatabaseProvider().get()).getPaymentMethodDao(), new ApiErrorHandler());
        ViolationStore getVehicleUseCase = new ViolationStore(vehicleRepository);
        // ViolationDispatcher kind 0 over the same repository the list use case reads.
        ViolationDispatcher selectVehicleUseCase = new ViolationDispatcher(vehicleRepository, 0);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new SelectVehicleViewModel(getVehicleUseCase, selectVehicleUseCase, profileTracker);
    }

    /**
     * The activity tab: pages of the user's ongoing activities (ActivityApi, use case kind 3) and of
     * the history (HistoryApi holder, kind 9); the other two serve the history download.
     */
    /** The digital ticket's view model: kind 1 reads a ticket by its number; the two TicketFetchers as in the first commit. */
    private com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel switch$UserGalvaTixViewModel() {
        // Holder kind 1 over the first element of one provideTicketDataSource call. The two
        // TicketFetchers each take a whole result from two further calls.
        ApiHolder ticketSource = new ApiHolder(1, AppComponent.Companion.provideTicketDataSource(activityComponent.app).getFirst(), new ApiErrorHandler());
        return new com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel(AppComponent.profileTracker(singletonComponent),
                new PaymentRemoteSource(ticketSource, 1), new TicketFetcher(AppComponent.Companion.provideTicketDataSource(activityComponent.app)),
                new TicketFetcher(AppComponent.Companion.provideTicketDataSource(activityComponent.app)));
    }

    /** The Wuzz member's ticket: pays it (PaymentRemoteSource.submitPayment) and reads it by its uuid (kind 2). */
    private com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel switch$UserWuzzParkingTicketViewModel() {
        // One kind-0 holder feeds both PaymentRemoteSources, kinds 0 and 2. The view model also
        // gets a fresh createBackupStore() and RemoteCaller kind 5.
        ApiHolder ticketSource = new ApiHolder(0, AppComponent.Companion.provideTicketDataSource(activityComponent.app).getFirst(), new ApiErrorHandler());
        return new com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel(AppComponent.profileTracker(singletonComponent),
                new PaymentRemoteSource(ticketSource, 0), new PaymentRemoteSource(ticketSource, 2), activityComponent.app.createBackupStore(), new RemoteCaller(activityComponent.app.userApiClient(), 5));
    }

    private UserActivityContainerViewModel switch$UserActivityContainerViewModel() {
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        // A single Retrofit read serves the ActivityApi and the HistoryApi alike.
        Retrofit retrofit = (Retrofit) activityComponent.app.getRetrofitProvider().get();
        // CompositeTask kind 3 over ActivityApi, the same construction HomeViewModel passes
        // inline, here wrapped in CouponItemListener kind 3.
        CouponItemListener getAllTransactionsUseCase = new CouponItemListener(new CompositeTask(3, retrofit.create(app.remote.ActivityApi.class), null), 3);
        // historyApiHolder is shared by the history use case (CouponItemListener 9) and the
        // download holder (ServiceHolder 8).
        ApiHolder historyApiHolder = new ApiHolder(8, retrofit.create(HistoryApi.class), new ApiErrorHandler());
        CouponItemListener getUserTransactionHistoryUseCase = new CouponItemListener(historyApiHolder, 9);
        // The user state comes from singletonComponent's localProvider().
        AccountSyncer userStateUseCase = singletonComponent.localProvider();
        ServiceHolder downloadHistoryUseCase = new ServiceHolder(8, historyApiHolder, null);
        return new UserActivityContainerViewModel(profileTracker, getAllTransactionsUseCase, getUserTransactionHistoryUseCase, userStateUseCase, downloadHistoryUseCase);
    }

    private PpobMenuViewModel switch$PpobMenuViewModel() {
        PpobMenuApi ppobMenuApi = ((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(PpobMenuApi.class);
        ApiErrorHandler responseHandler = new ApiErrorHandler();
        // ApiHolder kind 10 over the PPOB menu API with its own handler, read through
        // ResolverRepository kind 0.
        ApiHolder ppobMenuSource = new ApiHolder(10, ppobMenuApi, responseHandler);
        ResolverRepository ppobMenuUseCase = new ResolverRepository(ppobMenuSource, 0);
        CompositeTask userRepository = activityComponent.app.dataSource();
        ProfileRepository getAvailablePpobProductsUseCase = new ProfileRepository(userRepository, 14);
        return new PpobMenuViewModel(ppobMenuUseCase, getAvailablePpobProductsUseCase);
    }

    private PpobViewModel switch$PpobViewModel() {
        AppComponent appCImpl = activityComponent.app;
        CompositeTask userRepository = appCImpl.dataSource();
        RemoteCaller memberRepository = new RemoteCaller(activityComponent.app.userApiClient(), 3);
        AccountSyncer appStateUseCase = appCImpl.localProvider();
        // PpobUrlResolver takes the data source, the kind 3 member caller and the app's
        // localProvider(), in that order.
        PpobUrlResolver getPpobUrlUseCase = new PpobUrlResolver(userRepository, memberRepository, appStateUseCase);
        CompositeTask userRepository1 = activityComponent.app.dataSource();
        ProfileRepository getAvailablePpobProductsUseCase = new ProfileRepository(userRepository1, 14);
        return new PpobViewModel(getPpobUrlUseCase, getAvailablePpobProductsUseCase);
    }

    private QrCodeViewModel switch$QrCodeViewModel() {
        CompositeTask userRepository = activityComponent.app.dataSource();
        // ConfigValueProvider kind 13 and ProfileRepository kind 15 sit on separate dataSource()
        // calls.
        ConfigValueProvider getLoyaltyInformationUseCase = new ConfigValueProvider(userRepository, 13);
        CompositeTask userRepository1 = activityComponent.app.dataSource();
        ProfileRepository getProfileUseCase = new ProfileRepository(userRepository1, 15);
        return new QrCodeViewModel(getLoyaltyInformationUseCase, getProfileUseCase);
    }

    private ReferralViewModel switch$ReferralViewModel() {
        CompositeTask userRepository = activityComponent.app.dataSource();
        ProfileRepository referralAccountUseCase = new ProfileRepository(userRepository, 9);
        CompositeTask singletonUserRepository = singletonComponent.dataSource();
        // The authentication check reads singletonComponent's dataSource() with AccountSyncer kind
        // 5. Apart from the tracker, every other collaborator in this builder comes from the
        // activity component.
        AccountSyncer isAuthenticatedUseCase = new AccountSyncer(singletonUserRepository, 5);
        AppComponent appCImpl = activityComponent.app;
        LoyaltySource loyaltySource = AppComponent.loyaltySource(appCImpl);
        // MissionRepository kind 2 over the first loyaltySource(app) call.
        MissionRepository joinReferralUseCase = new MissionRepository(loyaltySource, 2);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        AccountRefresher socialLoginUseCase = activityComponent.createAccountRefresher();
        ConfigValueProvider authTokenUseCase = new ConfigValueProvider(activityComponent.app.dataSource(), 4);
        CompositeTask userRepository1 = appCImpl.dataSource();
        // ProfileInfoProvider kind 5 and then TicketQueryService kind 4, the latter on a second
        // loyaltySource(app) call.
        ProfileInfoProvider referralActiveUseCase = new ProfileInfoProvider(userRepository1, 5);
        LoyaltySource loyaltySource1 = AppComponent.loyaltySource(appCImpl);
        TicketQueryService loyaltyUseCase = new TicketQueryService(loyaltySource1, 4);
        return new ReferralViewModel(
                referralAccountUseCase,
                isAuthenticatedUseCase,
                joinReferralUseCase,
                profileTracker,
                socialLoginUseCase,
                authTokenUseCase,
                referralActiveUseCase,
                loyaltyUseCase);
    }

    private RegularTicketPaymentViewModel switch$RegularTicketPaymentViewModel() {
        // Holder kind 2 feeding PaymentRemoteSource kind 2, as in
        // ProcessingParkingTicketViewModel. The TicketFetcher reads a separate
        // provideTicketDataSource call.
        ApiHolder ticketSource = new ApiHolder(2, AppComponent.Companion.provideTicketDataSource(activityComponent.app).getFirst(), new ApiErrorHandler());
        PaymentRemoteSource regularTicketPaymentUseCase = new PaymentRemoteSource(ticketSource, 2);
        CompositeTask ticketSource1 = AppComponent.Companion.provideTicketDataSource(activityComponent.app);
        TicketFetcher getLatestTicketUseCase = new TicketFetcher(ticketSource1);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new RegularTicketPaymentViewModel(profileTracker, regularTicketPaymentUseCase, getLatestTicketUseCase);
    }

    private SearchOnStreetLocationViewModel switch$SearchOnStreetLocationViewModel() {
        ParkingLocationRepository parkingLocationRepository = AppComponent.Companion.provideSyncRepository(activityComponent.app);
        // LocationSearchUseCase over the sync repository, the same search the on-street ticket
        // creation builder passes.
        LocationSearchUseCase getSearchOnStreetLocationUseCase = new LocationSearchUseCase(parkingLocationRepository);
        return new SearchOnStreetLocationViewModel(getSearchOnStreetLocationUseCase);
    }

    private CouponDetailsViewModel switch$CouponDetailsViewModel() {
        CouponApi couponRepository = AppComponent.couponRepository(activityComponent.app);
        // GetCouponListUseCase over the coupon API with a fresh error handler, the shape every
        // coupon builder here uses.
        GetCouponListUseCase getCouponListUseCase = new GetCouponListUseCase(couponRepository, new ApiErrorHandler());
        return new CouponDetailsViewModel(getCouponListUseCase);
    }

    /**
     * The coupon QR scanner's view model: its repository claims scanned codes through the coupon
     * endpoints (GetCouponListUseCase.getScannedCoupon).
     */
    private ScanCouponComposeViewModel switch$ScanCouponComposeViewModel() {
        CouponApi couponRepository = AppComponent.couponRepository(activityComponent.app);
        // Built the same way as the coupon list use case, with its own coupon API read and
        // handler.
        GetCouponListUseCase addCouponUseCase = new GetCouponListUseCase(couponRepository, new ApiErrorHandler());
        return new ScanCouponComposeViewModel(addCouponUseCase);
    }

    private SelectCouponsComposeViewModel switch$SelectCouponsComposeViewModel() {
        CouponApi couponRepository = AppComponent.couponRepository(activityComponent.app);
        GetCouponListUseCase getCouponListUseCase = new GetCouponListUseCase(couponRepository, new ApiErrorHandler());
        CouponApi couponRepository1 = AppComponent.couponRepository(activityComponent.app);
        // The second GetCouponListUseCase has its own coupon API read and handler. Both share a
        // type, so the constructor pairs them by position.
        GetCouponListUseCase saveCouponUseCase = new GetCouponListUseCase(couponRepository1, new ApiErrorHandler());
        return new SelectCouponsComposeViewModel(getCouponListUseCase, saveCouponUseCase);
    }

    private SelectCouponsViewModel switch$SelectCouponsViewModel() {
        CouponApi couponRepository = AppComponent.couponRepository(activityComponent.app);
        GetCouponListUseCase getCouponListUseCase = new GetCouponListUseCase(couponRepository, new ApiErrorHandler());
        CouponApi couponRepository1 = AppComponent.couponRepository(activityComponent.app);
        // Built exactly as the compose variant, with two separate coupon API reads.
        GetCouponListUseCase saveCouponUseCase = new GetCouponListUseCase(couponRepository1, new ApiErrorHandler());
        return new SelectCouponsViewModel(getCouponListUseCase, saveCouponUseCase);
    }

    private SelectInsuranceBottomSheetViewModel switch$SelectInsuranceBottomSheetViewModel() {
        // No collaborators: the no-argument constructor is enough.
        return new SelectInsuranceBottomSheetViewModel();
    }

    private SelectInsuranceViewModel switch$SelectInsuranceViewModel() {
        // InsuranceApi from Retrofit, the same API PaymentSummaryViewModel's insurance source is
        // built on.
        InsuranceApi paymentUserRepository = ((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(InsuranceApi.class);
        FetchInsurancesUseCase selectOptionInsuranceUseCase = new FetchInsurancesUseCase(paymentUserRepository);
        return new SelectInsuranceViewModel(selectOptionInsuranceUseCase);
    }

    private VerifySingleSignOnViewModel switch$VerifySingleSignOnViewModel() {
        DiagnosticsBundle authRepository = activityComponent.app.userApiClient();
        AccountSyncer loginStateUseCase = activityComponent.createPreferenceStore();
        // OtpSendWithChannelFlow over the user API client and a fresh preference store, the same
        // shape the OTP screen's channel sender has.
        OtpSendWithChannelFlow sendWhatsAppUseCase = new OtpSendWithChannelFlow(authRepository, loginStateUseCase);
        return new VerifySingleSignOnViewModel(sendWhatsAppUseCase);
    }

    /** The on-street receipt: TicketRemoteSource 0 fetches receipts. */
    private com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptViewModel switch$OnStreetTicketReceiptViewModel() {
        // network.ApiHolder is a different class from api.ApiHolder. It takes only the API and the
        // error handler, with no kind.
        network.ApiHolder onStreetApiHolder = new network.ApiHolder(((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(onstreet.OnStreetTicketApi.class), new ApiErrorHandler());
        return new com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptViewModel(new app.history2.TicketRemoteSource(0, onStreetApiHolder));
    }

    /** Continue on-street: the session (TicketRemoteSource 1: its details), paying a pending activity, extending it (ParkingSource). */
    private com.selvinor.continue_on_street.ZenbeRixViewModel switch$ZenbeRixViewModel() {
        network.ApiHolder onStreetApiHolder = new network.ApiHolder(((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(onstreet.OnStreetTicketApi.class), new ApiErrorHandler());
        app.history2.TicketRemoteSource onStreetTicketUseCase = new app.history2.TicketRemoteSource(1, onStreetApiHolder);
        parking.ParkingSource extendUseCase = new parking.ParkingSource(onStreetApiHolder);
        // onStreetTicketUseCase fills three parameters and extendUseCase the other three. Six
        // parameters thus share two instances, both over one on-street holder.
        return new com.selvinor.continue_on_street.ZenbeRixViewModel(onStreetTicketUseCase, onStreetTicketUseCase, onStreetTicketUseCase,
                extendUseCase, extendUseCase, extendUseCase);
    }

    /** Create on-street ticket: the fee and the ticket (TicketRemoteSource 1), the zone search. */
    private com.selvinor.drabelio.CreateOnStreetTicketViewModel switch$CreateOnStreetTicketViewModel() {
        network.ApiHolder onStreetApiHolder = new network.ApiHolder(((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(onstreet.OnStreetTicketApi.class), new ApiErrorHandler());
        app.history2.TicketRemoteSource onStreetTicketUseCase = new app.history2.TicketRemoteSource(1, onStreetApiHolder);
        ParkingLocationRepository parkingLocationRepository = AppComponent.Companion.provideSyncRepository(activityComponent.app);
        // The ticket source fills two parameters, and the zone search uses the sync repository.
        return new com.selvinor.drabelio.CreateOnStreetTicketViewModel(onStreetTicketUseCase, onStreetTicketUseCase,
                new LocationSearchUseCase(parkingLocationRepository));
    }

    /** The exit approval screen: pay/reject a ticket exit (ApiGateway 0/3), accept/reject a membership exit (RequestGateway 0/3). */
    private GarnoVelViewModel switch$GarnoVelViewModel() {
        WuzzRemoteDataSource wuzzRepository = new WuzzRemoteDataSource(((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(app.waiting.WuzzApi.class), new ApiErrorHandler());
        // ApiGateway and RequestGateway alternate through the first four arguments with kinds 0,
        // 0, 3, 3, all over one Wuzz source. Swapping neighbours would not compile, but swapping
        // the two ApiGateways or the two RequestGateways would.
        ApiGateway getPostUrlUseCase = new ApiGateway(wuzzRepository, 0);
        RequestGateway getOnConfirmFollowUseCase = new RequestGateway(wuzzRepository, 0);
        ApiGateway previewContentUseCase = new ApiGateway(wuzzRepository, 3);
        RequestGateway getOnConfirmUseCase = new RequestGateway(wuzzRepository, 3);
        // ProfileRepository kind 10, the same kind ParkingTicketPaymentViewModel uses.
        ProfileRepository accountUseCase = new ProfileRepository(activityComponent.app.dataSource(), 10);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new GarnoVelViewModel(getPostUrlUseCase, getOnConfirmFollowUseCase, previewContentUseCase,
                getOnConfirmUseCase, accountUseCase, profileTracker);
    }

    /**
     * The Wuzz tag detail: its detail (ApiGateway 4), deactivate (ApiGateway 1), reactivate (RequestGateway 2), accept the
     * auto-approve terms (RequestGateway 6), auto-approve (ApiGateway 6), activate (RequestGateway 1), auto-pay
     * (RequestGateway 7), accept the auto-pay terms (ApiGateway 2), the deactivate reasons (RequestGateway 4).
     */
    private com.selvinor.user_wuzz.detail.WuzzDetailViewModel switch$WuzzDetailViewModel() {
        WuzzRemoteDataSource wuzzRepository = new WuzzRemoteDataSource(((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(app.waiting.WuzzApi.class), new ApiErrorHandler());
        // Nine gateways share one WuzzRemoteDataSource. Same-typed neighbours, such as the first
        // two ApiGateways or the RequestGateways of kinds 2 and 6, could be swapped without a
        // compile error.
        return new com.selvinor.user_wuzz.detail.WuzzDetailViewModel(new ApiGateway(wuzzRepository, 4), new ApiGateway(wuzzRepository, 1),
                new RequestGateway(wuzzRepository, 2), new RequestGateway(wuzzRepository, 6), new ApiGateway(wuzzRepository, 6),
                new RequestGateway(wuzzRepository, 1), new RequestGateway(wuzzRepository, 7), new ApiGateway(wuzzRepository, 2),
                new RequestGateway(wuzzRepository, 4), AppComponent.profileTracker(singletonComponent));
    }

    private WuzzDetailApprovalViewModel switch$WuzzDetailApprovalViewModel() {
        WuzzRemoteDataSource wuzzRepository = new WuzzRemoteDataSource(((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(app.waiting.WuzzApi.class), new ApiErrorHandler());
        // RequestGateway kind 5 is the screen's only use case.
        RequestGateway useCase = new RequestGateway(wuzzRepository, 5);
        return new WuzzDetailApprovalViewModel(useCase);
    }

    private WuzzListViewModel switch$WuzzListViewModel() {
        AppComponent appCImpl = activityComponent.app;
        WuzzRemoteDataSource wuzzRepository = new WuzzRemoteDataSource(((Retrofit) appCImpl.getRetrofitProvider().get()).create(app.waiting.WuzzApi.class), new ApiErrorHandler());
        // ApiGateway kind 5 over its own WuzzApi source.
        ApiGateway getAllMembershipUseCase = new ApiGateway(wuzzRepository, 5);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        // The contact-us use case: kind 6 over the customer-service client (app.renberia.list contactUs()).
        CouponItemListener couponItemListener = new CouponItemListener(((Retrofit) appCImpl.getRetrofitProvider().get()).create(customerservice.api.CustomerServiceApi.class), 6);
        return new WuzzListViewModel(getAllMembershipUseCase, profileTracker, couponItemListener);
    }

    private WuzzLandingPageViewModel switch$WuzzLandingPageViewModel() {
        // A fresh AppHelper, as in the payment picker and LoadingPaymentViewModel.
        AppHelper cacheReferralCodeToCheckout = new AppHelper();
        AppComponent appCImpl = activityComponent.app;
        app.wallet3.WalletRepository walletPreferences = appCImpl.createBackupStore();
        // The account's wallets, as the wallet tab loads them: the landing checks for a linked one.
        app.ovo.ItemRepository walletUseCase = walletItemRepository(appCImpl, AppComponent.serviceRepository(appCImpl), walletPreferences,
                new NotificationRouter(walletPreferences, null, null, 7), new app.points.usecase.PointsUseRequester(walletPreferences));
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        // The order site's registration page, built as the register screen builds it.
        OrderUrlBuilder orderUrlBuilder = new OrderUrlBuilder(appCImpl.dataSource(), new RemoteCaller(appCImpl.userApiClient(), 3), appCImpl.localProvider());
        // The tracker alone comes from singletonComponent. Every other argument derives from the
        // activity's app.
        return new WuzzLandingPageViewModel(cacheReferralCodeToCheckout, walletUseCase, profileTracker, orderUrlBuilder);
    }

    private WuzzHistoryViewModel switch$WuzzHistoryViewModel() {
        AppComponent appCImpl = activityComponent.app;
        CompositeTask userRepository = appCImpl.dataSource();
        RemoteCaller memberRepository = new RemoteCaller(appCImpl.userApiClient(), 3);
        AccountSyncer appStateUseCase = appCImpl.localProvider();
        // OrderHistoryUrlBuilder takes the data source, the kind 3 member caller and the app's
        // localProvider().
        OrderHistoryUrlBuilder wuzzHistoryUseCase = new OrderHistoryUrlBuilder(userRepository, memberRepository, appStateUseCase);
        return new WuzzHistoryViewModel(wuzzHistoryUseCase);
    }

    private WuzzHowToActivateViewModel switch$WuzzHowToActivateViewModel() {
        AppComponent appCImpl = activityComponent.app;
        CompositeTask userRepository = appCImpl.dataSource();
        AccountSyncer appStateUseCase = appCImpl.localProvider();
        // HelpUrlBuilder takes only the data source and the app's localProvider(), without the
        // member RemoteCaller the other Wuzz URL builders take.
        HelpUrlBuilder wuzzActivationUseCase = new HelpUrlBuilder(userRepository, appStateUseCase);
        return new WuzzHowToActivateViewModel(wuzzActivationUseCase);
    }

    private WuzzPaymentViewModel switch$WuzzPaymentViewModel() {
        RemoteCaller memberRepository = new RemoteCaller(activityComponent.app.userApiClient(), 3);
        // ResolverRepository kind 25 over the member RemoteCaller. The review and payment-summary
        // builders use kinds 13 and 23 of the same class.
        ResolverRepository wuzzPaymentUseCase = new ResolverRepository(memberRepository, 25);
        return new WuzzPaymentViewModel(wuzzPaymentUseCase);
    }

    private WuzzRegisterViewModel switch$WuzzRegisterViewModel() {
        AppComponent appCImpl = activityComponent.app;
        CompositeTask userRepository = appCImpl.dataSource();
        RemoteCaller memberRepository = new RemoteCaller(appCImpl.userApiClient(), 3);
        AccountSyncer appStateUseCase = appCImpl.localProvider();
        // Same three inputs as the landing page's OrderUrlBuilder.
        OrderUrlBuilder wuzzRegisterUseCase = new OrderUrlBuilder(userRepository, memberRepository, appStateUseCase);
        return new WuzzRegisterViewModel(wuzzRegisterUseCase);
    }

    private WuzzLocationsViewModel switch$WuzzLocationsViewModel() {
        CompositeTask userRepository = activityComponent.app.dataSource();
        // ConfigValueProvider kind 14 is the screen's only collaborator.
        ConfigValueProvider getOperationTimeUseCase = new ConfigValueProvider(userRepository, 14);
        return new WuzzLocationsViewModel(getOperationTimeUseCase);
    }

    private SearchLocationMapViewModel switch$SearchLocationMapViewModel() {
        ParkingLocationRepository parkingLocationRepository = AppComponent.Companion.provideSyncRepository(activityComponent.app);
        // Two PageFetchers and two ItemFetchers, each over its own provideSyncRepository call,
        // alternate through the first four arguments. The same-typed pairs sit in positions one
        // and three, and two and four.
        PageFetcher getPolygonLocationUseCase = new PageFetcher(parkingLocationRepository);
        AppComponent appCImpl = activityComponent.app;
        ParkingLocationRepository parkingLocationRepository1 = AppComponent.Companion.provideSyncRepository(appCImpl);
        ItemFetcher parkingLocationUseCase = new ItemFetcher(parkingLocationRepository1);
        ParkingLocationRepository parkingLocationRepository2 = AppComponent.Companion.provideSyncRepository(appCImpl);
        PageFetcher getCachedPolygonLocationUseCase = new PageFetcher(parkingLocationRepository2);
        ParkingLocationRepository parkingLocationRepository3 = AppComponent.Companion.provideSyncRepository(appCImpl);
        ItemFetcher cachedParkingLocationUseCase = new ItemFetcher(parkingLocationRepository3);
        DiagnosticsBundle authRepository = appCImpl.userApiClient();
        // The operating-hours argument is the payload field of the user API client, read as it
        // stands at build time rather than wrapped in a use case.
        AccountApi getOperatingHoursUseCase = authRepository.payload;
        // Dispatcher over appStateRepository(), the same construction the home builder uses.
        Dispatcher activityEventDispatcher1 = new Dispatcher(appCImpl.appStateRepository());
        return new SearchLocationMapViewModel(
                getPolygonLocationUseCase,
                parkingLocationUseCase,
                getCachedPolygonLocationUseCase,
                cachedParkingLocationUseCase,
                getOperatingHoursUseCase,
                activityEventDispatcher1);
    }

    private ParkingSlotViewModel switch$ParkingSlotViewModel() {
        ParkingLocationRepository parkingLocationRepository = AppComponent.Companion.provideSyncRepository(activityComponent.app);
        // PageFetcher over the sync repository is the slot screen's only collaborator.
        PageFetcher cachedLocationsUseCase = new PageFetcher(parkingLocationRepository);
        return new ParkingSlotViewModel(cachedLocationsUseCase);
    }

    private ParkingReviewViewModel switch$ParkingReviewViewModel() {
        ReviewClient reviewClient = ((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(ReviewClient.class);
        ApiErrorHandler responseHandler = new ApiErrorHandler();
        // ApiHolder kind 6 over the Retrofit ReviewClient, read through ResolverRepository kind
        // 13.
        ApiHolder reviewSource = new ApiHolder(6, reviewClient, responseHandler);
        ResolverRepository ratingReviewUseCase = new ResolverRepository(reviewSource, 13);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        return new ParkingReviewViewModel(ratingReviewUseCase, profileTracker);
    }

    /** The ticket is fetched as by the receipt's ticket source (DigitalTicketUseCase 2); its payment notification from the inbox. */
    private ProcessingParkingTicketViewModel switch$ProcessingParkingTicketViewModel() {
        ApiHolder ticketSource = new ApiHolder(2, AppComponent.Companion.provideTicketDataSource(activityComponent.app).getFirst(), new ApiErrorHandler());
        PaymentRemoteSource getDigitalParkingTransactionUseCase = new PaymentRemoteSource(ticketSource, 2);
        // NotificationRepository over the order DAO router, the same construction the Qiqo builder
        // passes.
        NotificationRepository handleInterruptRedirectionUseCase = new NotificationRepository(AppComponent.Companion.provideOrderDao(activityComponent.app));
        return new ProcessingParkingTicketViewModel(getDigitalParkingTransactionUseCase, handleInterruptRedirectionUseCase);
    }

    /**
     * The Qiqo screen's view model: its check-in fetch and check-out over the Qiqo API, the picked
     * coupon, payment method and points kept in the app's settings, and the ticket's notifications.
     */
    private com.selvinor.qiqo_qrcode.QiqoViewModel switch$QiqoViewModel() {
        AppComponent appCImpl = activityComponent.app;
        Retrofit retrofit = (Retrofit) appCImpl.getRetrofitProvider().get();
        // One ConfigStore feeds the QR code repository, the cache store and the session
        // repository.
        config.ConfigStore settings = (config.ConfigStore) appCImpl.getConfigStoreProvider().get();
        membership.QiqoMembershipApi qiqoApi = retrofit.create(membership.QiqoMembershipApi.class);
        // qiqoRepository is passed twice, as the fourth and seventh arguments. qiqoApi is shared
        // by the membership use case and the directory repository.
        qrcode.QrCodeRepository qiqoRepository = new qrcode.QrCodeRepository(settings, retrofit.create(app.ticket.service.SyncTicketApi.class));
        cache.CacheStore cacheStore = new cache.CacheStore(settings);
        session.SessionRepository sessionRepository = new session.SessionRepository(settings);
        // provideOrderDao is called twice, once for the notification repository and once for the
        // transaction updater.
        return new com.selvinor.qiqo_qrcode.QiqoViewModel(
                cacheStore,
                new membership.GetMembershipUseCase(qiqoRepository, qiqoApi),
                new ProfileRepository(appCImpl.dataSource(), 0),
                qiqoRepository,
                new schedule.ScheduleOverridesRepository(),
                new membership.DirectoryRepository(qiqoApi, cacheStore, sessionRepository),
                qiqoRepository,
                new notification.AnalyticsTracker(),
                new NotificationRepository(AppComponent.Companion.provideOrderDao(appCImpl)),
                sessionRepository,
                new app.payment.action.TransactionUuidUpdater(AppComponent.Companion.provideOrderDao(appCImpl), appCImpl.dataSource()));
    }

    private ScanBarcodeViewModel switch$ScanBarcodeViewModel() {
        // Holder kind 4 with PaymentRemoteSource kind 4. The latest-ticket fetcher uses its own
        // data source call.
        ApiHolder ticketSource = new ApiHolder(4, AppComponent.Companion.provideTicketDataSource(activityComponent.app).getFirst(), new ApiErrorHandler());
        PaymentRemoteSource getTicketByIdUseCase = new PaymentRemoteSource(ticketSource, 4);
        ProfileTracker profileTracker = AppComponent.profileTracker(singletonComponent);
        CompositeTask ticketSource1 = AppComponent.Companion.provideTicketDataSource(activityComponent.app);
        TicketFetcher getLatestTicketUseCase = new TicketFetcher(ticketSource1);
        return new ScanBarcodeViewModel(profileTracker, getTicketByIdUseCase, getLatestTicketUseCase);
    }

    private InvalidTicketViewModel switch$InvalidTicketViewModel() {
        AppComponent appCImpl = activityComponent.app;
        // Both TicketFetchers are built alike, one via appCImpl and one via activityComponent.app,
        // which is the same field. They differ only in which parameter receives them.
        CompositeTask ticketSource = AppComponent.Companion.provideTicketDataSource(appCImpl);
        TicketFetcher editTicketUseCase = new TicketFetcher(ticketSource);
        CompositeTask ticketSource1 = AppComponent.Companion.provideTicketDataSource(activityComponent.app);
        TicketFetcher getLatestTicketUseCase = new TicketFetcher(ticketSource1);
        return new InvalidTicketViewModel(editTicketUseCase, getLatestTicketUseCase);
    }

    private LearnMoreViewModel switch$LearnMoreViewModel() {
        CompositeTask userRepository = activityComponent.app.dataSource();
        // ProfileRepository kind 9, the same kind ReferralViewModel receives first.
        ProfileRepository learnMoreUseCase = new ProfileRepository(userRepository, 9);
        return new LearnMoreViewModel(learnMoreUseCase);
    }

    private LoadingPaymentViewModel switch$LoadingPaymentViewModel() {
        LoadingPaymentViewModel loadingPaymentViewModel = new LoadingPaymentViewModel();
        // The AppHelper is set through a setter after construction and before the view model is
        // returned.
        loadingPaymentViewModel.setAppHelper(new AppHelper());
        return loadingPaymentViewModel;
    }

    private ParkingTicketPaymentViewModel switch$ParkingTicketPaymentViewModel() {
        CompositeTask userRepository = activityComponent.app.dataSource();
        // ProfileRepository kind 10 over dataSource().
        ProfileRepository parkingTicketPaymentUseCase = new ProfileRepository(userRepository, 10);
        return new ParkingTicketPaymentViewModel(parkingTicketPaymentUseCase);
    }

    private QiqoReceiptViewModel switch$QiqoReceiptViewModel() {
        // Ticket holder kind 0 with PaymentRemoteSource kind 0, wired like the parking ticket
        // receipt.
        ApiHolder ticketSource = new ApiHolder(0, AppComponent.Companion.provideTicketDataSource(activityComponent.app).getFirst(), new ApiErrorHandler());
        PaymentRemoteSource galvaTixUseCase = new PaymentRemoteSource(ticketSource, 0);
        return new QiqoReceiptViewModel(galvaTixUseCase);
    }
    /**
     * The EV status screen: ChargingQueryRunner 0 reads the charging status and 1 turns the charger on, both on
     * one EvChargingApi holder. The payment store and the duration holder are not read by the view model's jobs
     * that are in the build yet.
     */
    private EvChargingViewModel switch$EvChargingViewModel() {
        EvChargingApi evChargingApi = ((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(EvChargingApi.class);
        // The kind-0 holder is shared by both ChargingQueryRunners and the ServiceHolder.
        ApiHolder chargingApiHolder = new ApiHolder(0, evChargingApi, new ApiErrorHandler());
        return new EvChargingViewModel(
                new ChargingQueryRunner(0, chargingApiHolder),
                // The helpdesk chat's number: the customer-service contact use case (kind 6).
                new CouponItemListener(((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(customerservice.api.CustomerServiceApi.class), 6),
                new ChargingQueryRunner(1, chargingApiHolder),
                new ServiceHolder(0, chargingApiHolder, null));
    }

    /**
     * The pending quick-book payment: QuickBookUseCase 5 and 1 as the DI names them, the SyncClient that cancels
     * an unpaid activity, and the tracker.
     */
    private PendingQuickBookPaymentViewModel switch$PendingQuickBookPaymentViewModel() {
        QuickBookApi quickBookApi = ((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(QuickBookApi.class);
        // The same QuickBookApi instance backs two wrappers. api.ApiHolder kind 0 with a null
        // handler serves both QuickBookUseCases, and network.ApiHolder with an ApiErrorHandler
        // serves SyncClient 0.
        ApiHolder quickBookApiHolder = new ApiHolder(0, quickBookApi, null);
        return new PendingQuickBookPaymentViewModel(
                new QuickBookUseCase(5, quickBookApiHolder),
                new QuickBookUseCase(1, quickBookApiHolder),
                new SyncClient(0, new network.ApiHolder(quickBookApi, new ApiErrorHandler())),
                AppComponent.profileTracker(singletonComponent));
    }

    /**
     * The e-mailed receipt: a ticket's through the sync-ticket receipt endpoint, a quick book's (onPartner) through
     * SyncClient 5 on the quick-book service; the address is prefilled from the stored e-mail (SignupActions 0).
     */
    private com.selvinor.receipt.send_email.SendReceiptViewModel switch$SendReceiptViewModel() {
        // One Retrofit read creates both the receipt remote source and the QuickBookApi.
        Retrofit retrofit = (Retrofit) activityComponent.app.getRetrofitProvider().get();
        // orderActions() comes from the activity's app here, while DownloadHistoryViewModel reads
        // it from singletonComponent.
        return new com.selvinor.receipt.send_email.SendReceiptViewModel(
                new com.selvinor.receipt.send_email.data.SendReceiptRepositoryImpl(
                        retrofit.create(com.selvinor.receipt.send_email.data.SendReceiptRemoteSource.class), new ApiErrorHandler()),
                new SyncClient(5, new network.ApiHolder(retrofit.create(QuickBookApi.class), new ApiErrorHandler())),
                activityComponent.app.orderActions());
    }

    /** The quick-book parking lock: the tracker, QuickBookUseCase 3 and the SyncClient that checks the booking in. */
    private com.selvinor.quick_book_parking_lock.QuickBookParkingLockViewModel switch$QuickBookParkingLockViewModel() {
        // One QuickBookApi serves both the kind-0 holder and the network holder.
        QuickBookApi quickBookApi = ((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(QuickBookApi.class);
        return new com.selvinor.quick_book_parking_lock.QuickBookParkingLockViewModel(
                AppComponent.profileTracker(singletonComponent),
                new QuickBookUseCase(3, new ApiHolder(0, quickBookApi, null)),
                new SyncClient(0, new network.ApiHolder(quickBookApi, new ApiErrorHandler())));
    }

    /** The quick-book receipt: QuickBookUseCase 0, 2 and 4 on one quick-book holder. */
    private QuickBookReceiptViewModel switch$QuickBookReceiptViewModel() {
        QuickBookApi quickBookApi = ((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(QuickBookApi.class);
        // Three QuickBookUseCases of one type share the holder, so only their position pairs each
        // kind with its parameter.
        ApiHolder quickBookApiHolder = new ApiHolder(0, quickBookApi, null);
        return new QuickBookReceiptViewModel(
                new QuickBookUseCase(0, quickBookApiHolder),
                new QuickBookUseCase(2, quickBookApiHolder),
                new QuickBookUseCase(4, quickBookApiHolder));
    }

    /**
     * The quick book create screen: default start and end times, the quick-book locations on the parking
     * location repository, the fee quote (QuickBookUseCase 1) and the booking itself (SyncClient) on one
     * quick-book service.
     */
    private AldeTecViewModel switch$AldeTecViewModel() {
        QuickBookApi quickBookApi = ((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(QuickBookApi.class);
        // QuarterHourRounder and EndTimeRounder take no arguments here, and KeyResolver wraps the
        // sync repository.
        ParkingLocationRepository parkingLocationRepository = AppComponent.Companion.provideSyncRepository(activityComponent.app);
        return new AldeTecViewModel(
                new QuarterHourRounder(),
                new EndTimeRounder(),
                new KeyResolver(parkingLocationRepository),
                new QuickBookUseCase(1, new ApiHolder(0, quickBookApi, null)),
                new SyncClient(0, new network.ApiHolder(quickBookApi, new ApiErrorHandler())),
                AppComponent.profileTracker(singletonComponent));
    }

    /** The quick-book location picker: the locations free for the stay near the saved position (KeyResolver). */
    private SelectQuickBookLocationViewModel switch$SelectQuickBookLocationViewModel() {
        ParkingLocationRepository parkingLocationRepository = AppComponent.Companion.provideSyncRepository(activityComponent.app);
        // The repository goes in twice, wrapped in KeyResolver and bare.
        return new SelectQuickBookLocationViewModel(new KeyResolver(parkingLocationRepository), parkingLocationRepository);
    }

    /** The ongoing quick booking's lookup: SyncClient on the quick-book service. */
    private ElneLixViewModel switch$ElneLixViewModel() {
        QuickBookApi quickBookApi = ((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(QuickBookApi.class);
        // SyncClient kind 0 over a network holder with its own error handler.
        return new ElneLixViewModel(new SyncClient(0, new network.ApiHolder(quickBookApi, new ApiErrorHandler())));
    }

    /** Extending a quick booking: the quote (QuickBookUseCase 1) and the extension (SyncClient) on one quick-book service. */
    private ExtendQuickBookViewModel switch$ExtendQuickBookViewModel() {
        QuickBookApi quickBookApi = ((Retrofit) activityComponent.app.getRetrofitProvider().get()).create(QuickBookApi.class);
        // SyncClient takes kind 4 here, while the create, parking-lock, pending and lookup
        // builders use kind 0 and SendReceipt uses kind 5.
        return new ExtendQuickBookViewModel(
                AppComponent.profileTracker(singletonComponent),
                new QuickBookUseCase(1, new ApiHolder(0, quickBookApi, null)),
                new SyncClient(4, new network.ApiHolder(quickBookApi, new ApiErrorHandler())));
    }

    /** The booking-time card and its picker sheet; their navigator arguments (kinds 20-22) are kept, not read. */
    private SelectBookingTimeDetailsViewModel switch$SelectBookingTimeDetailsViewModel() {
        // Each navigator is a separate instance built from a number alone.
        return new SelectBookingTimeDetailsViewModel(new app.navigation.AppNavigator(21), new app.navigation.AppNavigator(22), new app.navigation.AppNavigator(22));
    }

    private SelectBookingTimeViewModel switch$SelectBookingTimeViewModel() {
        // Two navigators, kinds 20 and 21, each built from a number alone.
        return new SelectBookingTimeViewModel(new app.navigation.AppNavigator(20), new app.navigation.AppNavigator(21));
    }
}
