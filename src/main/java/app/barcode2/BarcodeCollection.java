/*
 * Keeps one shared default instance, which is built when the class loads and then handed with the
 * class to n3_2.t in the static block. The z dispatch answers with fresh instances, a
 * BarcodeCollectionBuilder or that shared default. getDefaultInstance is how the builder seeds
 * itself.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c5_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d5_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u4_2;

public final class BarcodeCollection
extends n3_2
implements u4_2 {
    private static final BarcodeCollection DEFAULT_INSTANCE = new BarcodeCollection();
    private u3_2 items = c5_2.c();

    public static BarcodeCollection getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object z(int method, Object arg0, Object arg1) {
        // z shifts method down by one. Method values 1, 3, 4, 5 and 6 hit a case; 2 and every
        // other value fall out and return null.
        switch (method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new d5_2(DEFAULT_INSTANCE, "", new Object[]{"", BarcodeSize.class});
            }
            case 3: {
                return new BarcodeCollection();
            }
            case 4: {
                return new BarcodeCollectionBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned here
        // and n3_2.t never receives null.
        n3_2.t(BarcodeCollection.class, DEFAULT_INSTANCE);
    }
}
