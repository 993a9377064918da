package tags.compose

/**
 * Type and balance are optional. Balance defaults to null when omitted.
 */
data class CardSelectUi(
    val id: Long,
    val name: String,
    val type: String?,
    val number: String,
    val balance: String? = null
)
