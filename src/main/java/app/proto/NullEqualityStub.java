/*
 * Overrides equals and hashCode so that each call throws a NullPointerException.
 */
package app.proto;

public final class NullEqualityStub {
    @Override
    public final boolean equals(@androidx.annotation.Nullable Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
