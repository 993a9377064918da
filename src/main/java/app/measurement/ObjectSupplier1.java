/*
 * Returns ConfigFlags.valueForSupplier1() on each get; the int constructor argument is ignored.
 */
package app.measurement;

public final class ObjectSupplier1 implements ValueSupplier {
    public ObjectSupplier1() {}

    @Override
    public final Object get() {
        return ConfigFlags.valueForSupplier1();
    }

    public ObjectSupplier1(int i) {}
}
