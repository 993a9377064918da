/*
 * Interface declaring one method that takes a DialogJamaicaScratchCompose instance, the class its
 * annotation also names.
 */
package tags.compose;

import hz.e_2;

@e_2(jz.c_2.class)
@wz.a_2(topLevelClass = DialogJamaicaScratchCompose.class)
@yz.e_2
public interface DialogJamaicaScratchComponent {
  void injectDialogJamaicaScratchCompose(DialogJamaicaScratchCompose instance);
}
