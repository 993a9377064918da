package app.proto;

import nullness.Nullable2;

/**
 * Registered in ProtoConfigurator with Record91Encoder as its encoder.
 */
public final class CacheKey {
    @Override
    public final boolean equals(@Nullable2 Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
