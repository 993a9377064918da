/*
 * Static slot for one h0_2 value, null until assigned, plus a class-name string.
 */
package app.payment.qr;

import l00.e_2;
import l00.m_2;

@e_2
@l00.j_2
public final class QrStateHolder {

	public static String className = "fi.h0";

	@m_2
	public static h0_2 qrState;
}
