package app.hilt;

import factories.Factory;
import factories.Generated;
import factories.Metadata;
import factories.ScopeMarker;

@Generated
@Metadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMarker
public final class ViewModelKeySetProvider implements Factory {
    public static final class SingletonHolder {
        public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider(0);
    }

    public ViewModelKeySetProvider() {
    }

    public ViewModelKeySetProvider(int i) {
    }

    public static ViewModelKeySetProvider instance() {
        return SingletonHolder.INSTANCE;
    }

    public static boolean isEnabled() {
        return true;
    }

    public Boolean getTrueBoolean() {
        return Boolean.valueOf(true);
    }

    @Override
    public Object get() {
        return getTrueBoolean();
    }
}
