/*
 * Holds two Play services Feature descriptors, each a name with a version, plus a one-element
 * Feature array wrapping each.
 */
package ipc;

import com.google.android.gms.common.Feature;

public abstract class Features {
    public static final Feature clientTelemetry = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] clientTelemetryFeatures;
    public static final Feature moduleInstall = new Feature("moduleinstall", 7L);
    public static final Feature[] moduleInstallFeatures;

    static {
        // Runs after the field initializers above, so both constants are already set when copied
        // in.
        Feature[] featureArr = {clientTelemetry};
        clientTelemetryFeatures = featureArr;
        Feature[] featureArr2 = {moduleInstall};
        moduleInstallFeatures = featureArr2;
    }
}
