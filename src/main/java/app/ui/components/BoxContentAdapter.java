/*
 * Three-argument function that casts its arguments and forwards them to
 * ScreenTopBarComposables.topBarScopeLambda; the int constructor ignores its argument.
 */
package app.ui.components;

import d4.w_2;
import p20.n_2;

public final class BoxContentAdapter implements n_2 {
    public BoxContentAdapter() {}

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ScreenTopBarComposables.topBarScopeLambda((androidx.compose.foundation.layout.y2_2) obj, (w_2) obj2, (Integer) obj3);
    }

    public BoxContentAdapter(int i) {}
}
