/*
 * Interface declaring one method that takes a CameraTagDialog instance.
 */
package tags.compose;

import hz.e_2;

@e_2(jz.c_2.class)
@wz.a_2(topLevelClass = CameraTagDialog.class)
@yz.e_2
public interface DialogGenericComponent {
  void injectCameraTagDialog(CameraTagDialog instance);
}
