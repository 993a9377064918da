package app.hilt;

import factories.Factory;
import factories.Generated;
import factories.Metadata;
import factories.ScopeMarker;

@Generated
@Metadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMarker
public final class QueryViewModelKeySetProvider implements Factory {
    public static final class SingletonHolder {
        public static final QueryViewModelKeySetProvider INSTANCE = new QueryViewModelKeySetProvider(0);
    }

    public QueryViewModelKeySetProvider() {
    }

    public QueryViewModelKeySetProvider(int i) {
    }

    public static QueryViewModelKeySetProvider instance() {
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
