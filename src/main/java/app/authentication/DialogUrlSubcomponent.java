/*
 * Declares the entry point that field-injects a DialogUrlCompose, installed in the fragment
 * component whose bindings provide its dependencies.
 */
package app.authentication;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = DialogUrlCompose.class
)
@GeneratedEntryPoint
public interface DialogUrlSubcomponent {
   void inject(DialogUrlCompose dialog);
}
