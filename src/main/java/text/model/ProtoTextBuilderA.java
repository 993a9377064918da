/*
 * Builder over the AppModule default instance. Each of its two setters calls q(), then hands
 * this.b to an AppModule static setter along with the R() result of the given builder, and returns
 * this so that calls can be chained.
 */
package text.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.mx_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.wv_2;

public final class ProtoTextBuilderA extends wv_2 implements mx_2 {
    // Not meant to be used; always fails
    public ProtoTextBuilderA() {
        super(null);
        throw null;
    }

    public final ProtoTextBuilderA setOptionA(ProtoOptionValueBuilder valueBuilder) {
        q();
        AppModule.setOptionValue((AppModule) this.b, (ProtoOptionValue) valueBuilder.R());
        return this;
    }

    public final ProtoTextBuilderA setOptionB(ProtoOptionSpecBuilder specBuilder) {
        q();
        AppModule.setOptionSpec((AppModule) this.b, (ProtoOptionSpec) specBuilder.R());
        return this;
    }

    /**
     * The map argument is ignored, and it only selects this constructor over the failing
     * no-argument one.
     */
    public ProtoTextBuilderA(EnumOrdinalMap1 switchMap) {
        super(AppModule.getDefaultInstance());
    }
}
