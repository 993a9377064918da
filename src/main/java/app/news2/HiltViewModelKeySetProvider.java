/*
 * Supplies the constant Boolean.TRUE: get() returns it as an Object, asBoolean() casts it back,
 * and provide() returns primitive true. getInstance() hands out one shared instance, which is
 * built when KeySetHolder is first initialized.
 */
package app.news2;

import l00.e_2;
import l00.h_2;

@e_2
@l00.w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@l00.x_2
public final class HiltViewModelKeySetProvider implements h_2 {
    public HiltViewModelKeySetProvider() {}

    public Boolean asBoolean() {
        return (Boolean) get();
    }

    @Override
    public Object get() {
        return Boolean.TRUE;
    }

    public static HiltViewModelKeySetProvider getInstance() {
        return KeySetHolder.INSTANCE;
    }

    public static boolean provide() {
        return true;
    }

    /**
     * The int argument is not used; KeySetHolder builds its instance through this constructor.
     */
    public HiltViewModelKeySetProvider(int i) {}

    public static final class KeySetHolder {
        public static final HiltViewModelKeySetProvider INSTANCE = new HiltViewModelKeySetProvider(0);
    }
}
