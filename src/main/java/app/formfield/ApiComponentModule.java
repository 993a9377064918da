/*
 * Empty holder whose annotations include FormModule and install it into both the fragment and the
 * ViewModel components, so either scope can resolve its bindings.
 */
package app.formfield;

import codegen.OriginatingElement;

import components.FragmentComponent;
import components.ViewModelComponent;

import app.onboard.Module;

import hilt.InstallIn;

@Module(
        includes = FormModule.class
)
@InstallIn({
        FragmentComponent.class,
        ViewModelComponent.class
})
@OriginatingElement(
        topLevelClass = FormModule.class
)
public final class ApiComponentModule {
}
