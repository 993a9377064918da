package app.ext

/**
 * Returns the first index for which [predicate] returns `true`.
 */
public inline fun <T> List<T>.firstIndexOf(predicate: (T) -> Boolean): Int? {
    // Returns null rather than -1 when nothing matches or the list is empty.
    for ((index, element) in this.withIndex()) {
        if (predicate(element)) {
            return index
        }
    }
    return null
}
