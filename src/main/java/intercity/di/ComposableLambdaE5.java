/*
 * Function1 that casts its argument to ListItemUi and returns whatever
 * ChooseFromListDialog.itemKey computes for it. Any other argument type throws ClassCastException.
 */
package intercity.di;

import kotlin.jvm.functions.Function1;

public final class ComposableLambdaE5 implements Function1 {
    public ComposableLambdaE5() {}

    @Override
    public final Object invoke(Object p1) {
        return ChooseFromListDialog.itemKey((ListItemUi) p1);
    }

    public ComposableLambdaE5(int i) {}
}
