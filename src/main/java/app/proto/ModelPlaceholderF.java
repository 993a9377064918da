/*
 * Empty class; ProtoConfigurator registers Record73Encoder for it.
 */
package app.proto;

public final class ModelPlaceholderF {
}
