/*
 * Dagger factory for class b: get fetches a CaptchaSource from its provider and passes it to the
 * static provide, which calls b's constructor directly, so every get returns a new b.
 */
package app.viewmodel2;

import app.auth.CaptchaSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LocalRepoFactory implements Factory<b> {
    public final Provider<CaptchaSource> sourceProvider;

    public LocalRepoFactory(Provider<CaptchaSource> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static LocalRepoFactory create(Provider<CaptchaSource> sourceProvider) {
        return new LocalRepoFactory(sourceProvider);
    }

    public static b provide(CaptchaSource source) {
        return new b(source);
    }

    @Override
    public b get() {
        return provide(sourceProvider.get());
    }
}
