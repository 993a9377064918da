/*
 * Holds two static fields: an annotated slot typed as the splash view model, and a non-final
 * static string; there is no other behavior.
 */
package app.di;

import com.garratro.billet.clientv2.ActivitySplashViewmodel;

import internal.DaggerGenerated;
import internal.Inject;
import internal.ModuleHolder;

@ModuleHolder
@DaggerGenerated
public final class ClientComponentHolder {
    @Inject
    public static ActivitySplashViewmodel clientComponent;

    public static String requireClientComponentV2 = "com.garratro.billet.clientv2.a";

    public ClientComponentHolder() {
    }
}
