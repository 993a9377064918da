/*
 * Builds a fare purchase request from a fare, an NFC tag and an account. Each input is reduced to
 * a nested object that holds its id as a string. The fare also gets a single period rule, and its
 * start and end dates are formatted through AmountFormatter.
 */
package com.garratro.billet.commonlib.data.dto;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.AmountFormatter;

import java.util.Collections;
import java.util.List;

@Keep
public class PurchaseFareRequest {

    @Keep
    public static class IdTag {
        String id;
        /**
         * The name is never set, so it always stays null.
         */
        String name = null;

        IdTag(NfcTag nfcTag) {
            this.id = "" + nfcTag.getId();
        }
    }

    @Keep
    static class IdAccount {
        String id;

        IdAccount(Account account) {
            this.id = "" + account.getId();
        }
    }

    @Keep
    static class IdFare {
        String id;
        List<IdRule> fareRules;

        IdFare(Fare fare) {
            this.id = "" + fare.getId();
            IdRule idRule = new IdRule(fare);
            // Each fare carries exactly one rule, held in an immutable single-element list.
            this.fareRules = Collections.singletonList(idRule);
        }
    }

    @Keep
    static class IdRule {
        String ruleId;
        String value1;
        String value2;

        IdRule(Fare fare) {
            this.ruleId = fare.getPeriodRuleIdName();
            // For the DATE, MINUTE and HOUR period types, value1 is the fare's dateAmountValue.
            // For any other type it is "CURRENT" when isCurrentPeriod is true and "NEXT"
            // otherwise.
            this.value1 = "DATE".equals(fare.getPeriodType()) || "MINUTE".equals(fare.getPeriodType()) || "HOUR".equals(fare.getPeriodType()) ? fare.dateAmountValue : fare.isCurrentPeriod() ? "CURRENT" : "NEXT";
            this.value2 = fare.getPeriodType();
        }
    }

    IdTag idtag;
	IdAccount account;
	IdFare fare;
    String startDate;
    String expiryDate;

	public PurchaseFareRequest(Fare fare, NfcTag nfcTag, Account account) {
		idtag = new IdTag(nfcTag);
		this.account = new IdAccount(account);
		this.fare = new IdFare(fare);
		this.startDate = AmountFormatter.formatDate(fare.getStartDate());
		this.expiryDate = AmountFormatter.formatDate(fare.getEndDate());
	}
}
