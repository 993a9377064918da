/*
 * Produces a value on demand by delegating each get() call to SupplierValues.forSupplier2.
 */
package app.measurement;

public final class DelegateSupplier2 implements ValueSupplier {
    public DelegateSupplier2() {}

    @Override
    public final Object get() {
        return SupplierValues.forSupplier2();
    }

    public DelegateSupplier2(int i) {}
}
