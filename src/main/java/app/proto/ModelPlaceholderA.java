/*
 * Empty class; ProtoConfigurator registers Record36Encoder for it.
 */
package app.proto;

public final class ModelPlaceholderA {
}
