/*
 * Defines a fixed catalog of three ticket options keyed by an integer value. Each is labelled
 * through a string resource.
 */
package app.intercity.order

import app.format.SearchableItem
import app.resources.Resources2

/** Selectable ticket option; the item with value 0 is the "none" option. */
class TicketOption(val value: Int, override val nameResourceId: Int, val isNone: Boolean) : SearchableItem {
    override val id: Long
        get() = value.toLong()

    /**
     * Always empty, so any label has to come from nameResourceId.
     */
    override val displayText: String
        get() = ""

    /**
     * Equality and hash use only value, so isNone and the resource id play no part in matching.
     */
    override fun equals(other: Any?): Boolean = other is TicketOption && other.value == value

    override fun hashCode(): Int = value

    companion object OptionCatalog {
        val options: List<TicketOption> = listOf(
            // Item with value 0 clears the selected option.
            TicketOption(0, Resources2.Strings.ticketOptionNone, true),
            TicketOption(1, Resources2.Strings.ticketOptionOne, false),
            TicketOption(2, Resources2.Strings.ticketOptionTwo, false),
        )

        /**
         * A null value, or any value other than 0, 1 or 2, yields null.
         */
        fun findByValue(value: Int?): TicketOption? = options.firstOrNull { it.value == value }
    }
}
