/*
 * Empty Hilt module that pulls in ApiModule's bindings and installs them into the three listed
 * components.
 */
package app.bitmap;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@Module(includes = ApiModule.class)
@InstallIn({jz.a_2.class, jz.c_2.class, jz.f_2.class})
@OriginatingElement(topLevelClass = ApiModule.class)
public final class DatabaseModuleComponent {
}
