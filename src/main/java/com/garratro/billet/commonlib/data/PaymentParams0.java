/*
 * Holds payment gateway parameters as strings, each named after the query key it comes from.
 * fromUrl fills them from a URL's query, and getParams turns the non-null ones back into an
 * encoded query string. The Parcel constructor and writeToParcel move them through a Parcel in one
 * fixed order. The same 23 names appear in all four places, so adding a parameter means updating
 * each of them.
 */
package com.garratro.billet.commonlib.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.utils.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@Keep
public class PaymentParams0 implements Parcelable {
    /**
     * Field names match the query keys exactly, including case, and getParams uses the same
     * spellings as its keys.
     */
    public String CURRENCY;
    public String RC;
    public String ORDER;
    public String TERMINAL;
    public String ACTION;
    public String AMOUNT;
    public String TIMESTAMP;
    public String APPROVAL;
    public String P_SIGN;
    public String TRTYPE;
    public String INT_REF;
    public String NONCE;
    public String RRN;
    public String MERCH_ADDRESS;
    public String EMAIL;
    public String MERCH_NAME;
    public String LANG;
    public String DESC;
    public String MERCHANT;
    public String MERCH_URL;
    public String MERCH_GMT;
    public String COUNTRY;
    public String BACKREF;

    /**
     * Leaves every field null; fromUrl starts from this and then assigns each field.
     */
    public PaymentParams0() {
    }

    /**
     * Reads the 23 strings in exactly the order writeToParcel writes them; a mismatch shifts every
     * value that follows.
     */
    protected PaymentParams0(Parcel in) {
        CURRENCY = in.readString();
        RC = in.readString();
        ORDER = in.readString();
        TERMINAL = in.readString();
        ACTION = in.readString();
        AMOUNT = in.readString();
        TIMESTAMP = in.readString();
        APPROVAL = in.readString();
        P_SIGN = in.readString();
        TRTYPE = in.readString();
        INT_REF = in.readString();
        NONCE = in.readString();
        RRN = in.readString();
        MERCH_ADDRESS = in.readString();
        EMAIL = in.readString();
        MERCH_NAME = in.readString();
        LANG = in.readString();
        DESC = in.readString();
        MERCHANT = in.readString();
        MERCH_URL = in.readString();
        MERCH_GMT = in.readString();
        COUNTRY = in.readString();
        BACKREF = in.readString();
    }

    public static final Creator<PaymentParams0> CREATOR = new Creator<PaymentParams0>() {
        @Override
        public PaymentParams0 createFromParcel(Parcel in) {
            return new PaymentParams0(in);
        }

        @Override
        public PaymentParams0[] newArray(int size) {
            return new PaymentParams0[size];
        }
    };

