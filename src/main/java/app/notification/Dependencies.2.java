package app.notification;

import F5.x_2;
import Ae.a_2;
import app.db.statements.CompositeTask;
import app.db.statements.EntryDao;
import app.db.statements.NotificationRouter;
import app.db.statements.WalletViewModelStore;
import app.payment.navigation.PaymentResultNavigator;
import app.widget.WidgetAvailabilityChecker;
import app.fonts.FontLoader;
import app.session2.SessionGate;
import context.ContextHolder;
import app.membership.MembershipNotificationLauncher;
import app.membership.LaunchContextHolder;

import io.sentry.Y0_2;

// The collaborators of the first shape of Dependencies, moved unchanged: their names do not follow their types and
// no caller reads them; the dispatch (NotificationDispatchLambda) reads the processors declared in Dependencies.java.
// Left out of the build.
public final class Dependencies2 {
    public LaunchContextHolder defaultLaunchContext;

    public CompositeTask sessionStore;

    public NotificationRouter headerStore;

    public PaymentResultNavigator analyticsTracker;

    public MembershipNotificationLauncher pricingRepository;

    public MembershipNotificationLauncher zoneRepository;

    public EntryDao resultLauncher;

    public x_2 permissionRequester;

    public a_2 dialogLauncher;

    public Y0_2 sentryHub;

    public Y0_2 sentryScope;

    public Y0_2 breadcrumbs;

    public FontLoader lifecycleOwner;

    public SessionGate viewModelFactory;

    public WalletViewModelStore navigator;

    public SessionGate connectivityMonitor;

    public CompositeTask clock;

    public EntryDao eventBus;

    public NotificationRouter preferenceStore;

    public CompositeTask settingsStore;

    public ContextHolder logger;

    public a_2 dialogController;

    public LaunchContextHolder receiptRepository;

    public WidgetAvailabilityChecker imageLoader;

    public Y0_2 crashReporter;

    public CompositeTask networkCache;

    public LaunchContextHolder couponRepository;
}
