/*
 * Empty class; ProtoConfigurator registers Record107Encoder for it.
 */
package app.proto;

public final class ModelPlaceholderC {
}
