/*
 * Orders Locale objects by delegating to LocaleUtils2.compareLocales; any other argument type
 * fails the cast with ClassCastException.
 */
package app.checkout.ui;

import java.util.Comparator;
import java.util.Locale;

public final class LocaleComparator implements Comparator {
    public LocaleComparator() {}

    @Override
    public final int compare(Object o1, Object o2) {
        return LocaleUtils2.compareLocales((Locale) o1, (Locale) o2);
    }

    // the argument is ignored
    public LocaleComparator(int i) {}
}
