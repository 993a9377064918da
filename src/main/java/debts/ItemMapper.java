/*
 * Function object that maps each EventEntry to the key produced by DialogDebtsCompose.debtKey. Its
 * argument must be an EventEntry.
 */
package debts;

import app.events.EventEntry;

import kotlin.jvm.functions.Function1;

public final class ItemMapper implements Function1 {
    public ItemMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return DialogDebtsCompose.debtKey((EventEntry) obj);
    }

    public ItemMapper(int unused) {
    }
}
