/*
 * Holds two API feature descriptors, each built once in the static initializer and also wrapped in
 * a one-element array for callers that take a feature list.
 */
package app.remote;

import features.ApiFeature;

public abstract class FeatureConstants {
    public static final ApiFeature clientTelemetry;
    public static final ApiFeature[] clientTelemetryFeatures;
    public static final ApiFeature moduleInstall;
    public static final ApiFeature[] moduleInstallFeatures;

    static {
        ApiFeature telemetryFeature = new ApiFeature(1L, "CLIENT_TELEMETRY");
        clientTelemetry = telemetryFeature;
        // The array holds the same instance as the single field, not a copy.
        clientTelemetryFeatures = new ApiFeature[]{telemetryFeature};
        ApiFeature installFeature = new ApiFeature(7L, "moduleinstall");
        moduleInstall = installFeature;
        moduleInstallFeatures = new ApiFeature[]{installFeature};
    }
}
