/*
 * Returns Constants.getJ1() from every get call; the int constructor ignores its argument.
 */
package app.measurement;

public final class ConstantSupplierJ1 implements Supplier {
    public ConstantSupplierJ1() {}

    @Override
    public final Object get() {
        return Constants.getJ1();
    }

    public ConstantSupplierJ1(int unused) {}
}
