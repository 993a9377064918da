/*
 * Builder seeded with the ProtoTextConfig default instance, cast to dw_2 to pick the matching
 * superclass constructor. The EnumOrdinalMap2 argument is unused and only selects this constructor
 * over the failing one.
 */
package text.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.dw_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.mx_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.yv_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zv_2;

public final class ProtoTextBuilderB extends yv_2 implements mx_2 {
    // Not meant to be used; always fails
    public ProtoTextBuilderB() {
        super((zv_2) null);
        throw null;
    }

    public ProtoTextBuilderB(EnumOrdinalMap2 switchMap) {
        super((dw_2) ProtoTextConfig.getDefaultInstance());
    }
}
