/*
 * Holds three strings, an optional n1_2 bounds value and four separate u3_2 lists, each from its
 * own c5_2.c() call. getBoundsOrDefault replaces a null bounds with n1_2.B(), and the four list
 * getters hand out the stored lists directly. One default instance is passed to n3_2.t at class
 * load. z reports or updates a memoized flag that starts at 2.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c5_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d5_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u4_2;

import java.util.List;

public final class ScanRecord
extends n3_2
implements u4_2 {
    private static final ScanRecord DEFAULT_INSTANCE = new ScanRecord();
    /**
     * Null until set. getBoundsOrDefault is the only shown reader and supplies n1_2.B() in its
     * place.
     */
    private n1_2 bounds;
    /**
     * The fields are declared in the order A, B, D, C, unlike the getters' names, so match each
     * list to its getter by name.
     */
    private u3_2 pointsA = c5_2.c();
    private u3_2 pointsB = c5_2.c();
    private u3_2 pointsD = c5_2.c();
    private u3_2 pointsC = c5_2.c();
    private int bitField0;
    private String rawValue = "";
    private String displayValue = "";
    private String title = "";
    private byte memoizedIsInitialized = 2;

    public static ScanRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final n1_2 getBoundsOrDefault() {
        n1_2 value = this.bounds;
        return value == null ? n1_2.B() : value;
    }

    public static ScanRecord getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public final String getDisplayValue() {
        return this.displayValue;
    }

    public final List getPointsDList() {
        // Returns the field itself with no copy; the other three list getters do the same.
        return this.pointsD;
    }

    public final List getPointsBList() {
        return this.pointsB;
    }

    public final List getPointsAList() {
        return this.pointsA;
    }

    public final List getPointsCList() {
        return this.pointsC;
    }

    @Override
    public final Object z(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0: {
                return this.memoizedIsInitialized;
            }
            case 2: {
                // Among its entries the array names the r1_2, StopAttributeQueries and l1_2
                // classes. StopAttributeQueries is also the type LabelBuilder is seeded from.
                return new d5_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", r1_2.class, "", StopAttributeQueries.class, "", "", l1_2.class, ""});
            }
            case 3: {
                return new ScanRecord();
            }
            case 4: {
                return new ScanRecordBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        // Reached for method 2 and any other value without a case. A non-null arg0 sets the flag
        // to 1 and a null one sets it to 0, and case 0 returns the flag afterward.
        this.memoizedIsInitialized = arg0 == null ? (byte)0 : 1;
        return null;
    }

    static {
        n3_2.t(ScanRecord.class, DEFAULT_INSTANCE);
    }
}
