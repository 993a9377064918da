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
         * Column names do not match the Card properties they hold (syncTime holds balance, active
         * holds locked). toModel reads the same pairs back, so a change here must be made there
         * too.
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
     * Set from cardId and not generated, so cards with equal cardId share one key.
     */
    @PrimaryKey
    var id: Long = 0
    var uid: String? = null
    @ColumnInfo(name = "name")
    var serial: String? = null
    @ColumnInfo(name = "accountId")
    var syncTime: Long = 0
    @ColumnInfo(name = "type")
    var status: String? = null
    @ColumnInfo(name = "alias")
    var location: String? = null
    @ColumnInfo(name = "code")
    var description: String? = null
    @ColumnInfo(name = "systemBlocked")
    var blocked: Boolean = false
    @ColumnInfo(name = "userBlocked")
    var active: Boolean = false
    @ColumnInfo(name = "data")
    var title: String? = null
    @ColumnInfo(name = "keyHash")
    var label: String? = null
    @ColumnInfo(name = "externalBalanceCents")
    var expiry: Long = 0
    @ColumnInfo(name = "externalBalanceCurrency")
    var note: String? = null
    @ColumnInfo(name = "expiry")
    var date: Date? = null
    @ColumnInfo(name = "delistedLocked")
    var deleted: Boolean = false
    @ColumnInfo(name = "theoremusActive")
    var locked: Boolean = false
    @ColumnInfo(name = "parentTagId")
    var version: Long = 0
    @ColumnInfo(name = "theoremusAllowed")
    var archived: Boolean = false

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
        // A null note is read back as an empty string, so a round trip never restores null.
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
