/*
 * Mirrors the reply to a card payment registration: a typed data object whose attributes give the
 * payment's amounts, dates, ids and response code, with the tag id under params. It has the same
 * shape as the completion reply but lacks the account and status fields.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

@Keep
public class Response3DsRegister {
    public Data data;

    @Keep
    public static class Data {
        public DataAttributes attributes;
        public String type;
    }

    @Keep
    public static class DataAttributes {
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
    }

    @Keep
    public static class Params {
        public String idtagId;
    }
}
