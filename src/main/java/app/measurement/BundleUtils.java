package app.measurement;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class BundleUtils {
    /**
     * A missing key or a null value returns defaultValue. A stored value of type or a subclass is
     * returned; any other type throws IllegalStateException.
     */
    public static <T> T getBundleValue(@NonNull Bundle bundle, String key, Class<T> type, T defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (type.isAssignableFrom(value.getClass())) {
            return (T) value;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, type.getCanonicalName(), value.getClass().getCanonicalName()));
    }

    public static void putBundleValue(@NonNull Bundle bundle, @NonNull Object value) {
        // Only Double and Long keep a numeric type under "value". Anything else is stored as its
        // toString, so Integer 5 becomes "5".
        if (value instanceof Double) {
            bundle.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value", ((Long) value).longValue());
        } else {
            bundle.putString("value", value.toString());
        }
    }
}
