/*
 * Adapts a Kotlin function to a lifecycle Observer, forwarding each changed value to it and
 * exposing it as the function delegate.
 */
package jalladex

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    // Observers wrapping the same function compare equal
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate

    /**
     * Hashes the delegate, so observers that are equal share a hash code.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
