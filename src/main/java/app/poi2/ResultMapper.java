/*
 * Kotlin function object that casts its argument to PoiUi and returns poiItemId for it.
 */
package app.poi2;

import kotlin.jvm.functions.Function1;

public final class ResultMapper implements Function1 {
    public ResultMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return FragmentPoiComposeKt.poiItemId((PoiUi) obj);
    }

    public ResultMapper(int i) {
    }
}
