/*
 * Converts between the stored account row and MoneyItem in both directions, pairing valid with
 * visible, current with selected, balance with amount and currency with currencyCode.
 */
package accounts

import account.MoneyItem
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stored row of an account: valid holds the account's visible flag, current its selected flag.
 */
@Entity(tableName = "account")
data class AccountEntity(
    @PrimaryKey
    val id: Long,
    val name: String?,
    val valid: Boolean,
    val current: Boolean,
    val balance: Double,
    val currency: String?,
) {
    /**
     * Creates a fresh MoneyItem on each call and sets all six of its fields from this row.
     */
    fun toMoneyItem(): MoneyItem = MoneyItem().also {
        it.id = id
        it.name = name
        it.visible = valid
        it.selected = current
        it.amount = balance
        it.currencyCode = currency
    }

    /**
     * Same result as toMoneyItem.
     */
    fun toAccount(): MoneyItem = toMoneyItem()

    companion object {
        fun fromMoneyItem(item: MoneyItem) = AccountEntity(
            id = item.id,
            name = item.name,
            valid = item.visible,
            current = item.selected,
            balance = item.amount,
            currency = item.currencyCode,
        )
    }
}
