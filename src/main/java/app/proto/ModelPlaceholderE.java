/*
 * Empty class; ProtoConfigurator registers Record143Encoder for it.
 */
package app.proto;

public final class ModelPlaceholderE {
}
