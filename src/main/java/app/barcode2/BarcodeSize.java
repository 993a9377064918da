/*
 * Holds an int width and a j2_2 payload starting at j2_2.b. One shared default is created at class
 * load and passed to n3_2.t. Its z dispatch answers 1 for method 1 without any stored flag, and
 * returns a new instance, a BarcodeSizeBuilder or the default for methods 4, 5 and 6.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d5_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u4_2;

public final class BarcodeSize
extends n3_2
implements u4_2 {
    private static final BarcodeSize DEFAULT_INSTANCE = new BarcodeSize();
    private int bitField0;
    private int width;
    private j2_2 payload = j2_2.b;

    public static BarcodeSize getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object z(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                // BarcodeCollection's own case-2 array names BarcodeSize.class, which ties the two
                // types together.
                return new d5_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 3: {
                return new BarcodeSize();
            }
            case 4: {
                return new BarcodeSizeBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    static {
        n3_2.t(BarcodeSize.class, DEFAULT_INSTANCE);
    }
}
