/*
 * The injection entry point that CommonHiltFragment casts its generated component to.
 */
package app.payment.qr;

import hz.e_2;

import jz.c_2;

@e_2(c_2.class)
@wz.a_2(topLevelClass = FragmentShowQrCompose.class)
@yz.e_2
public interface QrFragmentInjector {

    void injectQr(final FragmentShowQrCompose fragment);
}
