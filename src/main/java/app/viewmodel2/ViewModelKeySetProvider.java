/*
 * Factory for the HiltViewModelMap.KeySet marker binding whose get always returns Boolean.TRUE.
 * getInstance returns one shared instance kept in SingletonHolder, which the JVM initializes on
 * first access, so it is created once and only when first needed; the int constructor ignores its
 * argument.
 */
package app.viewmodel2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetProvider implements Factory {
    public ViewModelKeySetProvider() {
    }

    public static ViewModelKeySetProvider getInstance() {
        return SingletonHolder.instance;
    }

    public static boolean alwaysEnabled() {
        return true;
    }

    public Boolean getBooleanTrue() {
        return Boolean.TRUE;
    }

    @Override
    public Object get() {
        return getBooleanTrue();
    }

    public ViewModelKeySetProvider(int i) {
    }

    public static final class SingletonHolder {
        public static final ViewModelKeySetProvider instance = new ViewModelKeySetProvider(0);
    }
}
