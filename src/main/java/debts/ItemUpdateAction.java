/*
 * Deferred action bound to one dialog and one entry. Each invoke calls payDebt on that pair and
 * returns Unit, so it can be invoked repeatedly.
 */
package debts;

import app.events.EventEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemUpdateAction implements Function0 {

    public final DialogDebtsCompose dialogDebtsCompose;

    public final EventEntry eventEntry;

    public ItemUpdateAction(DialogDebtsCompose dialogDebtsCompose, EventEntry eventEntry) {
        this.dialogDebtsCompose = dialogDebtsCompose;
        this.eventEntry = eventEntry;
    }

    @Override
    public final Object invoke() {
        this.dialogDebtsCompose.payDebt(this.eventEntry);
        return Unit.INSTANCE;
    }
}
