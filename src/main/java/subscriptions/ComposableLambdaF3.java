/*
 * Three-argument adapter that casts its arguments and forwards them to
 * FareOptionsComposables.OkButtonContent, returning that call's result. Wrong argument types throw
 * ClassCastException.
 */
package subscriptions;

import androidx.compose.foundation.layout.y2_2;
import androidx.compose.runtime.Composer;

public final class ComposableLambdaF3 implements p20.n_2 {
    public ComposableLambdaF3() {}

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return FareOptionsComposables.OkButtonContent((y2_2) p1, (Composer) p2, (Integer) p3);
    }

    public ComposableLambdaF3(int i) {}
}
