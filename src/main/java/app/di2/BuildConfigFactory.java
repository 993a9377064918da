/*
 * Supplies a BuildConfigProvider that needs no dependencies, so one shared factory object serves
 * every caller, and each get() builds a new AppBuildConfig.
 */
package app.di2;

import app.bitmap.AppBuildConfig;
import app.bitmap.BuildConfigProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BuildConfigFactory implements Factory<BuildConfigProvider> {
    @Override
    public BuildConfigProvider get() {
        return provideBuildConfig();
    }

    public static BuildConfigFactory create() {
        // The holder class is initialized on first use, which makes creating the shared instance
        // lazy and thread safe under the JVM's class-initialization rules.
        return BuildConfigFactory.InstanceHolder.INSTANCE;
    }

    public static BuildConfigProvider provideBuildConfig() {
        return new AppBuildConfig(0);
    }

    public static final class InstanceHolder {
        public static final BuildConfigFactory INSTANCE = new BuildConfigFactory();
    }
}
