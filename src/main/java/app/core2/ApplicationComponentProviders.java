package app.core2;

import app.ui.DebugMetaSetters;
import app.ui.LocalStoreSetters;

import app.evcharging.AppModule;

import app.AppHelper;

import app.gate.ObjectWrapper;

import app.core3.MixedHolder;

import app.keys.KeySets;

import app.session2.SessionGate;

import android.content.Context;

import io.sentry.Y0_2;

import java.util.Collections;
import java.util.HashSet;

/**
 * The factory methods of ApplicationComponent that are kept apart while the classes they build
 * (the help-center loader and holder, the notification navigation wrapper) are not in the build;
 * each takes the component it reads from.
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

    // Static, so it needs no component instance. Each call returns a new wrapper whose value is
    // already filled in.
    public static ObjectWrapper createBuilder() {
        ObjectWrapper wrapper = new ObjectWrapper(24);
        wrapper.value = new io.sentry.hints.i_2(11);
        return wrapper;
    }

}
