/*
 * Stateless Function3 that casts its arguments to LazyItemScope, Composer and Integer and forwards
 * them to the lambda from NewsScreenSingletons.INSTANCE.getNoDataLambda(). The int constructor
 * ignores its value.
 */
package lazy;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ListItemContentFunction implements Function3 {
    public ListItemContentFunction() {
    }

    public ListItemContentFunction(int dummyParam) {
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return ((Function3) NewsScreenSingletons.INSTANCE.getNoDataLambda()).invoke((LazyItemScope) p1, (Composer) p2, (Integer) p3);
    }
}
