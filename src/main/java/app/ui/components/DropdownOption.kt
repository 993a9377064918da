package app.ui.components

import androidx.compose.runtime.Immutable as s1_2

/**
 * Элемент выпадающего списка.
 *
 * - [id]    — идентификатор.
 * - [label] — текст для отображения пользователю.
 */
@s1_2
data class DropdownOption(
    val id: String,
    val label: String
)
