// The rest of app.core2.AppComponent2: its providers whose classes are not in the build yet and that
// no view model builder in ViewModelFactoryProvider.java calls yet. Each moves back into
// AppComponent2.java when it compiles; this file stays on sources-left-out.txt.
package app.core2;

import app.account.MapOverlay;
import app.component.ComponentMarker;
import app.context.ApplicationContextHolder;
import app.coupon.CouponItemListener;
import app.core3.MixedHolder;
import app.entry.EntryPointAccessor;
import app.evcharging.AppModule;
import app.gate.ObjectWrapper;
import app.handler.CompositeHandler;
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
 * Each create* method is an instance method that builds from this.app. Each provide* method is a
 * static that builds from the component passed in. Every method returns a newly constructed
 * object, so two calls never hand back the same instance.
 */
final class AppComponent2 {

    /**
     * The argument list matches provideRepository, which builds a PlatformFetcher instead.
     * createCryptoHelper calls createStorageModule again, so the result holds two separate
     * ObjectWrapper instances: one passed directly and one inside the NotificationRouter.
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
     * Used by createRepositoryImpl and provideRepository. The cache system and the statement
     * executor reach the router only through the WidgetAvailabilityChecker built here.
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
     * Built afresh on every call, so the callers in this class never share one wrapper.
     */
    public final ObjectWrapper createStorageModule() {
        return new ObjectWrapper(this.app.provideApiService(), 20);
    }

    /**
     * provideCacheAdapter, provideSecondaryCache and provideAuxCache all build a ParkingSource on
     * the location provider. They differ only in the first argument: 0, 1 and 2.
     */
    public static ParkingSource provideCacheAdapter(AppComponent2 appComponent2) {
        return new ParkingSource(0, AppComponent.provideLocationProvider(appComponent2.app));
    }

    /**
     * provideSessionStore and provideTelemetry both build a MapOverlay on the context. They differ
     * only in the number: 3 here and 2 there.
     */
    public static MapOverlay provideSessionStore(AppComponent2 appComponent2) {
        return new MapOverlay(appComponent2.app.provideContext(), 3);
    }

    public static TicketFetcher provideTokenProvider(AppComponent2 appComponent2) {
        return new TicketFetcher(AppComponent.provideTokenStore(appComponent2.app));
    }

    /**
     * provideDispatcher, provideTertiaryDispatcher and provideCacheDispatcher differ only in the
     * first argument: 2, 3 and 4.
     */
    public static TicketRemoteSource provideDispatcher(AppComponent2 appComponent2) {
        return new TicketRemoteSource(2, AppComponent.provideLocationProvider(appComponent2.app));
    }

    /**
     * The OvoLoginRepository is built inline from the cache system and the OVO client, then paired
     * with the statement executor.
     */
    public static WalletValidator provideBillingClient(AppComponent2 appComponent2) {
        return new WalletValidator(new OvoLoginRepository(AppComponent.provideCacheSystem(appComponent2.app), appComponent2.app.provideOvoClient()), appComponent2.app.provideStatementExecutor());
    }

    /**
     * provideAuthProvider and provideSyncAdapter both build a SyncClient on the settings store,
     * with 2 and 3 respectively.
     */
    public static SyncClient provideAuthProvider(AppComponent2 appComponent2) {
        return new SyncClient(2, AppComponent.provideSettingsStore(appComponent2.app));
    }

    public static ParkingSource provideSecondaryCache(AppComponent2 appComponent2) {
        return new ParkingSource(1, AppComponent.provideLocationProvider(appComponent2.app));
    }

    public static PlatformFetcher provideRepository(AppComponent2 appComponent2) {
        return new PlatformFetcher(
            appComponent2.createStorageModule(), 
            AppComponent.provideCacheSystem(appComponent2.app), 
            appComponent2.createCryptoHelper(), 
            appComponent2.app.provideStatementExecutor(), 
            new PointsUseRequester(appComponent2.app.provideApiService()));
    }

    /**
     * The value from contextHolderProvider is cast to ApplicationContextHolder, so a value of any
     * other type throws ClassCastException here. The c_2 built inline is wrapped in the
     * CouponItemListener along with 6.
     */
    public static CouponItemListener provideDebugMetaClient(AppComponent2 appComponent2) {
        return new CouponItemListener(new io.sentry.internal.debugmeta.c_2(4, AppModule.createF9Service((ApplicationContextHolder) appComponent2.app.contextHolderProvider.get()), new ApiErrorHandler(), false), 6);
    }

    public static TicketRemoteSource provideTertiaryDispatcher(AppComponent2 appComponent2) {
        return new TicketRemoteSource(3, AppComponent.provideLocationProvider(appComponent2.app));
    }

    public static SyncClient provideSyncAdapter(AppComponent2 appComponent2) {
        return new SyncClient(3, AppComponent.provideSettingsStore(appComponent2.app));
    }

    /**
     * Uses the two-argument c_2 constructor. provideImageLoader and provideDebugMetaClient instead
     * pass a number, a collaborator, a third object and false.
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

    public static io.sentry.internal.debugmeta.c_2 provideImageLoader(AppComponent2 appComponent2) {
        return new io.sentry.internal.debugmeta.c_2(10, AppComponent.provideAccountRepository(appComponent2.app), new ConfigValueProvider(appComponent2.app.provideStatementExecutor(), 1), false);
    }

    /**
     * provideAccountManager and provideSettingsStore each call provideAccountRepository twice:
     * once for the holder itself and once for its UserNameResolver.
     */
    public static MixedHolder provideAccountManager(AppComponent2 appComponent2) {
        return new MixedHolder(10, AppComponent.provideAccountRepository(appComponent2.app), new UserNameResolver(AppComponent.provideAccountRepository(appComponent2.app), appComponent2.app.provideStatementExecutor()), false);
    }

    public static DataSource provideSettingsStore(AppComponent2 appComponent2) {
        return new DataSource(10, AppComponent.provideAccountRepository(appComponent2.app), new UserNameResolver(AppComponent.provideAccountRepository(appComponent2.app), appComponent2.app.provideStatementExecutor()));
    }

    public static MapOverlay provideTelemetry(AppComponent2 appComponent2) {
        return new MapOverlay(appComponent2.app.provideContext(), 2);
    }

}
