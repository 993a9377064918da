/*
 * Returns ConfigFlags.valueForSupplier2() on each get; the int constructor argument is ignored.
 */
package app.measurement;

public final class ObjectSupplier2 implements ValueSupplier {
    public ObjectSupplier2() {}

    @Override
    public final Object get() {
        return ConfigFlags.valueForSupplier2();
    }

    public ObjectSupplier2(int i) {}
}
