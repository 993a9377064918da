/*
 * Produces a value on demand by delegating each get() call to SupplierValues.forSupplier0.
 */
package app.measurement;

public final class DelegateSupplier0 implements ValueSupplier {
    public DelegateSupplier0() {}

    @Override
    public final Object get() {
        return SupplierValues.forSupplier0();
    }

    public DelegateSupplier0(int i) {}
}
