/*
 * Mirrors a fare and its rules, with a helper that reads the prepaid unit count.
 */
package com.garratro.billet.commonlib.data.common;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FareRaw {
    public String shortName;
    public String id;
    public String description;
    public String name;
    public Boolean active;
    public List<FareRule> fareRules;
    /**
     * Returns value1 of the first rule whose ruleId is "PREPAID_UNITS", so "10" gives 10. A null
     * rule list, no such rule or an unparsable value such as "ten" each give 0, because the
     * exceptions are swallowed.
     */
    public int getUnits() {
        try {
            for (FareRule fr : fareRules)
                if ("PREPAID_UNITS".equals(fr.ruleId))
                    return Integer.parseInt(fr.value1);
        } catch (Exception ex) { /*NOP*/ }
        return 0;
    }
    @Keep
    public static class FareRule {
        public String id;
        public String ruleId;
        public String value1;
        public String value2;
    }
}
