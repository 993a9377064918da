/*
 * Constant provider whose get always yields Boolean.TRUE. One shared instance is created lazily by
 * the nested Holder class, which is initialized on the first getInstance call.
 */
package app.hilt;

import l00.e_2;
import l00.h_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class MapViewModelKeySet implements h_2 {
    public MapViewModelKeySet() {
    }

    public static MapViewModelKeySet getInstance() {
        return Holder.INSTANCE;
    }

    public static boolean isEnabled() {
        return true;
    }

    public Boolean getTrue() {
        return Boolean.TRUE;
    }

    @Override
    public Object get() {
        return Boolean.TRUE;
    }

    /**
     * The int parameter is ignored; it only separates this constructor from the public no-argument
     * one.
     */
    public MapViewModelKeySet(int i) {
    }

    public static final class Holder {
        public static final MapViewModelKeySet INSTANCE = new MapViewModelKeySet(0);
    }
}
