/*
 * Empty class; ProtoConfigurator registers ErrorCodeEncoder2 for it.
 */
package app.proto;

public final class ModelPlaceholderG {
}
