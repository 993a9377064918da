package app.maproute;

import kotlin.jvm.functions.Function1;

public final class OuterScaleMapMapper implements Function1 {
    public OuterScaleMapMapper() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be an Integer; any other type throws ClassCastException.
        return MarkerBitmapCache.createOuterScaleMap((Integer) obj);
    }

    public OuterScaleMapMapper(int i) {}
}
