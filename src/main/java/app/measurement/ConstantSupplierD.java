/*
 * Returns Constants.getD() from every get call; the int constructor ignores its argument.
 */
package app.measurement;

public final class ConstantSupplierD implements Supplier {
    public ConstantSupplierD() {}

    @Override
    public final Object get() {
        return Constants.getD();
    }

    public ConstantSupplierD(int unused) {}
}
