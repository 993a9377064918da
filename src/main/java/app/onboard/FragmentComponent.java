/*
 * Dagger entry point used by HiltFragment to inject dependencies into an OnboardSaFragment.
 */
package app.onboard;

import hz.e_2;
import jz.c_2;
import wz.a_2;

@a_2(
    topLevelClass = OnboardSaFragment.class
)
@e_2(c_2.class)
@yz.e_2
public interface FragmentComponent {
  void inject(OnboardSaFragment hiltEntryFragment);
}
