package app.core2;

import app.account.AccountRefresher;
import app.account.AccountSyncer;
import app.account.ConfigValueProvider;
import app.account.MapOverlay;
import app.account.ProfileRepository;
import app.component.ComponentMarker;
import app.context.ApplicationContextHolder;
import app.coupon.CouponItemListener;
import app.core3.MixedHolder;
import app.entry.EntryPointAccessor;
import app.evcharging.AppModule;
import app.gate.ObjectWrapper;
import app.handler.CompositeHandler;
import app.help.articles.AttachmentSizeValidator;
import app.help.articles.StateHolder;
import app.help.articles.UserNameResolver;
import app.db.statements.NotificationRouter;
import app.ovo.ItemRepository;
import app.ovo.OvoLoginRepository;
import app.ovo.PlatformFetcher;
import app.parking.ParkingSource;
import app.parking3.TicketFetcher;
import app.parking4.SyncClient;
import app.points.usecase.PointsUseRequester;
import app.history2.TicketRemoteSource;
import app.ticket.dispatch.Dispatcher;
import app.wallet.WalletValidator;
import app.widget.WidgetAvailabilityChecker;
import app.work.DataSource;
import auth2.ApiErrorHandler;

/**
 * Object graph that hands out account, parking, ticket, wallet and help-article objects. Every
 * create and provide method below builds new instances on each call; nothing here caches a result,
 * so two calls never share one object.
 */
public final class AppComponent2 implements ComponentMarker, EntryPointAccessor {
    /**
     * Parent component; every dependency not built in this class is fetched through it.
     */
    public final AppComponent app;
    public final Image2 providerSlot0;
    public final Image2 providerSlot1;
    public final Image2 providerSlot2;
    public final Image2 providerSlot3;
    public final Image2 providerSlot4;
    public final Image2 providerSlot5;
    public final Image2 providerSlot6;
    public final Image2 providerSlot7;
    public final Image2 providerSlot8;
    public final Image2 providerSlot9;
    public final Image2 providerSlot10;
    public final Image2 providerSlot11;
    public final Image2 providerSlot12;
    public final Image2 providerSlot13;
    public final Image2 providerSlot14;
    public final Image2 providerSlot15;
    public final Image2 providerSlot16;
    public final Image2 providerSlot17;
    public final Image2 providerSlot18;
    public final Image2 providerSlot19;
    public final Image2 providerSlot20;
    public final Image2 providerSlot21;
    public final Image2 providerSlot22;
    public final Image2 providerSlot23;
    public final Image2 providerSlot24;
    public final Image2 providerSlot25;
    public final Image2 providerSlot26;
    public final Image2 providerSlot27;
    public final Image2 providerSlot28;
    public final Image2 providerSlot29;
    public final Image2 providerSlot30;
    public final Image2 providerSlot31;
    public final Image2 providerSlot32;
    public final Image2 providerSlot33;
    public final Image2 providerSlot34;
    public final Image2 providerSlot35;
    public final Image2 providerSlot36;
    public final Image2 providerSlot37;
    public final Image2 providerSlot38;
    public final Image2 providerSlot39;
    public final Image2 providerSlot40;
    public final Image2 providerSlot41;
    public final Image2 providerSlot42;
    public final Image2 providerSlot43;
    public final Image2 providerSlot44;
    public final Image2 providerSlot45;
    public final Image2 providerSlot46;
    public final Image2 providerSlot47;
    public final Image2 providerSlot48;
    public final Image2 providerSlot49;
    public final Image2 providerSlot50;
    public final Image2 providerSlot51;
    public final Image2 providerSlot52;
    public final Image2 providerSlot53;
    public final Image2 providerSlot54;
    public final Image2 providerSlot55;
    public final Image2 providerSlot56;
    public final Image2 providerSlot57;
    public final Image2 providerSlot58;
    public final Image2 providerSlot59;
    public final Image2 providerSlot60;
    public final Image2 providerSlot61;
    public final Image2 providerSlot62;
    public final Image2 providerSlot63;
    public final Image2 providerSlot64;
    public final Image2 providerSlot65;
    public final Image2 providerSlot66;
    public final Image2 providerSlot67;
    public final Image2 providerSlot68;
    public final Image2 providerSlot69;
    public final Image2 providerSlot70;
    public final Image2 providerSlot71;
    public final Image2 providerSlot72;
    public final Image2 providerSlot73;
    public final Image2 providerSlot74;
    public final Image2 providerSlot75;
    public final Image2 providerSlot76;
    public final Image2 providerSlot77;
    public final Image2 providerSlot78;
    public final Image2 providerSlot79;
    public final Image2 providerSlot80;
    public final Image2 providerSlot81;
    public final Image2 providerSlot82;
    public final Image2 providerSlot83;
    public final Image2 providerSlot84;
    public final Image2 providerSlot85;
    public final Image2 providerSlot86;
    public final Image2 providerSlot87;
    public final Image2 providerSlot88;
    public final Image2 providerSlot89;
    public final Image2 providerSlot90;
    public final Image2 providerSlot91;
    public final Image2 providerSlot92;
    public final Image2 providerSlot93;
    public final Image2 providerSlot94;
    public final Image2 providerSlot95;
    public final Image2 providerSlot96;
    public final Image2 providerSlot97;
    public final Image2 providerSlot98;
    public final Image2 providerSlot99;
    public final Image2 providerSlot100;
    public final Image2 providerSlot101;
    public final Image2 providerSlot102;
    public final Image2 providerSlot103;
    public final Image2 providerSlot104;
    public final Image2 providerSlot105;
    public final Image2 providerSlot106;
    public final Image2 providerSlot107;

