package app.proto;

import androidx.annotation.Nullable;

/**
 * Overrides equals and hashCode; ProtoConfigurator registers InferenceErrorEncoder for this class.
 */
public final class ValueKey {
    @Override
    public final boolean equals(@Nullable Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
