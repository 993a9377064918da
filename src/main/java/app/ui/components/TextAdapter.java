/*
 * One-argument function that casts its argument to String and returns
 * LabeledDropdownKt.ignoreSelection of it.
 */
package app.ui.components;

import kotlin.jvm.functions.Function1;

public final class TextAdapter implements Function1 {
    public TextAdapter() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return LabeledDropdownKt.ignoreSelection((String) obj);
    }

    public TextAdapter(int i) {}
}
