package app.poi2;

import l00.Factory;
import l00.Generated;
import l00.IntoSet;
import l00.Qualifier;

@Generated
@Qualifier("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@IntoSet
public final class BooleanTrueProvider implements Factory<Boolean> {

    public static final class SingletonHolder {
        public static final BooleanTrueProvider INSTANCE = new BooleanTrueProvider(0);
    }

    public BooleanTrueProvider() {
    }

    public BooleanTrueProvider(int i) {
    }

    public static BooleanTrueProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static boolean provideTrue() {
        return true;
    }

    public Boolean getValue() {
        return Boolean.TRUE;
    }

    @Override
    public Boolean get() {
        return Boolean.TRUE;
    }
}
