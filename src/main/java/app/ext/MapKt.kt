package app.ext

/**
 * Returns the value for a given key in a map. If the map doesn't contain the key or its value is null, then [defaultValue] is returned.
 *
 * @param key The key whose associated value is to be returned.
 * @param defaultValue The default value to return if [this] map doesn't contain the key or the value is null.
 *
 * @return The value for the given [key] if present, or [defaultValue] otherwise.
 */
public inline fun <reified K, V> Map<K, V>.getValueOrDefault(key: K, defaultValue: V): V =
    if (key in this) {
        get(key) ?: defaultValue
    } else {
        // Reached when the key is absent; a present key mapped to null also yields defaultValue.
        defaultValue
    }
