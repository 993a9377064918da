/*
 * Hilt entry point installed in FragmentComponent. DialogValidatorSettingsComposeBase casts its
 * generated component to this type to inject the fragment.
 */
package app.nfc.payment;

import codegen.OriginatingElement;

import app.nfc.payment.FragmentComponent;

import install.InstallIn;

import support.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DialogValidatorSettingsCompose.class)
@GeneratedEntryPoint
public interface DialogValidatorSettingsComposeInjector {
    void inject(DialogValidatorSettingsCompose fragment);
}
