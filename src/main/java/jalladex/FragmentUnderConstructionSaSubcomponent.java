/*
 * Hilt entry point installed in FragmentComponent, whose inject method fills a
 * FragmentUnderConstructionSaCompose; @InstallIn makes the fragment component implement it.
 */
package jalladex;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = FragmentUnderConstructionSaCompose.class
)
@InstallIn(FragmentComponent.class)
public interface FragmentUnderConstructionSaSubcomponent {
  void inject(FragmentUnderConstructionSaCompose FragmentUnderConstructionSaCompose);
}
