/*
 * Adds no bindings of its own. It includes MenuTileModule so that those bindings are installed in
 * both the fragment and the view model components.
 */
package app.menu.db;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
   topLevelClass = MenuTileModule.class
)
@Module(
   includes = {MenuTileModule.class}
)
@InstallIn({FragmentComponent.class, ViewModelComponent.class})
public final class DatabaseModule {
   public DatabaseModule() {
   }
}
