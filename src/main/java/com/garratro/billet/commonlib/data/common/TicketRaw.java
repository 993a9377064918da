/*
 * Mirrors a ticket and turns its validity period and remaining units into a remaining percentage.
 * getRemainingPercent returns 0 to 100, the marker 101 before the start, -1 after expiry, or null
 * when nothing can be computed. getPercentDisplay turns such a value into text, showing 101 as
 * "100%" and -1 as "---".
 */
package com.garratro.billet.commonlib.data.common;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.AmountFormatter;

import java.util.Date;

@Keep
public class TicketRaw {
    public long id;
    public int status;
    public FareRaw fare;
    public String startDate;
    public String expiryDate;
    public String createdDate;
    public int units;
    public TagRaw idtag;

    public int getFareUnits(){
        return fare==null?0:fare.getUnits();
    }

    public String getPercentDisplay(Integer remainingPercent){
        if (remainingPercent==null) return "-";
        if (remainingPercent>100) return "100%";
        if (remainingPercent<0) return "---";
        return remainingPercent +"%";
    }

    public Integer getRemainingPercent() {
        Integer remainingPercent = null;
        // units are only taken into account while the ticket is within its validity period
        boolean checkUnits = true;
        // If either date is missing or fails to parse, the date part leaves null behind and the
        // units check still runs. When now equals start or end exactly, no branch matches either.
        if (startDate != null && expiryDate != null) {
            try {
                long start = AmountFormatter.parseDate(startDate).getTime();
                long end = AmountFormatter.parseDate(expiryDate).getTime();
                long now = new Date().getTime();
                if (now > start && now < end) {
                    // Share of the period still ahead: with start at day 0, end at day 100 and now
                    // at day 25 this is 75 / 1 = 75.
                    remainingPercent = (int) Math.round((end - now) / ((end - start) / 100.));
                    remainingPercent = Math.min(Math.max(remainingPercent, 0), 100);
                } else if (now < start) {
                    remainingPercent = 101;//not started yet
                    checkUnits = false;
                } else if (now > end) {
                    remainingPercent = -1;//already expired
                    checkUnits = false;
                }

            } catch (Exception ex) { /* NOP */ }
        }
        // Only value1 of the first PREPAID_UNITS rule counts, and the smaller percentage wins: 3
        // units out of 10 gives 30, so a 75 from the dates becomes 30. A zero or unparsable
        // maximum leaves the date result unchanged.
        if (checkUnits && fare != null && fare.fareRules != null && fare.fareRules.size() > 0) {
            for (FareRaw.FareRule fr : fare.fareRules) {
                if ("PREPAID_UNITS".equals(fr.ruleId)) {
                    try {
                        double maxFareRuleVal = Integer.parseInt(fr.value1);
                        if (maxFareRuleVal > 0) {
                            int percentUnitsRemaining = (int) Math.round(units / (maxFareRuleVal / 100.));
                            percentUnitsRemaining = Math.min(Math.max(percentUnitsRemaining, 0), 100);
                            if (remainingPercent == null || percentUnitsRemaining < remainingPercent)
                                remainingPercent = percentUnitsRemaining;
                        }
                    } catch (Exception ex) { /*NOP*/ }
                    break;
                }
            }
        }
        return remainingPercent;
    }
}
