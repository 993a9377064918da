/*
 * Holds a raw string, a display string and a memoized flag, all set by the explicit constructor
 * rather than by field initializers. DEFAULT_INSTANCE is created through that constructor, so the
 * shared default also starts with empty strings and flag 2. z reports the flag for method 1 and
 * overwrites it with 0 or 1 for unmatched method values.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d5_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u4_2;

public final class BarcodeValue
extends n3_2
implements u4_2 {
    private static final BarcodeValue DEFAULT_INSTANCE = new BarcodeValue();
    private int bitField0;
    private byte memoizedIsInitialized;
    private String rawValue;
    private String displayValue;

    public final String getRawValue() {
        return this.rawValue;
    }

    public final String getDisplayValue() {
        return this.displayValue;
    }

    public static BarcodeValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BarcodeValue getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object z(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0: {
                return this.memoizedIsInitialized;
            }
            case 2: {
                return new d5_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 3: {
                return new BarcodeValue();
            }
            case 4: {
                return new BarcodeValueBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        // Example: z(7, null, null) sets the flag to 0 and returns null; z(1, …) then returns 0.
        this.memoizedIsInitialized = arg0 == null ? (byte)0 : 1;
        return null;
    }

    static {
        n3_2.t(BarcodeValue.class, DEFAULT_INSTANCE);
    }

    /**
     * Without these assignments both strings would be null and the flag would be 0.
     */
    public BarcodeValue() {
        this.rawValue = "";
        this.displayValue = "";
        this.memoizedIsInitialized = (byte)2;
    }
}
