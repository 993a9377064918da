/*
 * Adapts the search icon lambda held by the SearchComposables singleton to Function2. It fetches
 * the lambda again on every invoke and forwards the Composer and Integer arguments to it.
 */
package intercity.di;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableLambdaF2 implements Function2 {
    public ComposableLambdaF2() {}

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((Function2) SearchComposables.Companion.getInstance().getSearchIconLambda()).invoke((Composer) p1, (Integer) p2);
    }

    public ComposableLambdaF2(int i) {}
}
