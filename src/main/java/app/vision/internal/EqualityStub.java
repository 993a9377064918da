/*
 * Declares a final class whose only members override equals and hashCode from Object.
 */
package app.vision.internal;

public final class EqualityStub {
    @Override // java.lang.Object
    public final boolean equals(@markers.Nullable2 Object obj) {
        throw null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        throw null;
    }
}
