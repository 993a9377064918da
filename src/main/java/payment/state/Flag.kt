/*
 * Contract for a flag that can be queried, triggered and reset.
 */
package payment.state

interface Flag {
    fun isSet(): Boolean
    val isActive: Boolean
    fun trigger()
    fun reset()
}
