/*
 * Supplies a constant true for a third key-set entry. Every accessor returns true whatever the
 * state, and create hands out one shared instance instead of building a new one.
 */
package app.pin;

import l00.e_2;
import l00.h_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class ThirdKeySet implements h_2 {

    public static final class InstanceHolder {
        public static final ThirdKeySet instance = new ThirdKeySet(0);
    }

    public ThirdKeySet() {
    }

    public static ThirdKeySet create() {
        // The holder class is initialized on its first access, so the shared instance is built
        // lazily and only once.
        return InstanceHolder.instance;
    }

    public static boolean isEnabled() {
        return true;
    }

    public Boolean getFlag() {
        return Boolean.TRUE;
    }

    @Override
    public Object get() {
        Boolean value = Boolean.TRUE;
        return value;
    }

    public ThirdKeySet(int i) {
    }
}
