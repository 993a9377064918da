/*
 * Produces a value on demand by delegating each get() call to SupplierValues.forSupplier4.
 */
package app.measurement;

public final class DelegateSupplier4 implements ValueSupplier {
    public DelegateSupplier4() {}

    @Override
    public final Object get() {
        return SupplierValues.forSupplier4();
    }

    public DelegateSupplier4(int i) {}
}
