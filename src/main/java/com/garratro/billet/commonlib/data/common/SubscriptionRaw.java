/*
 * Mirrors a subscription: its merchant, its fare, its fee rate, its rules held in named fields and
 * the tags it covers, with a lookup over those tags.
 */
package com.garratro.billet.commonlib.data.common;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SubscriptionRaw {
    public Merchant merchant;
    public FareRaw fare;
    public String feeRate;
    public String feeRateCurrency;
    public FareRules fareRules;

    public List<TagRaw> idtags;
    /**
     * Compares each tag's string id with the decimal form of tagId, so 42 matches "42" but not
     * "042". A null tag list means no match.
     */
    public boolean hasTag(long tagId) {
        if (idtags != null)
            for (TagRaw t : idtags)
                if (t.id.equals("" + tagId))
                    return true;
        return false;
    }

    /**
     * Has one field per rule id, each using its own FareRule type, which is separate from
     * FareRaw.FareRule.
     */
    @Keep
    public static class FareRules {
        public FareRule FEE_RATE;
        public FareRule PREPAID_FEE_RATE;
        public FareRule PREPAID_EXPIRY;
        public FareRule PREPAID_UNITS;
        public FareRule PURCHASE;
        public FareRule QR_PAYMENT;

        @Keep
        public static class FareRule {
            public String id;
            public String ruleId;
            public String value1;
            public String value2;
        }
    }

    @Keep
    public static class Merchant {
        public String name;
        public String id;
        public String login;
    }
}
