/*
 * Adapts MapRouteRepository.newMapForKey to Kotlin's Function1 by casting its untyped argument to
 * Long.
 */
package app.maproute;

import kotlin.jvm.functions.Function1;

public final class MapForKeyMapper implements Function1 {
    public MapForKeyMapper() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return MapRouteRepository.newMapForKey((Long) obj);
    }

    public MapForKeyMapper(int i) {}
}
