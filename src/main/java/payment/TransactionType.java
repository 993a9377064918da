/*
 * Transaction kinds with fixed int keys 0, 1, 9 and 32 exposed through Keyed; allValues builds a
 * new array in declaration order.
 */
package payment;

public enum TransactionType implements Keyed {

    PURCHASE(0),
    CASH_ADVANCE(1),
    CASHBACK(9),
    REFUND(32);

    public final int key;

    TransactionType(final int key) {
        this.key = key;
    }

    public static TransactionType[] allValues() {
        return new TransactionType[]{PURCHASE, CASH_ADVANCE, CASHBACK, REFUND};
    }

    @Override
    public int getKey() {
        return this.key;
    }
}
