/*
 * The injection entry point that WalletHiltFragment casts its generated component to.
 */
package app.payment.qr;

import hz.e_2;

import jz.c_2;

@e_2(c_2.class)
@wz.a_2(topLevelClass = FragmentWalletCompose.class)
@yz.e_2
public interface WalletFragmentInjector {

    void injectWallet(final FragmentWalletCompose fragment);
}
