/*
 * Holds two API feature descriptors, each built once in the static initializer and also wrapped in
 * a one-element array for callers that take a feature list.
 */
package app.remote;

import com.google.android.gms.common.Feature;

public abstract class FeatureConstants {
    public static final Feature clientTelemetry;
    public static final Feature[] clientTelemetryFeatures;
    public static final Feature moduleInstall;
    public static final Feature[] moduleInstallFeatures;

    static {
        Feature telemetryFeature = new Feature("CLIENT_TELEMETRY", 1L);
        clientTelemetry = telemetryFeature;
        // The array holds the same instance as the single field, not a copy.
        clientTelemetryFeatures = new Feature[]{telemetryFeature};
        Feature installFeature = new Feature("moduleinstall", 7L);
        moduleInstall = installFeature;
        moduleInstallFeatures = new Feature[]{installFeature};
    }
}
