package text.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.dw_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.lw_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.mx_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ux_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vx_2;

/**
 * Message class with a list field, a bit field and an untyped value, registered with dw_2.l
 * through its default instance at class load. Unlike the sibling message classes, its q method
 * stores an initialized flag instead of always returning a constant.
 */
public final class ProtoLocationEntry extends dw_2 implements mx_2 {
    private static final ProtoLocationEntry DEFAULT_INSTANCE = new ProtoLocationEntry();
    private int bitField0_ = 0;
    private lw_2 entries_ = ux_2.c();
    /**
     * The flag starts at 2, so q(1, …) returns 2 until the default branch has written 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private Object sValue_;

    static {
        dw_2.l(ProtoLocationEntry.class, DEFAULT_INSTANCE);
    }

    public static ProtoLocationEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Protobuf runtime dispatch; any unlisted index stores the initialization state
    @Override
    public final Object q(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return new vx_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "",
                        com.google.android.gms.internal.mlkit_vision_text_bundled_common.r2_2.class});
            case 3:
                return new ProtoLocationEntry();
            case 4:
                // The builder handed out for index 5 is a CardListItem, not a class named after
                // this message.
                return new CardListItem(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // For example, q(2, null, x) lands here because i - 1 is 1, sets the flag to 0 and
                // returns null, while any non-null obj sets it to 1.
                if (obj == null) {
                    i = 0;
                } else {
                    i = 1;
                }
                this.memoizedIsInitialized = (byte) i;
                return null;
        }
    }
}
