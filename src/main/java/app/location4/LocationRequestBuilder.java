/*
 * Collects an interval and builds a BuiltLocationRequest from it. setIntervalMillis must be called
 * with a non-negative value before build, which fills every other constructor argument with fixed
 * values.
 */
package app.location4;

import app.signin.PublicApi;
import app.signin.Preconditions;

/**
 * Builds a {@link BuiltLocationRequest} from an interval.
 */
@PublicApi
public final class LocationRequestBuilder {

    /**
     * Long.MIN_VALUE marks the interval as unset; the setter rejects negatives, so a set value can
     * never equal it.
     */
    public long intervalMillis = Long.MIN_VALUE;

    public final LocationRequestBuilder setIntervalMillis(long intervalMillis) {
        Preconditions.checkArgument(intervalMillis >= 0, "intervalMillis can't be negative.");
        this.intervalMillis = intervalMillis;
        return this;
    }

    public final BuiltLocationRequest build() {
        // Calling build before setIntervalMillis fails here with the state check.
        Preconditions.checkState(intervalMillis != Long.MIN_VALUE, "Must set intervalMillis.");
        return new BuiltLocationRequest(intervalMillis, true, null, null, null, false, null, 0L, null);
    }
}