    /**
     * The second argument is accepted but never stored or read, so any value, including null,
     * leaves the component unchanged.
     */
    public AppComponent2(AppComponent appComponent, PaymentSummaryCheckListener paymentSummaryCheckListener) {
        this.app = appComponent;
        // Each slot receives the parent, this component and its own index. Indices run 0 to 107
        // with no gap or repeat, and the index is the only argument that differs between slots.
        // Because this is passed before the later fields are assigned, Image2 sees slots above its
        // own index as still null while its constructor runs.
        this.providerSlot0 = new Image2(appComponent, this, 0);
        this.providerSlot1 = new Image2(appComponent, this, 1);
        this.providerSlot2 = new Image2(appComponent, this, 2);
        this.providerSlot3 = new Image2(appComponent, this, 3);
        this.providerSlot4 = new Image2(appComponent, this, 4);
        this.providerSlot5 = new Image2(appComponent, this, 5);
        this.providerSlot6 = new Image2(appComponent, this, 6);
        this.providerSlot7 = new Image2(appComponent, this, 7);
        this.providerSlot8 = new Image2(appComponent, this, 8);
        this.providerSlot9 = new Image2(appComponent, this, 9);
        this.providerSlot10 = new Image2(appComponent, this, 10);
        this.providerSlot11 = new Image2(appComponent, this, 11);
        this.providerSlot12 = new Image2(appComponent, this, 12);
        this.providerSlot13 = new Image2(appComponent, this, 13);
        this.providerSlot14 = new Image2(appComponent, this, 14);
        this.providerSlot15 = new Image2(appComponent, this, 15);
        this.providerSlot16 = new Image2(appComponent, this, 16);
        this.providerSlot17 = new Image2(appComponent, this, 17);
        this.providerSlot18 = new Image2(appComponent, this, 18);
        this.providerSlot19 = new Image2(appComponent, this, 19);
        this.providerSlot20 = new Image2(appComponent, this, 20);
        this.providerSlot21 = new Image2(appComponent, this, 21);
        this.providerSlot22 = new Image2(appComponent, this, 22);
        this.providerSlot23 = new Image2(appComponent, this, 23);
        this.providerSlot24 = new Image2(appComponent, this, 24);
        this.providerSlot25 = new Image2(appComponent, this, 25);
        this.providerSlot26 = new Image2(appComponent, this, 26);
        this.providerSlot27 = new Image2(appComponent, this, 27);
        this.providerSlot28 = new Image2(appComponent, this, 28);
        this.providerSlot29 = new Image2(appComponent, this, 29);
        this.providerSlot30 = new Image2(appComponent, this, 30);
        this.providerSlot31 = new Image2(appComponent, this, 31);
        this.providerSlot32 = new Image2(appComponent, this, 32);
        this.providerSlot33 = new Image2(appComponent, this, 33);
        this.providerSlot34 = new Image2(appComponent, this, 34);
        this.providerSlot35 = new Image2(appComponent, this, 35);
        this.providerSlot36 = new Image2(appComponent, this, 36);
        this.providerSlot37 = new Image2(appComponent, this, 37);
        this.providerSlot38 = new Image2(appComponent, this, 38);
        this.providerSlot39 = new Image2(appComponent, this, 39);
        this.providerSlot40 = new Image2(appComponent, this, 40);
        this.providerSlot41 = new Image2(appComponent, this, 41);
        this.providerSlot42 = new Image2(appComponent, this, 42);
        this.providerSlot43 = new Image2(appComponent, this, 43);
        this.providerSlot44 = new Image2(appComponent, this, 44);
        this.providerSlot45 = new Image2(appComponent, this, 45);
        this.providerSlot46 = new Image2(appComponent, this, 46);
        this.providerSlot47 = new Image2(appComponent, this, 47);
        this.providerSlot48 = new Image2(appComponent, this, 48);
        this.providerSlot49 = new Image2(appComponent, this, 49);
        this.providerSlot50 = new Image2(appComponent, this, 50);
        this.providerSlot51 = new Image2(appComponent, this, 51);
        this.providerSlot52 = new Image2(appComponent, this, 52);
        this.providerSlot53 = new Image2(appComponent, this, 53);
        this.providerSlot54 = new Image2(appComponent, this, 54);
        this.providerSlot55 = new Image2(appComponent, this, 55);
        this.providerSlot56 = new Image2(appComponent, this, 56);
        this.providerSlot57 = new Image2(appComponent, this, 57);
        this.providerSlot58 = new Image2(appComponent, this, 58);
        this.providerSlot59 = new Image2(appComponent, this, 59);
        this.providerSlot60 = new Image2(appComponent, this, 60);
        this.providerSlot61 = new Image2(appComponent, this, 61);
        this.providerSlot62 = new Image2(appComponent, this, 62);
        this.providerSlot63 = new Image2(appComponent, this, 63);
        this.providerSlot64 = new Image2(appComponent, this, 64);
        this.providerSlot65 = new Image2(appComponent, this, 65);
        this.providerSlot66 = new Image2(appComponent, this, 66);
        this.providerSlot67 = new Image2(appComponent, this, 67);
        this.providerSlot68 = new Image2(appComponent, this, 68);
        this.providerSlot69 = new Image2(appComponent, this, 69);
        this.providerSlot70 = new Image2(appComponent, this, 70);
        this.providerSlot71 = new Image2(appComponent, this, 71);
        this.providerSlot72 = new Image2(appComponent, this, 72);
        this.providerSlot73 = new Image2(appComponent, this, 73);
        this.providerSlot74 = new Image2(appComponent, this, 74);
        this.providerSlot75 = new Image2(appComponent, this, 75);
        this.providerSlot76 = new Image2(appComponent, this, 76);
        this.providerSlot77 = new Image2(appComponent, this, 77);
        this.providerSlot78 = new Image2(appComponent, this, 78);
        this.providerSlot79 = new Image2(appComponent, this, 79);
        this.providerSlot80 = new Image2(appComponent, this, 80);
        this.providerSlot81 = new Image2(appComponent, this, 81);
        this.providerSlot82 = new Image2(appComponent, this, 82);
        this.providerSlot83 = new Image2(appComponent, this, 83);
        this.providerSlot84 = new Image2(appComponent, this, 84);
        this.providerSlot85 = new Image2(appComponent, this, 85);
        this.providerSlot86 = new Image2(appComponent, this, 86);
        this.providerSlot87 = new Image2(appComponent, this, 87);
        this.providerSlot88 = new Image2(appComponent, this, 88);
        this.providerSlot89 = new Image2(appComponent, this, 89);
        this.providerSlot90 = new Image2(appComponent, this, 90);
        this.providerSlot91 = new Image2(appComponent, this, 91);
        this.providerSlot92 = new Image2(appComponent, this, 92);
        this.providerSlot93 = new Image2(appComponent, this, 93);
        this.providerSlot94 = new Image2(appComponent, this, 94);
        this.providerSlot95 = new Image2(appComponent, this, 95);
        this.providerSlot96 = new Image2(appComponent, this, 96);
        this.providerSlot97 = new Image2(appComponent, this, 97);
        this.providerSlot98 = new Image2(appComponent, this, 98);
        this.providerSlot99 = new Image2(appComponent, this, 99);
        this.providerSlot100 = new Image2(appComponent, this, 100);
        this.providerSlot101 = new Image2(appComponent, this, 101);
        this.providerSlot102 = new Image2(appComponent, this, 102);
        this.providerSlot103 = new Image2(appComponent, this, 103);
        this.providerSlot104 = new Image2(appComponent, this, 104);
        this.providerSlot105 = new Image2(appComponent, this, 105);
        this.providerSlot106 = new Image2(appComponent, this, 106);
        this.providerSlot107 = new Image2(appComponent, this, 107);
    }

