/*
 * Builds a top-up request with the fixed action type "TOPUP_BY_THREEDS", the tag id nested two
 * levels deep under a constant key of "0", the amount, and the return and fail URLs, which are
 * read from ViewUtils when the constructor runs.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.ViewUtils;

@Keep
public class RequestTopupVictoria {
    Idtag idtag;
    String actionType;
    Event event;
    String url;
    String failUrl;

    public RequestTopupVictoria(long tagId, double amount) {
        this.idtag = new Idtag(tagId);
        this.actionType = "TOPUP_BY_THREEDS";
        this.event = new Event(amount);
        this.url = ViewUtils.getReturnUrl();
        this.failUrl = ViewUtils.getFailUrl();
    }

    @Keep
    static class Idtag {
        String key = "0";
        IdtagId idtag;

        Idtag(long tagId) {
            this.idtag = new IdtagId(tagId);
        }
    }

    @Keep
    static class IdtagId {
        String id;

        IdtagId(long tagId) {
            this.id = "" + tagId;
        }
    }

    @Keep
    static class Event {
        String amount;

        Event(double amount) {
            // The cast truncates toward zero, so 99.9 is sent as "99" and -1.5 as "-1".
            this.amount = "" + ((int) amount);
        }
    }
}
