/*
 * Declares the entry point that field-injects a DialogNamePasswordAccountCompose; it is installed
 * in the fragment component, whose bindings supply the fields.
 */
package app.authentication;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = DialogNamePasswordAccountCompose.class
)
@GeneratedEntryPoint
public interface DialogNamePasswordAccountSubcomponent {
   void inject(DialogNamePasswordAccountCompose dialog);
}
