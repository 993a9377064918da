/*
 * Transformer whose apply returns its input cast to byte[], unchanged; null passes through.
 */
package app.proto;

import transport.event.Transformer;

public final class ByteArrayConverter implements Transformer {
    public ByteArrayConverter() {}

    @Override
    public final Object apply(Object entry) {
        return (byte[]) entry;
    }

    public ByteArrayConverter(int unused) {}
}
