package vision;

import annotation.Nullable2;

/**
 * equals and hashCode are declared together and must change as a pair.
 */
public final class KeyWrapper {
    @Override
    public final boolean equals(@Nullable2 Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
