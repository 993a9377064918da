/*
 * Two-argument function that casts its arguments and forwards them to
 * SwapButtonComposables.swapButtonContent; neither constructor stores anything.
 */
package app.ui.components;

import d4.w_2;

import kotlin.jvm.functions.Function2;

public final class ScaffoldAdapter implements Function2 {
    public ScaffoldAdapter() {}

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return SwapButtonComposables.swapButtonContent((w_2) obj, (Integer) obj2);
    }

    public ScaffoldAdapter(int i) {}
}
