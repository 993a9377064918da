/*
 * Message class with a bit field, a boolean, a locale string that starts empty, an options message
 * and an f8_2 field. Its single default instance is passed to dw_2.l at class load and returned by
 * getDefaultInstance.
 */
package text.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.dw_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.f8_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.mx_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vx_2;

public final class ProtoTextSettings extends dw_2 implements mx_2 {
    private static final ProtoTextSettings DEFAULT_INSTANCE = new ProtoTextSettings();
    private int bitField0_;
    private boolean enabled_;
    private String locale_ = "";
    private ProtoSettingsOptions options_;
    private f8_2 settings_;

    static {
        dw_2.l(ProtoTextSettings.class, DEFAULT_INSTANCE);
    }

    public static ProtoTextSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object q(int i, Object obj, Object obj2) {
        // The index is shifted down by one. So q(1, …) always yields byte 1, q(3, …) a vx_2 over
        // the default instance, q(4, …) a new message, q(5, …) a new ProtoTextSettingsBuilder and
        // q(6, …) the default instance, while every other index, including 2, returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new vx_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        if (i2 == 3) {
            return new ProtoTextSettings();
        }
        if (i2 == 4) {
            return new ProtoTextSettingsBuilder(null);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
