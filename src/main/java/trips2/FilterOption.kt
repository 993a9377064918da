/*
 * Pairs an option id with an optional text label and a labelRes defaulting to zero.
 */
package trips2

data class FilterOption(
    val id: Long,
    val label: String? = null,
    val labelRes: Int = 0
)
