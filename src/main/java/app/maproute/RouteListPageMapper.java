/*
 * Kotlin Function1 that converts a boxed Long into a RouteListPage through RouteListPage.fromLong;
 * an argument of any other type throws ClassCastException.
 */
package app.maproute;

import kotlin.jvm.functions.Function1;

public final class RouteListPageMapper implements Function1 {
    public RouteListPageMapper() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return RouteRepoModule.RouteListPage.fromLong((Long) obj);
    }

    public RouteListPageMapper(int i) {}
}
