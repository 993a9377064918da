/*
 * Holds a list of items, a j2_2 payload starting at j2_2.b, a raw string and an int format, plus a
 * memoized flag that z both reports and updates. parseFrom builds an instance from bytes by
 * passing the shared default, the data and the registry to n3_2.i, then casting the result. The
 * default instance is created at class load and passed to n3_2.t.
 */
package app.barcode2;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c5_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d5_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x3_2;

import java.util.List;

public final class BarcodeRequest
extends n3_2<BarcodeRequest, ActionFlags>
implements u4_2 {
    private static final BarcodeRequest DEFAULT_INSTANCE = new BarcodeRequest();
    private int bitField0;
    private u3_2 items = c5_2.c();
    private j2_2 extras = j2_2.b;
    private String rawValue = "";
    private int format;
    /**
     * Starts at 2, which differs from the 0 and 1 that z writes, so a read before any write
     * returns 2.
     */
    private byte memoizedIsInitialized = 2;

    @NonNull
    public final List getItemsList() {
        // Returns the stored list object itself, not a copy.
        return this.items;
    }

    public static BarcodeRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BarcodeRequest parseFrom(byte[] data, w2_2 registry) throws x3_2 {
        // A failure inside n3_2.i propagates as the declared x3_2. A result of another type would
        // throw ClassCastException at the cast.
        return (BarcodeRequest) n3_2.i(DEFAULT_INSTANCE, data, registry);
    }

    @Override
    @NonNull
    public final Object z(int method, @NonNull Object arg0, @NonNull Object arg1) {
        switch (method - 1) {
            case 0: {
                return this.memoizedIsInitialized;
            }
            case 2: {
                return new d5_2(DEFAULT_INSTANCE, "", new Object[]{"", "", CursorUtil.class, "", NewsEntity.VERIFIER, "", ""});
            }
            case 3: {
                return new BarcodeRequest();
            }
            case 4: {
                // Unlike the sibling classes, the builder created here is an ActionFlags, matching
                // the second type argument of n3_2.
                return new ActionFlags(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        // Reached for method 2 and every value without a case. Example: z(2, x, y) with x non-null
        // sets the flag to 1, and a later z(1, …) returns 1; with x null it returns 0.
        this.memoizedIsInitialized = arg0 == null ? (byte)0 : 1;
        return null;
    }

    static {
        n3_2.t(BarcodeRequest.class, DEFAULT_INSTANCE);
    }
}
