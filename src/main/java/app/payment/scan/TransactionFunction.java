/*
 * Two-argument Kotlin function that casts its arguments to Composer and Integer, so other types
 * throw ClassCastException, and returns TransactionContent.render on them.
 */
package app.payment.scan;

import compose.Composer;

import kotlin.jvm.functions.Function2;

public final class TransactionFunction implements Function2 {

    public TransactionFunction() {}

    @Override
    public final Object invoke(Object object1, Object object2) {
        return TransactionContent.render((Composer) object1, (Integer) object2);
    }

    public TransactionFunction(int i) {}
}
