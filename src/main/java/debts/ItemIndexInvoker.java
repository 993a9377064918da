/*
 * Function object that forwards a Composer and an Integer to
 * DialogDebtsComposableSingletons.infoIcon and returns its result. The int constructor ignores its
 * argument.
 */
package debts;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ItemIndexInvoker implements Function2 {
    public ItemIndexInvoker() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return DialogDebtsComposableSingletons.infoIcon((Composer) obj, (Integer) obj2);
    }

    public ItemIndexInvoker(int unused) {
    }
}
