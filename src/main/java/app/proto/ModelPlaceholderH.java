/*
 * Empty class; ProtoConfigurator registers Record85Encoder for it.
 */
package app.proto;

public final class ModelPlaceholderH {
}
