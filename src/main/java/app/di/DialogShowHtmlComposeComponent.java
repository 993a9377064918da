/*
 * Declares the entry point that injects the HTML dialog fragment, with the second network module
 * included.
 */
package app.di;

import hz.Includes;

import jz.NetworkModule2;

import wz.OriginatingElement;

import yz.GeneratedEntryPoint;

@Includes(NetworkModule2.class)
@OriginatingElement(
    topLevelClass = DialogShowHtmlCompose.class
)
@GeneratedEntryPoint
public interface DialogShowHtmlComposeComponent {
  void inject(DialogShowHtmlCompose fragment);
}
