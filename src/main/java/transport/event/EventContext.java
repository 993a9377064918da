/*
 * Abstract context with an optional pseudonymous id and two optional byte arrays. newBuilder is
 * the entry point and always returns an AutoEventContext builder, whose build yields an
 * AutoEventContext.
 */
package transport.event;

import androidx.annotation.NonNull;

import m.p0_2;

@hq.c_2
public abstract class EventContext {

    @hq.c_2.a_2
    public static abstract class Builder {
        public Builder() {
        }

        @NonNull
        public abstract EventContext build();

        @NonNull
        public abstract Builder setExperimentIdsClear(byte[] experimentIdsClear);

        @NonNull
        public abstract Builder setExperimentIdsEncrypted(byte[] experimentIdsEncrypted);

        @NonNull
        public abstract Builder setPseudonymousId(String pseudonymousId);

        public Builder(int i) {
        }
    }

    @p0_2
    public abstract byte[] getExperimentIdsClear();

    @p0_2
    public abstract byte[] getExperimentIdsEncrypted();

    @p0_2
    public abstract String getPseudonymousId();

    /**
     * Each call returns a fresh builder, so one context's settings never leak into another's.
     */
    public static Builder newBuilder() {
        return new AutoEventContext.Builder(0);
    }
}
