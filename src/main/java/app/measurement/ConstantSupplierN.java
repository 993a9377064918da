/*
 * Returns Constants.getN() from every get call; the int constructor ignores its argument.
 */
package app.measurement;

public final class ConstantSupplierN implements Supplier {
    public ConstantSupplierN() {}

    @Override
    public final Object get() {
        return Constants.getN();
    }

    public ConstantSupplierN(int unused) {}
}
