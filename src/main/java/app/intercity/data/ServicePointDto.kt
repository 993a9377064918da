package app.intercity.data

import app.bitmap.FieldDto
import app.format.digitsOnly
import com.garratro.billet.clientv2.domain.intercity.Coach
import com.garratro.billet.clientv2.domain.intercity.Seat
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServicePointDto(
    @Expose @SerializedName("id") val id: Long?,
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("type") val type: String?,
    @Expose @SerializedName("cost") val costCents: Long,
    @Expose @SerializedName("workOrderId") val workOrderId: Long?,
    @Expose @SerializedName("coachClass") val coachClass: FieldDto?,
    @Expose @SerializedName("params") val params: Map<String, String>?,
    @Expose @SerializedName("profileClassesAvailable") val profileClasses: List<String>?,
    // Список доступных мест
    @Expose @SerializedName("availableSeats")  var availableSeats: List<Long>?

) {
    fun toDomain(
        currentLanguage: String,
        currency: CurrencyEx,
        coachType: Coach.CoachType,
        coachDirectory: List<CoachSeatDirectoryDto>,
        seatSizePx: Int
    ): Coach? {
        val seats = mutableListOf<Seat>()

        // 1. Фильтруем мета-данные места этого вагона
        val coachSeats = coachDirectory.filter { it.coachId == this.id }
        // Only entries with both topLeft coordinates set and isSeat() true are laid out. If none
        // remain, the coach is returned without seats.
        val validSeats = coachSeats.filter { it.topLeft?.x != null && it.topLeft?.y != null && it.isSeat() }

        // 2. Находим максимальные координаты
        val maxCol = validSeats.maxOfOrNull { it.topLeft!!.x!! } ?: 0.0   // колонки — горизонталь (X)
        // Both maxima fall back to 0.0 when no seat is valid, which makes isPortrait false below.
        val maxRow = validSeats.maxOfOrNull { it.topLeft!!.y!! } ?: 0.0   // ряды — вертикаль (Y)

        // 3. Определяем ориентацию вагона (широкий или высокий)
        val isPortrait = maxCol > maxRow
        // 4. Создаем список всех мест
        for (fld in validSeats) {
            // Every seat gets NORMAL status and the coach-wide costCents. A null availableSeats
            // leaves all seats unavailable.
            val seatType = Seat.SeatType.NORMAL

            // A seat is available only if its id is in availableSeats
            val isAvailableFromFilter = availableSeats?.contains(fld.seatId) ?: false

            // Coordinates are multiplied by 4 and truncated to Int, and X and Y swap when
            // isPortrait. For example, with maxCol 10 and maxRow 3, a seat at x=10, y=2 becomes
            // x=8, y=40 before the mirror step.
            seats += Seat(

                status = seatType,
                isAvailable = isAvailableFromFilter,
                price =  costCents,
                x = ((if (isPortrait) fld.topLeftY else fld.topLeftX) * 4).toInt(),
                y = ((if (isPortrait) fld.topLeftX else fld.topLeftY) * 4).toInt(),
                warning = null,
                width = seatSizePx,
                height = seatSizePx,
                seatId = fld.seatId.toLong(),
                number =  fld.number
            )
        }

        // 5. СИММЕТРИЯ: при повернутой ориентации зеркалим X -> new_X = MaxX - X
        if (isPortrait) {
           // maxOf throws on an empty list, but isPortrait is true only when at least one seat
           // exists. Continuing the example, if the largest swapped x is 12, the seat at x=8 moves
           // to x=4.
           val maxX = seats.maxOf { it.x }
            seats.forEach { seat ->
                seat.x = maxX - seat.x
            }
        }
        
        // Сортировка мест по номеру
        seats.sortWith(Comparator { seat1, seat2 -> compareSeats(seat1, seat2) })
        // A coach without an id returns null, but only after its seats were already built. The
        // filter above also compared each coachId against this null id.
        val id = id ?: return null
        // offsetX and offsetY are the scaled maxima plus one seatSizePx, swapped like the seats.
        // In the example, offsetX is 12 plus seatSizePx and offsetY is 40 plus seatSizePx.
        return Coach(
            type = coachType,
            number = id,
            name = name ?: "",
            cost = costCents,
            currencyCode = currency.currencyCode,
            coachClassId = this.coachClass?.id,
            coachClassName = this.coachClass?.getLocalizedName(currentLanguage),
            workOrderId = this.workOrderId,
            seats = seats,
            offsetX = ((if (isPortrait) maxRow else maxCol) * 4).toInt() + seatSizePx,
            offsetY = ((if (isPortrait) maxCol else maxRow) * 4).toInt() + seatSizePx,
            profileClasses = profileClasses
        )
    }

    private fun compareSeats(seat1: Seat, seat2: Seat): Int = compareSeatNumbers(seat1, seat2)

    private fun compareSeatNumbers(seat1: Seat, seat2: Seat): Int {
        return try {
            // Numbers compare by the integer parsed from digitsOnly. If either parse throws, for
            // example on an empty or too-long result, the raw strings are compared instead.
            Integer.parseInt(seat1.number.digitsOnly()).compareTo(Integer.parseInt(seat2.number.digitsOnly()))
        } catch (e: Exception) {
            seat1.number.compareTo(seat2.number)
        }
    }

    fun hasSeats(): Boolean{
        // Returns true unless params maps no_seats to "true" or "1". Null params also give true.
        return params?.get("no_seats") != "true" && params?.get("no_seats") != "1"
    }

    /**
     * Requires an id, a non-blank name, a type, a workOrderId and a coachClass. availableSeats and
     * costCents are not checked.
     */
    val isBookable: Boolean
        get() = id != null
                && !name.isNullOrBlank()
                && type != null
                && workOrderId != null
                && coachClass != null

    fun getCoachClassName(currentLanguage: String): String? {
        return coachClass?.getLocalizedName(currentLanguage)
    }
}
