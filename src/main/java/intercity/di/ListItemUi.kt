package intercity.di

/**
* UI model for a single list item.
*/
data class ListItemUi(
    val id: Long,
    val title: String,
    val subtitle: String? = null,
)
