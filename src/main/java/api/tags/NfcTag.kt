/*
 * Converts a Card model to and from a Room row in the nfc_tag table by copying each of eighteen
 * fields one to one. fromModel builds an entity for writing and toModel rebuilds a Card when
 * reading, so a field added to Card needs a line in both methods and a column here. Property names
 * match neither Card's names nor the column names; the pairing is fixed only by the two mapping
 * methods and the @ColumnInfo annotations.
 */
package api.tags

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.billet.model.Card
import java.util.Date

/**
 * Room entity stored in the nfc_tag table.
 */
@Entity(tableName = "nfc_tag")
class NfcTag {

    companion object NfcTagMapper {
        const val tableName = "nfc_tag"

        /**
         * Copies every Card field into a fresh entity; toModel reverses each assignment, so the
         * two lists must stay paired.
         */
        fun fromModel(t: Card): NfcTag {
            val n = NfcTag()
            n.id = t.cardId
            n.uid = t.maskedNumber
            n.serial = t.sortKey
            n.syncTime = t.balance
            n.status = t.cardType
            n.location = t.number
            n.description = t.alias
            n.blocked = t.blocked
            n.active = t.locked
            n.title = t.displayName
            n.label = t.note
            n.expiry = t.createdAt
            n.note = t.reference
            n.date = t.expiryDate
            n.deleted = t.expired
            n.locked = t.selected
            n.version = t.lastUpdated
            n.archived = t.pinRequired
            return n
        }
    }

    /**
     * Taken straight from Card.cardId with no autoGenerate, so two cards with the same cardId
     * share one primary key.
     */
    @PrimaryKey
    @JvmField var id: Long = 0
    @JvmField var uid: String? = null
    @ColumnInfo(name = "name")
    @JvmField var serial: String? = null
    @ColumnInfo(name = "accountId")
    @JvmField var syncTime: Long = 0
    @ColumnInfo(name = "type")
    @JvmField var status: String? = null
    @ColumnInfo(name = "alias")
    @JvmField var location: String? = null
    @ColumnInfo(name = "code")
    @JvmField var description: String? = null
    @ColumnInfo(name = "systemBlocked")
    @JvmField var blocked: Boolean = false
    @ColumnInfo(name = "userBlocked")
    @JvmField var active: Boolean = false
    @ColumnInfo(name = "data")
    @JvmField var title: String? = null
    @ColumnInfo(name = "keyHash")
    @JvmField var label: String? = null
    @ColumnInfo(name = "externalBalanceCents")
    @JvmField var expiry: Long = 0
    @ColumnInfo(name = "externalBalanceCurrency")
    var note: String? = null
    @ColumnInfo(name = "expiry")
    @JvmField var date: Date? = null
    @ColumnInfo(name = "delistedLocked")
    @JvmField var deleted: Boolean = false
    @ColumnInfo(name = "theoremusActive")
    @JvmField var locked: Boolean = false
    @ColumnInfo(name = "parentTagId")
    @JvmField var version: Long = 0
    @ColumnInfo(name = "theoremusAllowed")
    @JvmField var archived: Boolean = false

    /**
     * Converts the entity back to a [Card] model.
     */
    fun toModel(): Card {
        val card = Card()
        card.cardId = id
        card.maskedNumber = uid
        card.sortKey = serial
        card.balance = syncTime
        card.cardType = status
        card.number = location
        card.alias = description
        card.blocked = blocked
        card.locked = active
        card.displayName = title
        // A null keyHash column comes back as an empty note, so a Card whose note is null does not
        // round-trip unchanged.
        card.note = label ?: ""
        card.createdAt = expiry
        card.reference = note
        card.expiryDate = date
        card.expired = deleted
        card.selected = locked
        card.lastUpdated = version
        card.pinRequired = archived
        return card
    }
}
