package app.measurement;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class BundleUtils {
    /**
     * A missing key or a null value returns the default t. A stored value of cls or a subclass is
     * returned; any other type throws IllegalStateException.
     */
    public static <T> T getBundleValue(@NonNull Bundle bundle, String str, Class<T> cls, T t) {
        Object obj = bundle.get(str);
        if (obj == null) {
            return t;
        }
        if (cls.isAssignableFrom(obj.getClass())) {
            return (T) obj;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", str, cls.getCanonicalName(), obj.getClass().getCanonicalName()));
    }

    public static void putBundleValue(@NonNull Bundle bundle, @NonNull Object obj) {
        // Only Double and Long keep a numeric type under "value". Anything else is stored as its
        // toString, so Integer 5 becomes "5".
        if (obj instanceof Double) {
            bundle.putDouble("value", ((Double) obj).doubleValue());
        } else if (obj instanceof Long) {
            bundle.putLong("value", ((Long) obj).longValue());
        } else {
            bundle.putString("value", obj.toString());
        }
    }
}
