package trips2

/**
 * Boolean queries only; implementations supply every value, with no defaults here.
 */
interface FilterFlags {
    fun getLoading(): Boolean
    fun isEnabled(): Boolean
    fun isClosed(): Boolean
    fun getSelectedFlag(): Boolean
    fun getVisible(): Boolean
    fun isActive(): Boolean
}
