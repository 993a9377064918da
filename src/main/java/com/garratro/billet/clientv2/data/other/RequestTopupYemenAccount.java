/*
 * Holds a top-up request. The constructor copies both redirect URLs from AppConfig and sets a
 * fixed action type. It wraps the username, the amount and the account id in small nested objects,
 * turning the two numbers into strings.
 */
package com.garratro.billet.clientv2.data.other;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.auth.AppConfig;

import text.StringConcat;

@Keep
public class RequestTopupYemenAccount {
    String url;
    String failUrl;
    IdTag idtag;
    AmountEvent event;
    String actionType;
    AccountRef account;

    public RequestTopupYemenAccount(long amountCents, @NonNull String username, long accountId, @NonNull AppConfig config) {
        this.url = config.topupUrl();
        this.failUrl = config.topupFailUrl();
        this.idtag = new IdTag(username);
        this.event = new AmountEvent(amountCents);
        // Fixed action type, the same for every instance.
        this.actionType = "TOPUP_BY_THREEDS";
        this.account = new AccountRef(accountId);
    }

    public static class IdTag {
        public String username;

        public IdTag(String username) {
            this.username = username;
        }
    }

    public static class AmountEvent {
        public String amount;

        public AmountEvent(long amountCents) {
            // The amount in cents is handed to StringConcat.concat with an empty prefix; it is not
            // divided by 100 here.
            this.amount = StringConcat.concat("", amountCents);
        }
    }

    public static class AccountRef {
        public String accountId;

        public AccountRef(long accountId) {
            this.accountId = StringConcat.concat("", accountId);
        }
    }
}
