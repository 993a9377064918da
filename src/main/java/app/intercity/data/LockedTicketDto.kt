/*
 * Maps a locked-ticket JSON payload through Gson into a DTO whose scalar fields are all nullable
 * strings, then converts it to a domain LockedTicket. The conversion parses the id, dates and
 * currency, and works out two cost figures. It returns null when the id, start or finish time,
 * expiry date, currency or either station is missing or cannot be parsed. Coach, seat, creation
 * date and train name are optional and fall back to null or empty strings. The person is converted
 * to a passenger before anything else is read from it.
 */
package app.intercity.data

import app.format.FormatUtils
import app.intercity.order.LockedTicket
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class LockedTicketDto(
    // Основные данные

    @Expose @SerializedName("id")                val id:                String?,

    @Expose @SerializedName("createdDate")       val createdDate:       String?,

    @Expose @SerializedName("expiryDate")        val expiryDate:        String?,

    @Expose @SerializedName("amount")            val amount:            String?,

    @Expose @SerializedName("amountCurrency")    val amountCurrency:    String?,

    @Expose @SerializedName("timeStart")         val timeStart:         String?,

    @Expose @SerializedName("timeFinish")        val timeFinish:        String?,

    // Сервисные поля

    @Expose @SerializedName("fareKind")          val fareKind:          String?,

    @Expose @SerializedName("params")            var params:            Map<String, String>?,

    // Вложенные объекты

    @Expose @SerializedName("train")             var train:             TrainDto,

    @Expose @SerializedName("person")            var person:            PersonDto,

    @Expose @SerializedName("coach")             val coach:             TicketCoachDto?,

    @Expose @SerializedName("seat")              val seat:              ServicePointPlaceDto?,

    @Expose @SerializedName("from")              val from:              StationDto?,

    @Expose @SerializedName("to")                val to:                StationDto?
) {

    /**
     * languageCode localizes the coach name and both stations. lockTimeoutSeconds sets the expiry
     * relative to the current clock, not to the server's expiryDate.
     */
    fun toDomainTicket(
        languageCode: String,
        lockTimeoutSeconds: Int,
    ): LockedTicket? {
        // Prefers amount, then the "cost_w_commissions" param, then 0. A missing or non-numeric
        // value throws and falls through to the next source.
        val cost = try {
            amount!!.toLong()
        } catch (e: Exception) {
            try {
                params?.get("cost_w_commissions")!!.toLong()
            } catch (e: Exception) {
                0L
            }
        }

        // The expiry date is not passed on, but a ticket without a parsable one is rejected.
        (try { FormatUtils.parseIsoDate(expiryDate.orEmpty()) } catch (e: Exception) { null }) ?: return null

        val passenger      = person.toRoom().toPassenger()
        // Multiplying by 1000L makes the product a Long, so large timeouts do not overflow Int.
        // For example, 900 seconds adds 900000 ms to now.
        val expiryTime     = Date(lockTimeoutSeconds * 1000L + Date().time)
        val startTime      = timeStart ?: return null
        val finishTime     = timeFinish ?: return null
        // A non-numeric id such as "abc" rejects the whole ticket.
        val ticketId       = id?.toLongOrNull() ?: return null
        // Unlike the start and finish times, an unparsable creation date leaves createdAt null
        // instead of rejecting the ticket.
        val createdAt      = try { FormatUtils.parseIsoDate(createdDate.orEmpty()) } catch (e: Exception) { null }
        val timeStartDate  = (try { FormatUtils.parseIsoDate(startTime) } catch (e: Exception) { null }) ?: return null
        val timeFinishDate = (try { FormatUtils.parseIsoDate(finishTime) } catch (e: Exception) { null }) ?: return null
        // Any code that CurrencyEx.forCode throws on makes the conversion return null.
        val currency       = try {
            CurrencyEx.forCode(amountCurrency.orEmpty()).currencyCode
        } catch (e: Exception) {
            return null
        }
        // Prefers the "cost_w_commissions" param, then amount, then 0.
        val costWithCommissions = (params?.get("cost_w_commissions")?.toLongOrNull()
            ?: amount?.toLongOrNull()
            ?: 0L)
        val trainNumber    = train.trainNameValue ?: ""
        val orderItemId    = passenger.orderItemId?.toString()
        val fullName       = passenger.fullName
        val typeName       = coach?.getLocalizedName(languageCode)
        val typeCode       = coach?.servicePointDto?.pointTypeValue
        val carriage       = coach?.coachName ?: ""
        val seatNumber     = seat?.numberValue ?: ""
        // A blank seat number such as " " gives hasPlace false, while seatNumber keeps the blank
        // text.
        val hasPlace       = seat?.numberValue.isNullOrBlank().not()
        // Each station goes through two conversions, first to a localized model and then to the
        // domain type. A missing station rejects the ticket.
        val fromStation    = from?.toModel(languageCode)?.toModel() ?: return null
        val toStation      = to?.toModel(languageCode)?.toModel() ?: return null

        // Arguments are positional and must follow the LockedTicket constructor order. The start
        // and finish times are passed both as parsed dates and as raw strings.
        return LockedTicket(
            ticketId,
            createdAt,
            expiryTime,
            timeStartDate,
            startTime,
            timeFinishDate,
            finishTime,
            fareKind,
            cost,
            currency,
            costWithCommissions,
            trainNumber,
            orderItemId,
            fullName,
            typeName,
            typeCode,
            carriage,
            seatNumber,
            hasPlace,
            fromStation,
            toStation
        )
    }

}
