package vision;

/**
 * Final class with no declared members; only the implicit constructor exists.
 */
public final class TrackerUtils {}
