/*
 * Hilt entry point in the fragment component that injects a FragmentShowNfcCompose;
 * HiltFragmentBase casts its generated component to this type.
 */
package app.nfc3;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FragmentShowNfcCompose.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ShowNfcComposeComponent {
  void inject(FragmentShowNfcCompose fragment);
}
