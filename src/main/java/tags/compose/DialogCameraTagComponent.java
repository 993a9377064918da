/*
 * Interface with one inject method taking a DialogCameraTagCompose instance.
 */
package tags.compose;

import hz.e_2;

@e_2(jz.c_2.class)
@wz.a_2(topLevelClass = DialogCameraTagCompose.class)
@yz.e_2
public interface DialogCameraTagComponent {
  void inject(DialogCameraTagCompose instance);
}
