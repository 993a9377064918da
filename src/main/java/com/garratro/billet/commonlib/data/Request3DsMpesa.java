/*
 * Builds a 3DS top-up request whose idtag uses the phone number as its key and transportKey, as a
 * decimal string, as its id. The amount is also stored as a string, so 1500 becomes "1500".
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.ViewUtils;

@Keep
public class Request3DsMpesa {
    String url;
    String failUrl;
    String actionType;
    Event event;
    Idtag idtag;

    public Request3DsMpesa(long amount, String phoneNumber, long transportKey) {
        this.url = ViewUtils.getUrl();
        this.failUrl = ViewUtils.getFailUrl();
        this.actionType = "TOPUP_BY_THREEDS";
        event = new Event();
        event.amount = amount + "";
        idtag = new Idtag(phoneNumber, transportKey);
    }

    @Keep
    static class Event {
        String amount;
    }

    @Keep
    static class Idtag {
        String key;
        IdtagId idtag;

        /**
         * Unlike the fixed "0" in Request3DsHyperPayCheck, key here is whatever the caller passes.
         */
        Idtag(String key, long idTag) {
            this.key = key;
            idtag = new IdtagId(idTag);
        }
    }

    @Keep
    static class IdtagId {
        String id;

        IdtagId(long idTag) {
            id = idTag + "";
        }
    }
}
