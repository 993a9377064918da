/*
 * Returns Constants.getW() from every get call; the int constructor ignores its argument.
 */
package app.measurement;

public final class ConstantSupplierW implements Supplier {
    public ConstantSupplierW() {}

    @Override
    public final Object get() {
        return Constants.getW();
    }

    public ConstantSupplierW(int unused) {}
}
