/*
 * Holds an x and y pair, with a bit mask recording which coordinates have been written. Writes go
 * through the static setXInternal and setYInternal, which PointBuilder calls on its wrapped
 * instance. newBuilder obtains that builder from the shared default's d() and casts it. z reports
 * and updates a memoized flag that starts at 2.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d5_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u4_2;

public final class Point2
extends n3_2
implements u4_2 {
    private static final Point2 DEFAULT_INSTANCE = new Point2();
    private int x;
    private int y;
    private int bitField0;
    private byte memoizedIsInitialized = 2;

    public static PointBuilder newBuilder() {
        // The cast throws ClassCastException if d() returns anything other than a PointBuilder.
        return (PointBuilder)DEFAULT_INSTANCE.d();
    }

    public final int getY() {
        return this.y;
    }

    public static Point2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getX() {
        return this.x;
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
                return new Point2();
            }
            case 4: {
                return new PointBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        this.memoizedIsInitialized = arg0 == null ? (byte)0 : 1;
        return null;
    }

    public static void setXInternal(Point2 point, int x) {
        // Bit 1 marks x as set. After setXInternal then setYInternal the mask is 3, even when a
        // coordinate was set to 0.
        point.bitField0 |= 1;
        point.x = x;
    }

    public static void setYInternal(Point2 point, int y) {
        // Bit 2 marks y, independent of x's bit.
        point.bitField0 |= 2;
        point.y = y;
    }

    static {
        n3_2.t(Point2.class, DEFAULT_INSTANCE);
    }
}
