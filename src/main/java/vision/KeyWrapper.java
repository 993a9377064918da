/*
 * Final class with no fields whose only members override equals and hashCode.
 */
package vision;

import androidx.annotation.Nullable;

public final class KeyWrapper {
    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
