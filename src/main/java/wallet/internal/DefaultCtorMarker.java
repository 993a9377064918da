/*
 * Empty class with two constructors, one of which takes an int that it ignores.
 */
package wallet.internal;

public final class DefaultCtorMarker {
    public DefaultCtorMarker() {}

    public DefaultCtorMarker(int i) {}
}
