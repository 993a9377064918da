package app.ui.components

import androidx.compose.runtime.Immutable

/**
 * Элемент выпадающего списка.
 *
 * - [id]    — идентификатор.
 * - [label] — текст для отображения пользователю.
 */
@Immutable
data class DropdownOption(
    val id: String,
    val label: String
)
