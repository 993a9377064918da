/*
 * Mirrors the reply after a card payment completes: a typed data object whose attributes describe
 * the payment. These include the account it touched, the amounts, the status and the response
 * code, with the tag id under params.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.data.common.AccountRaw;

@Keep
public class Response3DsComplete {
    public Data data;

    @Keep
    public static class Data {
        public DataAttributes attributes;
        public String type;
    }

    @Keep
    public static class DataAttributes {
        public AccountRaw account;
        public String action;
        public int actionType;
        public String amount;
        public String amountCurrency;
        public String description;
        public String ern;
        public String eventDate;
        public String id;
        public String panHash;
        public Params params;
        public String responseCode;
        public String status;
    }

    @Keep
    public static class Params {
        public String idtagId;
    }
}
