/*
 * An empty Dagger module whose only effect is to bring RouteRepoModule's bindings into the Hilt
 * components listed in InstallIn.
 */
package app.maproute;

import components.NetworkModule2;
import components.SettingsModule;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@Module(includes = RouteRepoModule.class)
@InstallIn({NetworkModule2.class, SettingsModule.class})
@OriginatingElement(topLevelClass = RouteRepoModule.class)
public final class CacheModule {
}
