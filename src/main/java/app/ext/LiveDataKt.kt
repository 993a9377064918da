package app.ext

import androidx.lifecycle.LiveData

/**
 * Returns the current value of the [LiveData] object. If the value is `null`, an exception is thrown.
 *
 * @return The current value of the [LiveData] object.
 *
 * @throws IllegalStateException If the value is `null`.
 */
public fun <T> LiveData<T>.requireNonNullValue(): T =
    checkNotNull(value) { "Required value was null." }
