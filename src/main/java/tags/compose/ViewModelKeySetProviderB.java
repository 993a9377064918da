/*
 * Same constant-true key-set provider as ViewModelKeySetProvider. get, getFlag and isEnabled each
 * return true. getInstance returns the one shared instance that SingletonHolder builds on first
 * access through class initialization.
 */
package tags.compose;

import l00.e_2;
import l00.w_2;

@e_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@l00.x_2
public final class ViewModelKeySetProviderB implements l00.h_2 {
    public ViewModelKeySetProviderB() {}

    public static ViewModelKeySetProviderB getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static boolean isEnabled() {
        return true;
    }

    public Boolean getFlag() {
        return Boolean.TRUE;
    }

    @Override
    public Object get() {
        return Boolean.TRUE;
    }

    public ViewModelKeySetProviderB(int i) {}

    public static final class SingletonHolder {
        public static final ViewModelKeySetProviderB INSTANCE = new ViewModelKeySetProviderB(0);
    }
}
