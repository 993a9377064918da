/*
 * Bundles eight flags behind one interface, with group-wide reset and refresh operations that
 * implementations define.
 */
package payment.state

interface FlagGroup {
    fun reset()
    val firstFlag: Flag
    val secondFlag: Flag
    val thirdFlag: Flag
    val fourthFlag: Flag
    val fifthFlag: Flag
    val sixthFlag: Flag
    val seventhFlag: Flag
    val eighthFlag: Flag
    fun refresh()
}
