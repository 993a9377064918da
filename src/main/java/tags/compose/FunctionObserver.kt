/*
 * Adapts a Kotlin lambda to a lifecycle Observer, passing each onChanged value straight to it.
 */
package tags.compose

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

@Suppress("CONFLICTING_INHERITED_MEMBERS")
private class FunctionObserver<T>(
  private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

  override fun onChanged(t: T) {
    function(t)
  }

  /**
   * Two observers are equal when both expose the same wrapped function, so separate wrappers
   * around one lambda compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other is Observer<*> && other is FunctionAdapter) {
      return functionDelegate == other.functionDelegate
    }
    return false
  }

  override fun getFunctionDelegate(): Function<*> = function

  /**
   * The hash follows the delegate so it stays consistent with equals.
   */
  override fun hashCode(): Int {
    return functionDelegate.hashCode()
  }
}
