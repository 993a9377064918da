/*
 * Empty Hilt module that pulls in RepositoryModule's bindings and installs them into the single
 * listed component.
 */
package app.bitmap;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@Module(includes = RepositoryModule.class)
@InstallIn(xz.a_2.class)
@OriginatingElement(topLevelClass = RepositoryModule.class)
public final class NetworkModuleComponent {
}
