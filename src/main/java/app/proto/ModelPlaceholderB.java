/*
 * Empty class; ProtoConfigurator registers Record160Encoder for it.
 */
package app.proto;

public final class ModelPlaceholderB {
}