    /**
     * The preference store is built fresh here as well, so each refresher gets its own
     * AccountSyncer.
     */
    public final AccountRefresher createAccountRefresher() {
        return new AccountRefresher(this.app.provideContext(), createPreferenceStore());
    }

    /**
     * One call builds two separate ObjectWrapper instances: one passed directly and one inside the
     * NotificationRouter from createCryptoHelper. The same five arguments, in the same order, feed
     * provideRepository.
     */
    public final ItemRepository createRepositoryImpl() {
        return new ItemRepository(
            createStorageModule(), 
            AppComponent.provideCacheSystem(this.app), 
            createCryptoHelper(), 
            this.app.provideStatementExecutor(), 
            new PointsUseRequester(this.app.provideApiService()));
    }

    public final Dispatcher createSessionClient() {
        return new Dispatcher(AppComponent.provideNetworkLogger(this.app));
    }

    public final CompositeHandler createAnalyticsTracker() {
        return new CompositeHandler(this.app.provideContext(), 24);
    }

    /**
     * Builds its own storage module and WidgetAvailabilityChecker on each call instead of taking
     * them from a caller.
     */
    public final NotificationRouter createCryptoHelper() {
        return new NotificationRouter(
            this.app.provideApiService(), 
            createStorageModule(), 
            new WidgetAvailabilityChecker(
                AppComponent.provideCacheSystem(this.app), 
                this.app.provideStatementExecutor()), 
            7);
    }

