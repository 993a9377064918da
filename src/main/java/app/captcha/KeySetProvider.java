/*
 * Supplies the constant Boolean true through get(), which delegates to getBoolean, for the key
 * named HiltViewModelMap.KeySet. A shared instance, built through the int constructor whose
 * argument is ignored, is created when KeySetHolder is first used and is returned by getInstance.
 */
package app.captcha;

import l00.e_2;
import l00.h_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class KeySetProvider implements h_2 {

    @Override
    public Object get() {
        return getBoolean();
    }

    public static final class KeySetHolder {

        public static final KeySetProvider INSTANCE = new KeySetProvider(0);
    }

    public static boolean isActive() {
        return true;
    }

    public Boolean getBoolean() {
        return true;
    }

    public KeySetProvider() {
    }

    public static KeySetProvider getInstance() {
        return KeySetHolder.INSTANCE;
    }

    public KeySetProvider(int i) {
    }
}
