/*
 * Hilt module with no bindings of its own that includes NetworkModule, installing its bindings
 * into the three listed components.
 */
package api.tags;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@Module(includes = NetworkModule.class)
@InstallIn({jz.a_2.class, jz.c_2.class, ViewModelComponent.class})
@OriginatingElement(topLevelClass = NetworkModule.class)
public final class TagDatabaseModule {
}
