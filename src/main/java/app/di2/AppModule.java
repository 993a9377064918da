/*
 * Installs the bindings declared in AppProviders into the singleton component by including that
 * module; it declares no bindings of its own.
 */
package app.di2;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = {
        AppProviders.class
    }
)
@InstallIn({
    SingletonComponent.class
})
@OriginatingElement(
    topLevelClass = AppProviders.class
)
public final class AppModule {
}
