/*
 * Immutable EventContext holding an optional pseudonymous id and two optional byte arrays, built
 * through the nested Builder that EventContext.newBuilder returns. Builder setters store a value
 * and return the builder for chaining, and build passes whatever was set, possibly nothing, to the
 * constructor. equals and hashCode compare and hash the arrays by content through Arrays. Two
 * contexts with separately allocated but identical arrays are therefore equal and hash alike.
 */
package transport.event;

import java.util.Arrays;

import m.p0_2;

public final class AutoEventContext extends EventContext {
    public final byte[] experimentIdsClear;
    public final byte[] experimentIdsEncrypted;
    public final String pseudonymousId;

    public static final class Builder extends EventContext.Builder {
        public byte[] experimentIdsClear;
        public byte[] experimentIdsEncrypted;
        public String pseudonymousId;

        public Builder() {
            super(0);
        }

        @Override
        public EventContext build() {
            // Unset fields stay null, so build with no setters called yields a context whose three
            // values are all null.
            return new AutoEventContext(this.pseudonymousId, this.experimentIdsClear, this.experimentIdsEncrypted);
        }

        @Override
        public EventContext.Builder setExperimentIdsClear(byte[] experimentIdsClear) {
            this.experimentIdsClear = experimentIdsClear;
            return this;
        }

        @Override
        public EventContext.Builder setExperimentIdsEncrypted(byte[] experimentIdsEncrypted) {
            this.experimentIdsEncrypted = experimentIdsEncrypted;
            return this;
        }

        @Override
        public EventContext.Builder setPseudonymousId(String pseudonymousId) {
            this.pseudonymousId = pseudonymousId;
            return this;
        }

        public Builder(int i) {
            super(0);
        }
    }

    public AutoEventContext(@p0_2 String pseudonymousId, @p0_2 byte[] experimentIdsClear, @p0_2 byte[] experimentIdsEncrypted) {
        // Arrays are stored as passed, with no copy, so later changes to the caller's array change
        // this context's equality and hash.
        this.pseudonymousId = pseudonymousId;
        this.experimentIdsClear = experimentIdsClear;
        this.experimentIdsEncrypted = experimentIdsEncrypted;
    }

    @Override
    @p0_2
    public byte[] getExperimentIdsClear() {
        // Returns the stored array itself, so changes a caller makes to it show up in this
        // context.
        return this.experimentIdsClear;
    }

    @Override
    @p0_2
    public byte[] getExperimentIdsEncrypted() {
        return this.experimentIdsEncrypted;
    }

    @Override
    @p0_2
    public String getPseudonymousId() {
        return this.pseudonymousId;
    }

    @Override
    public boolean equals(Object obj) {
        byte[] otherClear;
        byte[] otherEncrypted;
        if (obj != this) {
            if (obj instanceof EventContext) {
                EventContext eventContext = (EventContext) obj;
                String str = this.pseudonymousId;
                if (str == null ? eventContext.getPseudonymousId() == null : str.equals(eventContext.getPseudonymousId())) {
                    byte[] ownClear = this.experimentIdsClear;
                    // Another AutoEventContext's array is read directly from its field; any other
                    // EventContext goes through its getter.
                    if (eventContext instanceof AutoEventContext) {
                        otherClear = ((AutoEventContext) eventContext).experimentIdsClear;
                    } else {
                        otherClear = eventContext.getExperimentIdsClear();
                    }
                    // Arrays.equals treats two null arrays as equal, but a null array and an empty
                    // one as different.
                    if (Arrays.equals(ownClear, otherClear)) {
                        byte[] ownEncrypted = this.experimentIdsEncrypted;
                        if (eventContext instanceof AutoEventContext) {
                            otherEncrypted = ((AutoEventContext) eventContext).experimentIdsEncrypted;
                        } else {
                            otherEncrypted = eventContext.getExperimentIdsEncrypted();
                        }
                        if (Arrays.equals(ownEncrypted, otherEncrypted)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.pseudonymousId;
        // Arrays.hashCode gives 0 for a null array, and a null id contributes 0 before the first
        // XOR with 1000003.
        return (((((str == null ? 0 : str.hashCode()) ^ 1000003) * 1000003) ^ Arrays.hashCode(this.experimentIdsClear)) * 1000003) ^ Arrays.hashCode(this.experimentIdsEncrypted);
    }

    @Override
    public String toString() {
        // Arrays.toString renders the byte contents and prints "null" for an absent array.
        return "EventContext{pseudonymousId=" + this.pseudonymousId + ", experimentIdsClear=" + Arrays.toString(this.experimentIdsClear) + ", experimentIdsEncrypted=" + Arrays.toString(this.experimentIdsEncrypted) + "}";
    }
}
