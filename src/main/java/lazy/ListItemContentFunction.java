package lazy;

import functional.TriFunction;

import runtime.Composer;

/**
 * Stateless adapter. Both constructors are equivalent and the int argument is ignored.
 */
public final class ListItemContentFunction implements TriFunction {
    public ListItemContentFunction() {
    }

    public ListItemContentFunction(int dummyParam) {
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return NewsScreenSingletons.NoDataContent((androidx.compose.foundation.lazy.c_2) p1, (Composer) p2, (Integer) p3);
    }
}
