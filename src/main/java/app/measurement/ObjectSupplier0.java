/*
 * Returns ConfigFlags.valueForSupplier0() on each get; the int constructor argument is ignored.
 */
package app.measurement;

public final class ObjectSupplier0 implements ValueSupplier {
    public ObjectSupplier0() {}

    @Override
    public final Object get() {
        return ConfigFlags.valueForSupplier0();
    }

    public ObjectSupplier0(int i) {}
}
