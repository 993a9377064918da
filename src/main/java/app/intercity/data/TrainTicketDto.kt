/*
 * Turns a Gson-mapped train ticket record into a TrainTicket domain object. toTicket returns null
 * when any required part (times, numeric id, cost, currency, both stations) is missing or fails to
 * parse. Optional parts fall back to null, empty text or 0. Equality and hashing depend only on
 * the id.
 */
package app.intercity.data

import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import app.format.FormatUtils
import app.intercity.order.TrainTicket
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

data class TrainTicketDto(

    @c_2("id")
    @a_2 val id: String? = null,

    @c_2("timeStart")
    @a_2 val timeStart: String?,

    @c_2("createdDate")
    @a_2 val createdDate: String?,

    @c_2("expiryDate")
    @a_2 val expiryDate: String?,

    @c_2("timeFinish")
    @a_2 val timeFinish: String?,

    @c_2("distance")
    @a_2 val distance: Int,

    @c_2("duration")
    @a_2 val duration: Int,

    @c_2("amount")
    @a_2 val amount: Double?,

    @c_2("amountCurrency")
    @a_2 val amountCurrency: String?,

    @c_2("seat")
    @a_2 val seat: ServicePointPlaceDto?,

    @c_2("from")
    @a_2 val from: StationDto?,

    @c_2("to")
    @a_2 val to: StationDto?,

    @c_2("route")
    @a_2 val route: List<StationDto>?,

    @c_2("train")
    @a_2 val train: TrainDto?,

    @c_2("person")
    @a_2 val person: PersonDto?,

    @c_2("coach")
    @a_2 val coach:TicketCoachDto?,

    @c_2("params")
    @a_2 val params:Map<String, String>?,

    @c_2("act_status")
    @a_2 val actStatus:Int,
    ) {

    // Uses the name parts from params when first and second name are present, else the person's full name.
    fun getPassengerName(): String {
        val firstName = params?.get("first_name")
        val patronymic = params?.get("patronymic_name")
        val secondName = params?.get("second_name")
        // A missing or blank first or second name uses the fallback, which yields an empty string
        // if any link in the person chain is null; otherwise first "A", patronymic "B", second "C"
        // gives "A B C", and without a patronymic "A C".
        return if (firstName == null || firstName.isBlank() || secondName == null || secondName.isBlank()) {
            this.person?.personRequest?.personData?.getFullName() ?: ""
        } else {
            "$firstName${if (!patronymic.isNullOrBlank()) " $patronymic" else ""} $secondName"
        }
    }

    fun toTicket(languageCode: String): TrainTicket? {

        // A params "cost" that parses as a whole number wins; otherwise amount is truncated, so
        // 12.9 becomes 12.
        val cost = params?.get("cost")?.toLongOrNull() ?: this.amount?.toLong()

        val timeStart = this.timeStart ?: return null
        val timeFinish = this.timeFinish ?: return null

        val startTime: Date
        val finishTime: Date
        // A null parse result and a thrown exception both reject the ticket.
        try {
            startTime = FormatUtils.parseIsoDate(timeStart) ?: return null
            finishTime = FormatUtils.parseIsoDate(timeFinish) ?: return null
        } catch (e: Exception) {
            return null
        }

        // The id must be numeric text, so "abc" returns null.
        val id = this.id?.toLongOrNull() ?: return null
        // A null createdDate throws at !!, and the catch turns that into a null date, so this
        // optional date never rejects the ticket.
        val createdDate = try {
            FormatUtils.parseIsoDate(this.createdDate!!)

        } catch (e: Exception) {
            null
        }

        val expiryDate = try {
            FormatUtils.parseIsoDate(this.expiryDate!!)

        } catch (e: Exception) {
            null
        }

        val costResult = cost ?: return null

        // A null currency code or one that forCode rejects makes the whole conversion fail.
        val currency = try {
            CurrencyEx.forCode(this.amountCurrency!!).currencyCode
        } catch (e: Exception) {
            null
        } ?: return null

        val seat = this.seat?.numberValue ?: ""

        // Each station is converted in two toModel steps using the language code, and a missing
        // station rejects the ticket.
        val from = this.from?.toModel(languageCode)?.toModel() ?: return null
        val to = this.to?.toModel(languageCode)?.toModel() ?: return null

        return TrainTicket(
            id = id,
            startTime = startTime,
            timeStart = timeStart,
            finishTime = finishTime,
            timeFinish = timeFinish,
            createdDate = createdDate,
            expiryDate = expiryDate,
            amount = costResult,
            amountCurrency = currency,
            seat = seat,
            from = from,
            to = to,
            personId = this.person?.personRequest?.personData?.id ?: 0L,
            coach = this.coach?.coachName ?: "",
            train = this.train?.trainNameValue ?: "",
            passengerName = getPassengerName(),
            qrCode = params?.get("qr"),
            actStatus = actStatus
        )
    }

    /**
     * Replaces data-class equality, so fields other than id are ignored.
     */
    override fun equals(other: Any?): Boolean {
        // Only non-null ids compare equal, so a ticket without an id is equal only to itself.
        return this === other || (other is TrainTicketDto && this.id != null && this.id == other.id)
    }

    override fun hashCode(): Int {
        // Null or non-numeric ids all hash as 0L; equal tickets share one id string, so their
        // hashes match.
        return try {
            this.id!!.toLong()
        } catch (e: Exception) {
            0L
        }.hashCode()
    }
}
