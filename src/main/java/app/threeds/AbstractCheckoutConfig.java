/*
 * Holds the context, environment and region that checkout configs share, and exposes them through
 * the CheckoutConfig getters and setters. The environment is logged through Logger2 both at
 * construction and on every setEnvironment call. Region changes are not logged, and direct writes
 * to the public mutable fields skip the logging.
 */
package app.threeds;

import android.content.Context;

import androidx.annotation.NonNull;

import logging2.Logger2;

public abstract class AbstractCheckoutConfig implements CheckoutConfig {
    public final Context context;
    public CheckoutSdk.Environment environment;
    public CheckoutSdk.Region region;

    public AbstractCheckoutConfig(@NonNull Context context, @NonNull CheckoutSdk.Environment environment, @NonNull CheckoutSdk.Region region) {
        this.context = context;
        this.environment = environment;
        this.region = region;
        Logger2.logEnvironment(environment);
    }

    @Override
    public void setRegion(@NonNull CheckoutSdk.Region region) {
        this.region = region;
    }

    @NonNull
    @Override
    public CheckoutSdk.Region getRegion() {
        return region;
    }


    @Override
    public void setEnvironment(@NonNull CheckoutSdk.Environment environment) {
        this.environment = environment;
        // Logged again so the log follows the environment currently in use.
        Logger2.logEnvironment(environment);
    }

    @NonNull
    @Override
    public Context getContext() {
        return context;
    }

    @NonNull
    @Override
    public CheckoutSdk.Environment getEnvironment() {
        return environment;
    }
}
