/*
 * Function1 that casts its argument to NewsUi and returns NewsScreenKt.getItemValue for it.
 */
package lazy;

import kotlin.jvm.functions.Function1;

public final class ListStateFunction implements Function1 {
    public ListStateFunction() {
    }

    public ListStateFunction(int dummyParam) {
    }

    @Override
    public final Object invoke(Object p1) {
        return NewsScreenKt.getItemValue((NewsUi) p1);
    }
}
