/*
 * Builder seeded with the ProtoRegionOptions default instance. The EnumOrdinalMap5 argument is
 * unused and only tells this constructor apart from the failing no-argument one.
 */
package text.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.mx_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.wv_2;

public final class ProtoTextBuilderD extends wv_2 implements mx_2 {
    // Not meant to be used; always fails
    public ProtoTextBuilderD() {
        super(null);
        throw null;
    }

    public ProtoTextBuilderD(EnumOrdinalMap5 switchMap) {
        super(ProtoRegionOptions.getDefaultInstance());
    }
}
