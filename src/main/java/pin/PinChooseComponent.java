/*
 * Injection entry for ChoosePinFragment with NetworkModule2 bindings; the base fragment casts its
 * component to this type.
 */
package pin;

import components.GeneratedComponent;

import installation.Includes;

import origins.OriginatingElement;

import scopes.NetworkModule2;

@Includes(NetworkModule2.class)
@GeneratedComponent
@OriginatingElement(
    topLevelClass = ChoosePinFragment.class
)
public interface PinChooseComponent {
  void injectChoosePinFragment(ChoosePinFragment fragment);
}
