/*
 * Stateless Function2 that casts its arguments to Composer and Integer and forwards them to
 * NewsScreenSingletons.INSTANCE.getLabelNewsLambda(). The int constructor ignores its value.
 */
package lazy;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ListItemKeyFunction implements Function2 {
    public ListItemKeyFunction() {
    }

    public ListItemKeyFunction(int dummyParam) {
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((Function2) NewsScreenSingletons.INSTANCE.getLabelNewsLambda()).invoke((Composer) p1, (Integer) p2);
    }
}
