/*
 * Adapts a generic three-argument call into a typed call by casting each argument; an argument of
 * the wrong type fails with ClassCastException.
 */
package app.hilt;

import androidx.compose.foundation.layout.u_2;

import compose.Composer;

import functions.Function3;

// Forwards the three composable arguments to EmptyStateComposables.EmptyStateContent.
public final class ComposableLambdaAdapter implements Function3 {
    public ComposableLambdaAdapter() {
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return EmptyStateComposables.EmptyStateContent((u_2) p1, (Composer) p2, (Integer) p3);
    }

    /**
     * The int argument is ignored, so this builds the same stateless adapter as the no-argument
     * constructor.
     */
    public ComposableLambdaAdapter(int i) {
    }
}
