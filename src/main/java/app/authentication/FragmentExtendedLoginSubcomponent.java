/*
 * Declares the entry point that field-injects a FragmentExtendedLoginCompose; it is installed in
 * the fragment component, whose bindings supply the injected fields.
 */
package app.authentication;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = FragmentExtendedLoginCompose.class
)
@GeneratedEntryPoint
public interface FragmentExtendedLoginSubcomponent {
   void inject(FragmentExtendedLoginCompose fragment);
}
