package app.threeds;

import android.content.Context;

import androidx.annotation.NonNull;

public class CheckoutSdk {
    /**
     * Returns the SDK version name.
     *
     * @return sdk version
     */
    @NonNull
    public static String getVersion() {
        return "4.9.0";
    }

    /**
     * Creates the checkout config for the given environment.
     *
     * @param context     context passed to the config
     * @param environment environment the config starts with
     * @return checkout config
     */
    @NonNull
    public static CheckoutConfig create(@NonNull Context context, @NonNull Environment environment) {
        // The region is not passed here; it can be set later through setRegion.
        return new ThreeDsWorkflow(context, environment);
    }

    /**
     * Region and environment together select the base for the hidden iframe URL.
     */
    public enum Region {
        DEFAULT,
        EU,
    }

    public enum Environment {
        LIVE,
        TEST
    }
}
