/*
 * Empty final class with no fields or methods.
 */
package vision;

public final class DetectorConfigUtils {}
