/*
 * Wraps ChooseAccountDialogKt.toModel as an untyped Kotlin Function1 over MoneyItem values.
 */
package accountselect;

import account.MoneyItem;

import kotlin.jvm.functions.Function1;

/**
 * @see Function1
 */
public final class ModelMapper implements Function1 {
    public ModelMapper() {
    }

    @Override
    public final Object invoke(final Object obj) {
        // Any argument that is not a MoneyItem fails the cast.
        return ChooseAccountDialogKt.toModel(((MoneyItem) obj));
    }

    public ModelMapper(int ignored) {
    }
}
