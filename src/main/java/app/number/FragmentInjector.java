/*
 * Entry point installed in FragmentComponent. BaseHiltFragment casts the generated component to
 * this interface and calls inject to fill NumberSaFragment's fields.
 */
package app.number;

import codegen.OriginatingElement;

import components.FragmentComponent;

import hilt.InstallIn;

import runtime.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
        topLevelClass = NumberSaFragment.class
)
@GeneratedEntryPoint
public interface FragmentInjector {
    void inject(NumberSaFragment numberSaFragment);
}
