/*
 * Empty class; ProtoConfigurator registers Record159Encoder for it.
 */
package app.proto;

public final class ModelPlaceholderI {
}
