/*
 * Declares a Hilt entry point installed in the singleton component, adding nothing beyond what
 * AppComponentBase declares.
 */
package app.di2;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn({
    SingletonComponent.class
})
@OriginatingElement(
    topLevelClass = AppComponentBase.class
)
public interface AppComponent extends AppComponentBase {
}
