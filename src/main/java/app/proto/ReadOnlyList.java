/*
 * A FareRuleDto subclass that adds only the RandomAccess marker. Both constructors pass the same
 * four arguments to the superclass, and the int argument is ignored.
 */
package app.proto;

import java.util.List;
import java.util.RandomAccess;

public final class ReadOnlyList extends FareRuleDto
        implements RandomAccess {

    public ReadOnlyList(
            final OtpEvent event,
            Object handler,
            final List cacheList,
            final AppConfigStore processor) {
        super(event, handler, cacheList, processor);
    }

    public ReadOnlyList(
            final OtpEvent event,
            Object handler,
            final List cacheList,
            final AppConfigStore processor,
            int unused) {
        super(event, handler, cacheList, processor);
    }
}
