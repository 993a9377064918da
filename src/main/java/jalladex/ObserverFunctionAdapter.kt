/*
 * Adapts a Kotlin function to a LiveData Observer. Equality and the hash code follow the wrapped
 * function, so two adapters around the same function compare equal and hash alike.
 */
package jalladex

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter<T : Any?>(val function: Function1<T, Unit>) :
    Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T) {
        val kFun = function
        kFun.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Only objects that are both an Observer and a FunctionAdapter can be equal.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
