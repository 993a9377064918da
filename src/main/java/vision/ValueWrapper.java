/*
 * Holder of one WrappedValue copied from a ValueWrapperBuilder; the tag argument is ignored.
 * equals compares the wrapped values with ObjectUtils.equal. hashCode hashes a one-element array
 * holding the value, which Arrays.hashCode accepts even when the value is null.
 */
package vision;

import annotation.Nullable2;
import app.signin.ObjectUtils;
import java.util.Arrays;

public final class ValueWrapper {
    public final WrappedValue value;

    public ValueWrapper(ValueWrapperBuilder builder, ValueWrapperTag tag) {
        value = builder.value;
    }

    @VisibilityTag(level = 1)
    @Nullable2
    public final WrappedValue getValue() {
        return value;
    }

    @Override
    public final boolean equals(@Nullable2 Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ValueWrapper)) {
            return false;
        }
        ValueWrapper valueWrapper = (ValueWrapper) obj;
        return ObjectUtils.equal(value, valueWrapper.value);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{value});
    }
}
