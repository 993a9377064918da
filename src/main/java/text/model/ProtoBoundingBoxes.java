/*
 * Message class whose single default instance is created and passed to dw_2.l when the class
 * loads, and whose q method answers runtime requests chosen by an index. Each instance holds a bit
 * field, a count and two list fields that start from ux_2.c().
 */
package text.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.dw_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.gk_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.lw_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.mx_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ux_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vx_2;

public final class ProtoBoundingBoxes extends dw_2 implements mx_2 {
    private static final ProtoBoundingBoxes DEFAULT_INSTANCE = new ProtoBoundingBoxes();
    private int bitField0_;
    private int count_;
    private lw_2 box_ = ux_2.c();
    private lw_2 path_ = ux_2.c();

    static {
        dw_2.l(ProtoBoundingBoxes.class, DEFAULT_INSTANCE);
    }

    public static ProtoBoundingBoxes getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object q(int i, Object obj, Object obj2) {
        // The index is shifted down by one. So q(1, …) always returns byte 1, q(3, …) a vx_2 over
        // the default instance, q(4, …) a new message, q(5, …) a new builder and q(6, …) the
        // default instance, while q(2, …) and any other index return null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new vx_2(DEFAULT_INSTANCE, "", new Object[]{"", "", gk_2.class, "", ""});
        }
        if (i2 == 3) {
            return new ProtoBoundingBoxes();
        }
        if (i2 == 4) {
            return new ProtoBoundingBoxesBuilder(null);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
