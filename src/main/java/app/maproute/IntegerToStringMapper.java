/*
 * Kotlin Function1 that turns a boxed Integer into decimal text, so 42 becomes "42"; a null
 * argument throws NullPointerException when it is unboxed.
 */
package app.maproute;

import kotlin.jvm.functions.Function1;

public final class IntegerToStringMapper implements Function1 {
    public IntegerToStringMapper() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return String.valueOf(((Integer) obj).intValue());
    }

    public IntegerToStringMapper(int i) {}
}
