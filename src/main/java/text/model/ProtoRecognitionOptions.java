/*
 * Message class holding a bit field, a boolean and seven sub-option messages, whose single default
 * instance is passed to dw_2.l at class load and returned by getDefaultInstance.
 */
package text.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.dw_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.mx_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vx_2;

public final class ProtoRecognitionOptions extends dw_2 implements mx_2 {
    private static final ProtoRecognitionOptions DEFAULT_INSTANCE = new ProtoRecognitionOptions();
    private int bitField0_;
    private ProtoRuntimeOptions option1_;
    private ProtoScriptOptions option2_;
    private ProtoDetectorOptions option3_;
    private ProtoOutputOptions option4_;
    private ProtoModelOptions modelOptions_;
    private ProtoLanguageOptions languageOptions_;
    private boolean enabled_;
    private ProtoImageOptions imageOptions_;

    static {
        dw_2.l(ProtoRecognitionOptions.class, DEFAULT_INSTANCE);
    }

    public static ProtoRecognitionOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object q(int i, Object obj, Object obj2) {
        // The index is shifted down by one. So q(1, …) always yields byte 1, q(3, …) a vx_2 over
        // the default instance, q(4, …) a new empty message, q(5, …) a new
        // ProtoRecognitionOptionsBuilder and q(6, …) the default instance, while q(2, …) and any
        // other index return null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new vx_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ""});
        }
        if (i2 == 3) {
            return new ProtoRecognitionOptions();
        }
        if (i2 == 4) {
            return new ProtoRecognitionOptionsBuilder(null);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
