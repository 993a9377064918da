/*
 * Groups coroutine dispatchers behind an interface so callers receive them as a dependency instead
 * of naming fixed dispatchers.
 */
package app.api

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

interface CoroutineDispatchers {
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher
    val default: CoroutineDispatcher
    val unconfined: CoroutineDispatcher
    val mainImmediate: MainCoroutineDispatcher
}
