/*
 * Adapts MapRouteRepository.newArrayList to Kotlin's Function1 by casting the untyped argument to
 * Long, so any other argument type throws ClassCastException.
 */
package app.maproute;

import kotlin.jvm.functions.Function1;

public final class ArrayListForKeyMapper implements Function1 {
    public ArrayListForKeyMapper() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return MapRouteRepository.newArrayList((Long) obj);
    }

    public ArrayListForKeyMapper(int i) {}
}
