/*
 * Produces a value on demand by delegating each get() call to SupplierValues.forSupplier1.
 */
package app.measurement;

public final class DelegateSupplier1 implements ValueSupplier {
    public DelegateSupplier1() {}

    @Override
    public final Object get() {
        return SupplierValues.forSupplier1();
    }

    public DelegateSupplier1(int i) {}
}
