/*
 * Single-method interface that maps one object to another through transform.
 */
package app.proto;

public interface Transformer {
    Object transform(Object obj);
}
