/*
 * Request body for a subscription purchase, built once from a FareBase plus tag, account and
 * optional city ids, then serialized by Gson under the @SerializedName keys. The constructor wraps
 * each numeric id in its own small object whose id is the decimal string of the number. It turns
 * the fare into one FareBody holding exactly one prepaid-expiry rule.
 */
package com.garratro.billet.clientv2.data.fares;

import androidx.annotation.NonNull;

import com.garratro.billet.clientv2.domain.fares.FareBase;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.annotation.Nullable;

public class PurchasedSubscriptionBody {

    @SerializedName("idtag")
            @Expose
    TagIdBody idTag;
    @SerializedName("account")
            @Expose
    AccountBody account;
    @SerializedName("fare")
            @Expose
    FareBody fare;
    @SerializedName("cities")
            @Expose

    @Nullable
    List<CityBody> cities;



    public PurchasedSubscriptionBody(FareBase fare, long tagId, long accountId, @Nullable List<Long> cityIds) {
        idTag = new TagIdBody(tagId);
        account = new AccountBody(accountId);
        this.fare = new FareBody(fare);
        // A null cityIds leaves cities null, while an empty list gives an empty cities array.
        if (cityIds == null) {
            cities = null;
        } else {
            cities = new ArrayList<>();
            for (Long cityId : cityIds) {
                // Each Long is unboxed for CityBody, so a null element throws
                // NullPointerException.
                cities.add(new CityBody(cityId));
            }
        }

    }

    public static class TagIdBody {
        @SerializedName("id")
                @Expose
        String id;

        public TagIdBody(long tagId) {
            // Decimal text of the id, for example tagId 42 becomes "42".
            this.id = "" + tagId;
        }
    }

    public static class AccountBody {
        @SerializedName("id")
                @Expose
        String id;

        public AccountBody(long accountId) {
            this.id = "" + accountId;
        }
    }

    public static class CityBody {
        @SerializedName("id")
                @Expose
        String id;

        public CityBody(long id) {
            this.id = "" + id;
        }
    }

    public static class FareBody {
        @SerializedName("id")
                @Expose
        String id;
            @SerializedName("fareRules")
                    @Expose
        List<FareRuleBody> fareRules;

        public FareBody(@NonNull FareBase fareBase) {
            this.id = "" + fareBase.getId();
            // An immutable one-element list, so fareRules always holds exactly this one rule.
            fareRules = Collections.singletonList(new FareRuleBody(fareBase));
        }
    }

    public static class FareRuleBody {
        @SerializedName("ruleId")
                @Expose
        String ruleId;
        @SerializedName("value1")
                @Expose
        String value1;
        @SerializedName("value2")
                @Expose
        String value2;

        /**
         * Copies the prepaid expiry rule id and its two values from the fare unchanged.
         */
        public FareRuleBody(@NonNull FareBase fareBase) {
            this.ruleId = fareBase.getPrepaidExpiryRuleId();
            this.value1 = fareBase.getPrepaidExpiryValue1();
            this.value2 = fareBase.getPrepaidExpiryValue2();
        }
    }
}
