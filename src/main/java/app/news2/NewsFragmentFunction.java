/*
 * Wraps FragmentNewsCompose.ignoreAction as a Kotlin Function1; invoke casts its argument to
 * NewsCategory, so any other type throws ClassCastException.
 */
package app.news2;

import kotlin.jvm.functions.Function1;

public final class NewsFragmentFunction implements Function1 {
    public NewsFragmentFunction() {}

    @Override
    public final Object invoke(Object category) {
        return FragmentNewsCompose.ignoreAction((NewsCategory) category);
    }

    public NewsFragmentFunction(int i) {}
}
