/*
 * Empty class; ProtoConfigurator registers Record31Encoder for it.
 */
package app.proto;

public final class ModelPlaceholderD {
}
