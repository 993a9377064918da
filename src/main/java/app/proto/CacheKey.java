package app.proto;

import androidx.annotation.Nullable;

/**
 * Overrides equals and hashCode; ProtoConfigurator registers Record91Encoder for this class.
 */
public final class CacheKey {
    @Override
    public final boolean equals(@Nullable Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
