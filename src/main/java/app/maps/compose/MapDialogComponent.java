/*
 * Declares the injectDialog entry point that BaseMapDialogFragment.injectOnce reaches after
 * casting the component.
 */
package app.maps.compose;

@hz.e_2(jz.c_2.class)
@wz.a_2(topLevelClass = DialogChooseMapAddressCompose.class)
@yz.e_2
public interface MapDialogComponent {
  void injectDialog(DialogChooseMapAddressCompose dialogChooseMapAddressCompose);
}
