/*
 * Authorization processing modes, each with a display label and an int key exposed through Keyed;
 * the keys are 0, 2 and 4, not the ordinals.
 */
package payment;

public enum AuthorizationProcessing implements Keyed {

    NORMAL(0, "Normal"),
    BY_ISSUER(2, "By issuer"),
    BY_ISSUER_WIHOUT_BI_AGREEMENT(4, "By issuer unless explicit bilateral agreement applies");

    public final int key;
    public final String label;

    AuthorizationProcessing(final int key, final String label) {
        this.key = key;
        this.label = label;
    }

    /**
     * Builds a new array on each call, in declaration order, so callers may change it without
     * affecting others.
     */
    public static AuthorizationProcessing[] allValues() {
        return new AuthorizationProcessing[]{NORMAL, BY_ISSUER, BY_ISSUER_WIHOUT_BI_AGREEMENT};
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public int getKey() {
        return this.key;
    }
}
