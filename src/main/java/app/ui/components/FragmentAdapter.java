/*
 * One-argument function that casts its argument and returns EmbeddedFragmentHostKt.ignoreFragment
 * of it; the int constructor ignores its value.
 */
package app.ui.components;

import kotlin.jvm.functions.Function1;

public final class FragmentAdapter implements Function1 {
    public FragmentAdapter() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return EmbeddedFragmentHostKt.ignoreFragment((androidx.fragment.app.s_2) obj);
    }

    public FragmentAdapter(int i) {}
}
