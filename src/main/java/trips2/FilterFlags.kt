/*
 * Exposes six read-only boolean states, each computed by the implementing class.
 */
package trips2

interface FilterFlags {
    val isLoading: Boolean
    val isEnabled: Boolean
    val isClosed: Boolean
    val hasSelection: Boolean
    val isVisible: Boolean
    val hasDateRange: Boolean
}
