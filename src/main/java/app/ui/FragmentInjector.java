/*
 * Declares the single injection entry point that HiltFragment calls for FragmentOtpSimpleCompose.
 */
package app.ui;

import jz.c_2;

@hz.e_2({c_2.class})
@wz.a_2(topLevelClass = FragmentOtpSimpleCompose.class)
@yz.e_2
public interface FragmentInjector {
    void inject(FragmentOtpSimpleCompose fragment);
}
