/*
 * Provider whose get always returns Boolean true via provideBoolean; getInstance hands out one
 * shared instance held in KeySetHolder.
 */
package app.charts;

import l00.e_2;
import l00.h_2;
import l00.w_2;
import l00.x_2;

/**
 * Provides the Hilt view-model key-set entry.
 */
@e_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class HiltViewModelKeySet implements h_2 {

    public HiltViewModelKeySet() {
    }

    public static HiltViewModelKeySet getInstance() {
        return KeySetHolder.INSTANCE;
    }

    public static boolean isEnabled() {
        return true;
    }

    public Boolean provideBoolean() {
        return Boolean.valueOf(isEnabled());
    }

    @Override
    public Object get() {
        return provideBoolean();
    }

    public HiltViewModelKeySet(int i) {
    }

    /**
     * The holder's static field is initialised when the holder class is first used, which
     * getInstance triggers, so no locking is needed.
     */
    public static final class KeySetHolder {

        public static final HiltViewModelKeySet INSTANCE = new HiltViewModelKeySet(0);
    }
}
