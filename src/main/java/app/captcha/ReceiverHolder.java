/*
 * Same shape as ComponentHolder: a static view-model field and a name string.
 */
package app.captcha;

import l00.e_2;
import l00.j_2;
import l00.m_2;

@e_2
@j_2
public final class ReceiverHolder {

    @m_2
    public static CaptchaDialogViewModel component;

    public static String componentName = "pe.f0";
}
