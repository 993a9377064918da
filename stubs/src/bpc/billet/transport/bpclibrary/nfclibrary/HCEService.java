// Stand-in for the HCE payment library's card-emulation service, which no registry serves (see below, README).
package bpc.billet.transport.bpclibrary.nfclibrary;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;

import nfc.payment.NfcPayment;

/**
 * STAND-IN for the HCE payment library's card-emulation service. A terminal's SELECT is answered
 * with the armed token and 90 00 and the touch is reported to the app (UNPAID unless test code set
 * another result); with no armed token it answers 6A 82 (not found).
 */
public class HCEService extends HostApduService {
    private static final byte[] NOT_FOUND = {(byte) 0x6A, (byte) 0x82};

    @Override
    public byte[] processCommandApdu(byte[] apdu, Bundle extras) {
        String token = NfcPayment.armedToken();
        if (token == null || apdu == null || apdu.length < 2 || apdu[1] != (byte) 0xA4) {
            return NOT_FOUND;
        }
        byte[] body = token.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[body.length + 2];
        System.arraycopy(body, 0, out, 0, body.length);
        out[body.length] = (byte) 0x90;
        out[body.length + 1] = 0x00;
        NfcPayment.reportTouch(this);
        return out;
    }

    @Override
    public void onDeactivated(int reason) {
    }
}
