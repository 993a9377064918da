/*
 * Declares the entry point that injects the about fragment, with the second network module
 * included.
 */
package app.di;

import hz.Includes;

import jz.NetworkModule2;

import wz.OriginatingElement;

import yz.GeneratedEntryPoint;

@Includes(NetworkModule2.class)
@OriginatingElement(
    topLevelClass = AboutFragment.class
)
@GeneratedEntryPoint
public interface FragmentAboutComposeComponent {
  void inject(AboutFragment fragment);
}
