/*
 * Produces a value on demand by delegating each get() call to SupplierValues.forSupplier3.
 */
package app.measurement;

public final class DelegateSupplier3 implements ValueSupplier {
    public DelegateSupplier3() {}

    @Override
    public final Object get() {
        return SupplierValues.forSupplier3();
    }

    public DelegateSupplier3(int i) {}
}
