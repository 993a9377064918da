/*
 * Returns ConfigFlags.valueForSupplier4() on each get; the int constructor argument is ignored.
 */
package app.measurement;

public final class ObjectSupplier4 implements ValueSupplier {
    public ObjectSupplier4() {}

    @Override
    public final Object get() {
        return ConfigFlags.valueForSupplier4();
    }

    public ObjectSupplier4(int i) {}
}
