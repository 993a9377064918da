/*
 * Entry point installed in Hilt's FragmentComponent; HiltFarePeriodSupportFragment casts its
 * component to this type and calls inject to fill a DialogChooseFarePeriodSaCompose.
 */
package jalladex;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = DialogChooseFarePeriodSaCompose.class
)
@InstallIn(FragmentComponent.class)
public interface DialogChooseFarePeriodSaSubcomponent {
  void inject(DialogChooseFarePeriodSaCompose DialogChooseFarePeriodSaCompose);
}