    /**
     * A new wrapper on every call. Callers that also use createCryptoHelper therefore hold two
     * wrappers around the same API service.
     */
    public final ObjectWrapper createStorageModule() {
        return new ObjectWrapper(this.app.provideApiService(), 20);
    }

    /**
     * The integer argument is the only difference from other executor-backed objects in this class
     * and is passed unchanged.
     */
    public final AccountSyncer createPreferenceStore() {
        return new AccountSyncer(this.app.provideStatementExecutor(), 2);
    }

    /**
     * provideCacheAdapter, provideSecondaryCache and provideAuxCache differ only in the first
     * argument (0, 1, 2). Swapping these values swaps what each provider returns.
     */
    public static ParkingSource provideCacheAdapter(AppComponent2 appComponent2) {
        return new ParkingSource(0, AppComponent.provideLocationProvider(appComponent2.app));
    }

    public static MapOverlay provideSessionStore(AppComponent2 appComponent2) {
        return new MapOverlay(appComponent2.app.provideContext(), 3);
    }

    public static TicketFetcher provideTokenProvider(AppComponent2 appComponent2) {
        return new TicketFetcher(AppComponent.provideTokenStore(appComponent2.app));
    }

    /**
     * provideDispatcher, provideTertiaryDispatcher and provideCacheDispatcher differ only in the
     * first argument (2, 3, 4).
     */
    public static TicketRemoteSource provideDispatcher(AppComponent2 appComponent2) {
        return new TicketRemoteSource(2, AppComponent.provideLocationProvider(appComponent2.app));
    }

    /**
     * The cache and Ovo client go to the login repository, and the statement executor goes to the
     * validator itself.
     */
    public static WalletValidator provideBillingClient(AppComponent2 appComponent2) {
        return new WalletValidator(new OvoLoginRepository(AppComponent.provideCacheSystem(appComponent2.app), appComponent2.app.provideOvoClient()), appComponent2.app.provideStatementExecutor());
    }

    /**
     * Differs from provideSyncAdapter only in the first argument (2 here, 3 there).
     */
    public static SyncClient provideAuthProvider(AppComponent2 appComponent2) {
        return new SyncClient(2, AppComponent.provideSettingsStore(appComponent2.app));
    }

    public static ParkingSource provideSecondaryCache(AppComponent2 appComponent2) {
        return new ParkingSource(1, AppComponent.provideLocationProvider(appComponent2.app));
    }

    /**
     * Delegates so this static path and the instance method always build the same refresher.
     */
    public static AccountRefresher provideNetworkConfig(AppComponent2 appComponent2) {
        return appComponent2.createAccountRefresher();
    }

    /**
     * Same dependencies, in the same order, as createRepositoryImpl, but returns a
     * PlatformFetcher. Changes to one argument list usually belong in both.
     */
    public static PlatformFetcher provideRepository(AppComponent2 appComponent2) {
        return new PlatformFetcher(
            appComponent2.createStorageModule(), 
            AppComponent.provideCacheSystem(appComponent2.app), 
            appComponent2.createCryptoHelper(), 
            appComponent2.app.provideStatementExecutor(), 
            new PointsUseRequester(appComponent2.app.provideApiService()));
    }

    public static CouponItemListener provideDebugMetaClient(AppComponent2 appComponent2) {
        // The cast throws ClassCastException if contextHolderProvider yields anything other than
        // an ApplicationContextHolder. The c_2 built here uses the four-argument constructor, not
        // the context-based one used in provideDebugMetaCache.
        return new CouponItemListener(new io.sentry.internal.debugmeta.c_2(4, AppModule.createF9Service((ApplicationContextHolder) appComponent2.app.contextHolderProvider.get()), new ApiErrorHandler(), false), 6);
    }

