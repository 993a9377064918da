package app.auth

/**
 * Describes a region by code, flags, order, names and resource ids.
 */
interface Region {
    val code: String
    val isActive: Boolean
    val isDefault: Boolean

    val order: Int
    fun getDisplayName(): String?

    val shortName: String?

    val flagResourceId: Int

    val nameResourceId: Int
}