    /**
     * getQueryParameter decodes each value, returns the first value when a key repeats, and
     * returns null when a key is absent, so a missing parameter leaves its field null. For
     * example, a URL ending in ?ORDER=42&RC=00 sets ORDER to "42" and RC to "00" and leaves the
     * rest null.
     */
    public static PaymentParams0 fromUrl(String url) {
        Uri uri = Uri.parse(url);
        PaymentParams0 params = new PaymentParams0();
        params.CURRENCY = uri.getQueryParameter("CURRENCY");
        params.RC = uri.getQueryParameter("RC");
        params.ORDER = uri.getQueryParameter("ORDER");
        params.TERMINAL = uri.getQueryParameter("TERMINAL");
        params.ACTION = uri.getQueryParameter("ACTION");
        params.AMOUNT = uri.getQueryParameter("AMOUNT");
        params.TIMESTAMP = uri.getQueryParameter("TIMESTAMP");
        params.APPROVAL = uri.getQueryParameter("APPROVAL");
        params.P_SIGN = uri.getQueryParameter("P_SIGN");
        params.TRTYPE = uri.getQueryParameter("TRTYPE");
        params.INT_REF = uri.getQueryParameter("INT_REF");
        params.NONCE = uri.getQueryParameter("NONCE");
        params.RRN = uri.getQueryParameter("RRN");
        params.MERCH_ADDRESS = uri.getQueryParameter("MERCH_ADDRESS");
        params.EMAIL = uri.getQueryParameter("EMAIL");
        params.MERCH_NAME = uri.getQueryParameter("MERCH_NAME");
        params.LANG = uri.getQueryParameter("LANG");
        params.DESC = uri.getQueryParameter("DESC");
        params.MERCHANT = uri.getQueryParameter("MERCHANT");
        params.MERCH_URL = uri.getQueryParameter("MERCH_URL");
        params.MERCH_GMT = uri.getQueryParameter("MERCH_GMT");
        params.COUNTRY = uri.getQueryParameter("COUNTRY");
        params.BACKREF = uri.getQueryParameter("BACKREF");
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds KEY=value pairs from the non-null fields, with each value UTF-8 URL-encoded by add.
     * Pair order follows HashMap iteration rather than field order. For example, with only ORDER
     * "42" and DESC "a b" set, the result holds ORDER=42 and DESC=a+b in either order.
     */
    public String getParams() {
        Map<String, String> map = new HashMap<>();
        add(map, "CURRENCY", CURRENCY);
        add(map, "RC", RC);
        add(map, "ORDER", ORDER);
        add(map, "TERMINAL", TERMINAL);
        add(map, "ACTION", ACTION);
        add(map, "AMOUNT", AMOUNT);
        add(map, "TIMESTAMP", TIMESTAMP);
        add(map, "APPROVAL", APPROVAL);
        add(map, "P_SIGN", P_SIGN);
        add(map, "TRTYPE", TRTYPE);
        add(map, "INT_REF", INT_REF);
        add(map, "NONCE", NONCE);
        add(map, "RRN", RRN);
        add(map, "MERCH_ADDRESS", MERCH_ADDRESS);
        add(map, "EMAIL", EMAIL);
        add(map, "MERCH_NAME", MERCH_NAME);
        add(map, "LANG", LANG);
        add(map, "DESC", DESC);
        add(map, "MERCHANT", MERCHANT);
        add(map, "MERCH_URL", MERCH_URL);
        add(map, "MERCH_GMT", MERCH_GMT);
        add(map, "COUNTRY", COUNTRY);
        add(map, "BACKREF", BACKREF);

        // The separator goes before every pair except the first, so there is no leading or
        // trailing "&", and all-null fields give an empty string.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Null values are skipped and produce no pair. If encoding throws, the exception is logged and
     * the key is left out rather than sent unencoded.
     */
    private void add(Map<String, String> map, String key, String value) {
        if (value != null) {
            try {
                map.put(key, URLEncoder.encode(value, StandardCharsets.UTF_8.name()));
            } catch (UnsupportedEncodingException io) {
                AuditEvent.logException(io);
                ViewUtils.logError(io);
            }
        }
    }

    /**
     * The write order must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CURRENCY);
        dest.writeString(RC);
        dest.writeString(ORDER);
        dest.writeString(TERMINAL);
        dest.writeString(ACTION);
        dest.writeString(AMOUNT);
        dest.writeString(TIMESTAMP);
        dest.writeString(APPROVAL);
        dest.writeString(P_SIGN);
        dest.writeString(TRTYPE);
        dest.writeString(INT_REF);
        dest.writeString(NONCE);
        dest.writeString(RRN);
        dest.writeString(MERCH_ADDRESS);
        dest.writeString(EMAIL);
        dest.writeString(MERCH_NAME);
        dest.writeString(LANG);
        dest.writeString(DESC);
        dest.writeString(MERCHANT);
        dest.writeString(MERCH_URL);
        dest.writeString(MERCH_GMT);
        dest.writeString(COUNTRY);
        dest.writeString(BACKREF);
    }
}
