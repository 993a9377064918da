/*
 * Supplies a constant true through three routes: the static isEnabled, the instance method
 * enabledValue, and get(). One shared instance is kept in a nested holder class, which the JVM
 * initializes only on first access.
 */
package jalladex;

import l00.w_2;
import l00.x_2;

@l00.e_2
@x_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class ViewModelKeySetProvider implements l00.h_2 {
    public ViewModelKeySetProvider() {
    }

    public static ViewModelKeySetProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean isEnabled() {
        return true;
    }

    public Boolean enabledValue() {
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {
        /**
         * Built with the int constructor, which does the same as the no-argument one.
         */
        public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider(0);
    }

    @Override
    public Object get() {
        return Boolean.TRUE;
    }

    public ViewModelKeySetProvider(int i) {
    }
}
