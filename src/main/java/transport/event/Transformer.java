/*
 * Single-method conversion from T to U; TransportFactory uses it to turn typed values into byte
 * arrays.
 */
package transport.event;

public interface Transformer<T, U> {
    U apply(T t);
}
