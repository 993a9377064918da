/*
 * Maps a ClassProfilePrice to a Room table row and back. The secondary constructor builds a row
 * from an item, and toItem rebuilds the item. The generated id lives only in the row and is
 * dropped by toItem.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ClassProfilePriceEntity.TABLE_NAME)
data class ClassProfilePriceEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,

    val workOrderId: Long,

    val classId: Long,

    val profileId: Long,

    val priceCents: Long,

    val currency: String
) {

    /**
     * The id is 0 here, so the database gives each inserted row its own key.
     */
    constructor(item: app.intercity.order.ClassProfilePrice)
            : this(
        0,
        item.workOrderId,
        item.classId,
        item.profileId,
        item.priceCents,
        item.currency
    )

    fun toItem() = app.intercity.order.ClassProfilePrice(
        workOrderId,
        classId,
        profileId,
        priceCents,
        currency
    )

    companion object {
        // A compile-time constant, so the @Entity annotation can use it as the table name.
        const val TABLE_NAME = "ClassProfilePriceEntity"
    }
}
