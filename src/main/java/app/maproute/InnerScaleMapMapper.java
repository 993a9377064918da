package app.maproute;

import kotlin.jvm.functions.Function1;

public final class InnerScaleMapMapper implements Function1 {
    public InnerScaleMapMapper() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be an Integer; any other type throws ClassCastException.
        return MarkerBitmapCache.createInnerScaleMap((Integer) obj);
    }

    public InnerScaleMapMapper(int i) {}
}
