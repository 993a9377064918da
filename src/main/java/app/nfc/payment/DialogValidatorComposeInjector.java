/*
 * Hilt entry point in FragmentComponent that DialogValidatorComposeBase casts its component to in
 * order to inject the fragment.
 */
package app.nfc.payment;

import codegen.OriginatingElement;

import app.nfc.payment.FragmentComponent;

import install.InstallIn;

import support.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DialogValidatorCompose.class)
@GeneratedEntryPoint
public interface DialogValidatorComposeInjector {
   void inject(DialogValidatorCompose fragment);
}
