/*
 * Carries a QR payment: the amount as a decimal string, the key and terminal id as given, the time
 * formatted by AmountFormatter when the constructor runs, and the position narrowed from double to
 * float in a LatLonRaw.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.data.dto.LatLonRaw;
import com.garratro.billet.commonlib.utils.AmountFormatter;

import java.util.Date;

@Keep
public class RequestQrPayMpesa {
    String key, terminalId, terminalDate;
    String amount;
    LatLonRaw latlon;

    public RequestQrPayMpesa(long amount, String key, String terminalId, double lat, double lon) {
        this.amount = "" + amount;
        this.terminalId = terminalId;
        this.key = key;
        this.terminalDate = AmountFormatter.formatDateTime(new Date());
        this.latlon = new LatLonRaw((float) lat, (float) lon);
    }
}
