package app.maproute;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

public final class InnerScaleMapMapper implements Function1 {
    public InnerScaleMapMapper() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The colour argument is not used: each call returns a new empty map for that colour.
        return new LinkedHashMap<>();
    }

    public InnerScaleMapMapper(int i) {}
}
