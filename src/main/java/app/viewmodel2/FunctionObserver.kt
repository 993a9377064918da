/*
 * Adapts a (Long) -> Unit function to a LiveData Observer. Equality and hash follow the wrapped
 * function, so two separately built wrappers of the same function count as equal when an observer
 * is removed.
 */
package app.viewmodel2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: (Long) -> Unit
) : Observer<Long>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(timeoutMs: Long) {
        function(timeoutMs)
    }

    override fun equals(other: Any?): Boolean =
    if (other is Observer<*> && other is FunctionAdapter) {
        function == other.functionDelegate
    } else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
