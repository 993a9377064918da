/*
 * Obtains a typed Transport2 from a name, a payload class and a byte transformer; the deprecated
 * overload omits the Encoding.
 */
package transport.event;

public interface TransportFactory {
    @Deprecated
    <T> Transport2<T> getTransport(String str, Class<T> cls, Transformer<T, byte[]> transformer);

    <T> Transport2<T> getTransport(String str, Class<T> cls, Encoding encoding, Transformer<T, byte[]> transformer);
}
