package app.intercity.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.intercity.order.Passenger

@Entity(tableName = TrainPersonRoom.TABLE_NAME)
data class TrainPersonRoom(
  @PrimaryKey
  var id: Long = 0,

  var firstName: String? = null,

  var patronymicName: String? = null,

  var lastName: String? = null,

  var gender: Int = 0,

  var address: String? = null,

  var email: String? = null,

  var phone: String? = null,

  var nationalityId: Long? = null,

  var isMainDocPassport: Boolean = false,

  var mainDocNumberNew: String? = null,

  var profileIdNew: Long? = null,

  var profileDocNumberNew: String? = null,
) {

  /**
   * Builds a new Passenger on each call, copying the columns field by field; infant is the inverse
   * of isMainDocPassport, so a row left at default false gives true.
   */
  fun toPassenger(): Passenger {
    val person = Passenger()
    person.id = id
    person.firstName = firstName
    person.middleName = patronymicName
    person.lastName = lastName
    person.genderCode = gender
    person.email = address
    person.phone = email
    person.documentNumber = phone
    person.birthDate = nationalityId
    person.infant = !isMainDocPassport
    person.comment = mainDocNumberNew
    person.orderItemId = profileIdNew
    person.ticketCategory = profileDocNumberNew
    return person
  }

  companion object {
    const val TABLE_NAME = "train_person"
  }
}
