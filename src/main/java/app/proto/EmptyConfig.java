/*
 * Final class declaring no fields, constructors or methods of its own.
 */
package app.proto;

public final class EmptyConfig {
}
