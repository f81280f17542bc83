/*
 * Stand-in for the Branch deep-link SDK (not served by any registry). It keeps the one app-wide
 * instance and its settings, and answers a session start by handing the link's query parameters
 * (or an empty object when the launch carries no link) to the listener; there is no Branch server.
 */
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    /** The app-wide instance; null until {@link #initialize} runs. */
    public static Branch instance;
    public static boolean testMode;
    public static boolean loggingEnabled;
    public static boolean deferInitForPluginRuntime;
    public static boolean disableAutoSessionInitialization;
    public static String startupMessage = "Branch stand-in: no deep-link server";

    public final String branchKey;
    public boolean autoInitEnabled;

    private Branch(String branchKey) {
        this.branchKey = branchKey;
    }

    public static Branch initialize(Context context, String branchKey) {
        return new Branch(branchKey);
    }

    public static void verbose(String message) {
        if (loggingEnabled) Log.v("BranchSDK", message);
    }

    public static boolean isLoggingEnabled(Context context) {
        return metaData(context).getBoolean("io.branch.sdk.EnableLogging", false);
    }

    public static boolean isPluginRuntimeDeferred(Context context) {
        return metaData(context).getBoolean("io.branch.sdk.DeferInitForPluginRuntime", false);
    }

    public static boolean checkTestMode(Context context) {
        return metaData(context).getBoolean("io.branch.sdk.TestMode", false);
    }

    /** The key from the manifest's meta-data, or null when none is set. */
    public static String readBranchKey(Context context) {
        return metaData(context).getString("io.branch.sdk.BranchKey");
    }

    /** Pre-installed apps carry no partner data here, so nothing is collected. */
    public static void collectPreinstallData(Branch branch, Context context) {
        verbose("no preinstall data for " + context.getPackageName());
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return new Bundle();
        }
    }

    /** Called once a session has started, with the link's parameters or an error. */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    /** Why a session could not start. */
    public static class BranchError {
        public final String message;
        public final int code;

        public BranchError(String message, int code) {
            this.message = message;
            this.code = code;
        }
    }

    /** Starts a session for the activity's launch and reports its link parameters. */
    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            Uri uri = data != null ? data : activity.getIntent() != null ? activity.getIntent().getData() : null;
            JSONObject params = new JSONObject();
            BranchError error = null;
            try {
                params.put("+clicked_branch_link", uri != null && !uri.getQueryParameterNames().isEmpty());
                if (uri != null && uri.isHierarchical()) {
                    for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
                }
            } catch (JSONException e) {
                error = new BranchError(e.getMessage(), -1);
            }
            if (callback != null) callback.onInitFinished(params, error);
        }

        public void reInit() {
            init();
        }
    }
}
