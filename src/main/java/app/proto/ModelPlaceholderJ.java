/*
 * Empty class; ProtoConfigurator registers Record109Encoder for it.
 */
package app.proto;

public final class ModelPlaceholderJ {
}
