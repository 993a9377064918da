/*
 * Holds five text fields and two optional BoundsHolder references. The strings start empty, so
 * their getters never return null for an unset field. The corner and bounds getters substitute
 * BoundsHolder's default instance when their field is null. One shared default is built at class
 * load and passed to n3_2.t, and z hands out new instances, a builder or that default.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d5_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u4_2;

public final class BarcodeInfo
extends n3_2
implements u4_2 {
    private static final BarcodeInfo DEFAULT_INSTANCE = new BarcodeInfo();
    /**
     * Null until set. getCorners is the only shown reader, and it replaces a missing value with
     * the default holder.
     */
    private BoundsHolder cornersOrNull;
    private BoundsHolder boundsOrNull;
    private int bitField0;
    private String displayValue = "";
    private String rawValue = "";
    private String format = "";
    private String hint = "";
    private String displayName = "";

    public final BoundsHolder getCorners() {
        BoundsHolder boundsHolder = this.cornersOrNull;
        // Example: with cornersOrNull null this returns BoundsHolder.getDefaultInstanceForType();
        // once a holder is stored, that same object comes back.
        return boundsHolder == null ? BoundsHolder.getDefaultInstanceForType() : boundsHolder;
    }

    /**
     * @return the bounds, or the default bounds if none are set.
     */
    public final BoundsHolder getBounds() {
        BoundsHolder boundsHolder = this.boundsOrNull;
        return boundsHolder == null ? BoundsHolder.getDefaultInstanceForType() : boundsHolder;
    }

    public final String getDisplayValue() {
        return this.displayValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getHint() {
        return this.hint;
    }

    public static BarcodeInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance; both names yield DEFAULT_INSTANCE.
     */
    public static BarcodeInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    @Override
    public final Object z(int method, Object arg0, Object arg1) {
        // Method 1 always answers 1, 4 makes an empty BarcodeInfo, 5 a BarcodeInfoBuilder and 6
        // the shared default. Unmatched values return null without touching any state.
        switch (method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new d5_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            }
            case 3: {
                return new BarcodeInfo();
            }
            case 4: {
                return new BarcodeInfoBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    static {
        n3_2.t(BarcodeInfo.class, DEFAULT_INSTANCE);
    }
}
