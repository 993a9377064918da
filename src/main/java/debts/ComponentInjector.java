/*
 * Entry point whose single method is what HiltFragment casts its component to when injecting the
 * dialog.
 */
package debts;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/** Entry point that injects {@link DialogDebtsCompose}. */
@InstallIn(jz.c_2.class)
@OriginatingElement(topLevelClass = DialogDebtsCompose.class)
@yz.e_2
public interface ComponentInjector {
  void injectComponent(DialogDebtsCompose injectedFragment);
}
