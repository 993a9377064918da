/*
 * Returns ConfigFlags.valueForSupplier3() on each get; the int constructor argument is ignored.
 */
package app.measurement;

public final class ObjectSupplier3 implements ValueSupplier {
    public ObjectSupplier3() {}

    @Override
    public final Object get() {
        return ConfigFlags.valueForSupplier3();
    }

    public ObjectSupplier3(int i) {}
}
