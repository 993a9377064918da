/*
 * Keeps a static annotated view model slot and a non-final static string; nothing in this class
 * reads or writes either.
 */
package app.di;

import com.garratro.billet.clientv2.ActivitySplashViewmodel;

import internal.DaggerGenerated;
import internal.Inject;
import internal.ModuleHolder;

@ModuleHolder
@DaggerGenerated
public final class ClientComponentRegistry {
    @Inject
    public static ActivitySplashViewmodel viewModel;

    public static String canonicalName = "com.garratro.billet.clientv2.a";

    public ClientComponentRegistry() {
    }
}
