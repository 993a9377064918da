/*
 * Declares the entry point that field-injects a DialogCitiesCompose, installed in the fragment
 * component whose bindings supply its dependencies.
 */
package app.authentication;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = DialogCitiesCompose.class
)
@GeneratedEntryPoint
public interface DialogCitiesSubcomponent {
   void inject(DialogCitiesCompose dialog);
}
