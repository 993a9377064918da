/*
 * Builder seeded with the ProtoScriptOptions default instance. The EnumOrdinalMap4 argument is
 * unused and only tells this constructor apart from the failing no-argument one.
 */
package text.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.mx_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.wv_2;

public final class ProtoTextBuilderC extends wv_2 implements mx_2 {
    // Not meant to be used; always fails
    public ProtoTextBuilderC() {
        super(null);
        throw null;
    }

    public ProtoTextBuilderC(EnumOrdinalMap4 switchMap) {
        super(ProtoScriptOptions.getDefaultInstance());
    }
}
