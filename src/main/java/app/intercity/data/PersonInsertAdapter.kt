/*
 * Turns one TrainPersonRoom into the thirteen parameters of an INSERT OR REPLACE into
 * train_person. Room's EntityInsertAdapter runs it for each entity PersonDao passes in.
 * createQuery supplies the statement and bind fills its placeholders, so the column list and the
 * bind positions must stay in the same order.
 */
package app.intercity.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class PersonInsertAdapter : EntityInsertAdapter<TrainPersonRoom>() {
    /**
     * The column order here fixes placeholder positions 1 to 13. Adding or moving a column needs
     * the matching change in bind.
     */
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `train_person` (`id`,`firstName`,`patronymicName`,`lastName`,`gender`,`address`,`email`,`phone`,`nationalityId`,`isMainDocPassport`,`mainDocNumberNew`,`profileIdNew`,`profileDocNumberNew`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Binds every position for each entity, binding NULL where a property is null. Because of
     * this, no placeholder keeps a value from the entity bound before.
     */
    public override fun bind(statement: SQLiteStatement, entity: TrainPersonRoom) {
        statement.bindLong(1, entity.id)
        if (entity.firstName == null) {
            statement.bindNull(2)
        } else {
            // The !! comes right after the null check above.
            statement.bindText(2, entity.firstName!!)
        }
        if (entity.patronymicName == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, entity.patronymicName!!)
        }
        if (entity.lastName == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, entity.lastName!!)
        }
        // gender widens from Int to Long, because bindLong is the integer binding used here.
        statement.bindLong(5, entity.gender.toLong())
        if (entity.address == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, entity.address!!)
        }
        if (entity.email == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, entity.email!!)
        }
        if (entity.phone == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, entity.phone!!)
        }
        if (entity.nationalityId == null) {
            statement.bindNull(9)
        } else {
            statement.bindLong(9, entity.nationalityId!!)
        }
        // The flag is stored as 1 or 0, and PersonDao reads any nonzero value back as true.
        statement.bindLong(10, if (entity.isMainDocPassport) 1L else 0L)
        if (entity.mainDocNumberNew == null) {
            statement.bindNull(11)
        } else {
            statement.bindText(11, entity.mainDocNumberNew!!)
        }
        if (entity.profileIdNew == null) {
            statement.bindNull(12)
        } else {
            statement.bindLong(12, entity.profileIdNew!!)
        }
        if (entity.profileDocNumberNew == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, entity.profileDocNumberNew!!)
        }
    }
}
