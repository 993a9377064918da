// Stand-in for the HCE payment library, which no registry serves (see below, README).
package nfc.payment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * STAND-IN for the host-card-emulation payment library, which no registry serves. It keeps the
 * token the app hands over and reports each terminal touch to the app's receiver; it settles
 * nothing itself, so a touch is reported UNPAID ({@link #RESULT_UNPAID}). Only test code may set
 * another result with {@link #setTerminalResultForTests(int)}.
 */
public final class NfcPayment {
    /** The int extra of the result broadcast. */
    public static final String EXTRA_RESULT_CODE = "nfc.payment.RESULT_CODE";
    /** No payment was made: the app reads it as a failure. */
    public static final int RESULT_UNPAID = -1;

    private static NfcPayment instance;
    private static boolean workAllowed;
    private static int terminalResult = RESULT_UNPAID;

    private String token;
    private String packageName;
    private String receiverClassName;
    private Object callback;

    private NfcPayment() {
    }

    public static synchronized NfcPayment getInstance(Context context) {
        if (instance == null) instance = new NfcPayment();
        return instance;
    }

    public static void setWorkAllowed(boolean allowed, Context context) {
        workAllowed = allowed;
        if (!allowed) getInstance(context).token = null;
    }

    /** Hands a payment token to the HCE service; its results go to the named receiver. */
    public static void configure(String token, String packageName, String receiverClassName, Context context) {
        NfcPayment p = getInstance(context);
        p.token = token;
        p.packageName = packageName;
        p.receiverClassName = receiverClassName;
        workAllowed = true;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    /** Test code only: the result the next terminal touch reports. */
    public static void setTerminalResultForTests(int code) {
        terminalResult = code;
    }

    /** The token to present to a terminal, or null when no payment is armed. */
    public static String armedToken() {
        NfcPayment p = instance;
        return (p != null && workAllowed) ? p.token : null;
    }

    /** A terminal read the token: report the outcome to the app's receiver. */
    public static void reportTouch(Context context) {
        NfcPayment p = instance;
        if (p == null || p.receiverClassName == null) return;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(p.packageName, p.receiverClassName));
        intent.putExtra(EXTRA_RESULT_CODE, terminalResult);
        context.sendBroadcast(intent);
    }
}
