/*
 * Three priority levels for events; AutoEvent requires one and includes it in equals and hashCode.
 */
package transport.event;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