    /**
     * ConfigValueProvider is built with 10 here, 8 in provideSocketClient and 1 inside
     * provideImageLoader. The integer is the only difference.
     */
    public static ConfigValueProvider provideRetrofitClient(AppComponent2 appComponent2) {
        return new ConfigValueProvider(appComponent2.app.provideStatementExecutor(), 10);
    }

    /**
     * Differs from provideEventBus only in the integer (7 here, 11 there).
     */
    public static ProfileRepository provideRequestQueue(AppComponent2 appComponent2) {
        return new ProfileRepository(appComponent2.app.provideStatementExecutor(), 7);
    }

    /**
     * Built exactly as in provideLinkResolver. The two providers return equal constructions but
     * never the same instance.
     */
    public static AttachmentSizeValidator provideEndpointRegistry(AppComponent2 appComponent2) {
        return new AttachmentSizeValidator(AppComponent.provideAccountRepository(appComponent2.app));
    }

    public static TicketRemoteSource provideTertiaryDispatcher(AppComponent2 appComponent2) {
        return new TicketRemoteSource(3, AppComponent.provideLocationProvider(appComponent2.app));
    }

    public static SyncClient provideSyncAdapter(AppComponent2 appComponent2) {
        return new SyncClient(3, AppComponent.provideSettingsStore(appComponent2.app));
    }

    public static ConfigValueProvider provideSocketClient(AppComponent2 appComponent2) {
        return new ConfigValueProvider(appComponent2.app.provideStatementExecutor(), 8);
    }

    /**
     * Two-argument form taking the context and meta source. The other providers use the
     * four-argument form.
     */
    public static io.sentry.internal.debugmeta.c_2 provideDebugMetaCache(AppComponent2 appComponent2) {
        return new io.sentry.internal.debugmeta.c_2(appComponent2.app.provideContext(), appComponent2.app.provideMetaSource());
    }

    public static ParkingSource provideAuxCache(AppComponent2 appComponent2) {
        return new ParkingSource(2, AppComponent.provideLocationProvider(appComponent2.app));
    }

    public static TicketRemoteSource provideCacheDispatcher(AppComponent2 appComponent2) {
        return new TicketRemoteSource(4, AppComponent.provideLocationProvider(appComponent2.app));
    }

    public static ProfileRepository provideEventBus(AppComponent2 appComponent2) {
        return new ProfileRepository(appComponent2.app.provideStatementExecutor(), 11);
    }

    public static io.sentry.internal.debugmeta.c_2 provideImageLoader(AppComponent2 appComponent2) {
        // The nested ConfigValueProvider is created per call with 1 and is not shared with
        // provideRetrofitClient or provideSocketClient.
        return new io.sentry.internal.debugmeta.c_2(10, AppComponent.provideAccountRepository(appComponent2.app), new ConfigValueProvider(appComponent2.app.provideStatementExecutor(), 1), false);
    }

    /**
     * provideAccountRepository is called twice, once for this object and once for its
     * UserNameResolver. Whether both receive the same repository depends on the parent component.
     */
    public static MixedHolder provideAccountManager(AppComponent2 appComponent2) {
        return new MixedHolder(10, AppComponent.provideAccountRepository(appComponent2.app), new UserNameResolver(AppComponent.provideAccountRepository(appComponent2.app), appComponent2.app.provideStatementExecutor()), false);
    }

    /**
     * Same arguments as provideAccountManager minus the trailing false, and with its own
     * UserNameResolver per call.
     */
    public static DataSource provideSettingsStore(AppComponent2 appComponent2) {
        return new DataSource(10, AppComponent.provideAccountRepository(appComponent2.app), new UserNameResolver(AppComponent.provideAccountRepository(appComponent2.app), appComponent2.app.provideStatementExecutor()));
    }

    /**
     * Differs from provideSessionStore only in the integer (2 here, 3 there).
     */
    public static MapOverlay provideTelemetry(AppComponent2 appComponent2) {
        return new MapOverlay(appComponent2.app.provideContext(), 2);
    }

    public static StateHolder provideRouter(AppComponent2 appComponent2) {
        return new StateHolder(AppComponent.provideAccountRepository(appComponent2.app));
    }

    public static AttachmentSizeValidator provideLinkResolver(AppComponent2 appComponent2) {
        return new AttachmentSizeValidator(AppComponent.provideAccountRepository(appComponent2.app));
    }
}
