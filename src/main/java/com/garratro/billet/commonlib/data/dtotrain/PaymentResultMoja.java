/*
 * Holds a payment reply shaped as data.attributes.params and exposes its balance and description
 * as strings.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Keep;

@Keep
public class PaymentResultMoja {
    Data data;

    public String getBalance() {
        // Each level of the chain is checked, so a missing level at any depth gives an empty
        // string instead of a NullPointerException.
        if(data == null || data.attributes == null || data.attributes.params == null
                || data.attributes.params.ext_balance == null)
            return "";
        return data.attributes.params.ext_balance;
    }

    public String getDescription() {
        if(data == null || data.attributes == null || data.attributes.description == null)
            return "";
        return data.attributes.description;
    }

    @Keep
    static class Data {
        String type;
        Attributes attributes;
    }

    @Keep
    static class Attributes {
        String id;
        String status;
        String description;
        Params params;
    }

    @Keep
    static class Params {
        String ext_balance;
        String throwException;
    }
}
