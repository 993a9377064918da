package app.api

import kotlinx.coroutines.CoroutineDispatcher as n0_2
import kotlinx.coroutines.MainCoroutineDispatcher as o0_2

interface CoroutineDispatchers {
    val io: n0_2
    val main: n0_2
    val default: n0_2
    val unconfined: n0_2
    /**
     * mainImmediate has a different type from the other four, so it is not interchangeable with
     * them.
     */
    val mainImmediate: o0_2
}
