/*
 * Builds a 3DS top-up request for a payment method. The constructor sets the URLs, the
 * "TOPUP_BY_THREEDS" action, the amount as a string and the method, and then chooses an idtag or
 * an account as the target.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.ViewUtils;

@Keep
public class Request3DsHyperPayCheck {
    String url;
    String failUrl;
    String actionType;
    Event event;
    PaymentParams paymentParams;
    Idtag idtag;
    Account account;

    public Request3DsHyperPayCheck(String paymentType, int amount, long accountId, long transportKey) {
        this.url = ViewUtils.getUrl();
        this.failUrl = ViewUtils.getFailUrl();
        this.actionType = "TOPUP_BY_THREEDS";
        event = new Event();
        event.amount = amount + "";
        paymentParams = new PaymentParams();
        paymentParams.paymentMethod = paymentType;
        // A positive transportKey selects the idtag and leaves account null; zero or a negative
        // value uses accountId instead, so only one target is set. For example, transportKey 0
        // with accountId 77 gives account.id "77".
        if (transportKey > 0) {
            idtag = new Idtag(transportKey);
        } else {
            account = new Account(accountId);
        }
    }

    @Keep
    static class Event {
        String amount;
    }

    @Keep
    static class PaymentParams {
        String paymentMethod;
    }

    @Keep
    static class Idtag {
        String key = "0";
        IdtagId idtag;

        Idtag(long idTag) {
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

    @Keep
    static class Account {
        String id;

        Account(long accountId) {
            id = accountId + "";
        }
    }
}
