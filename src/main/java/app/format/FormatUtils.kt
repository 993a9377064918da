/*
 * Formats and parses dates and money amounts, and offers stateless bitmap and colour helpers, all
 * as static companion functions. Each formatter is built on first use, cached in a private field
 * and used only inside a synchronized block, because DateFormat and NumberFormat instances keep
 * mutable state. Some locks cover more than one cache: dateLock guards the device and the
 * per-language date formats, timeLock the device time and dotted-zone formats, and isoLock the
 * plain ISO format that both formatIso and the parse fallback use. The amount helpers chain, with
 * formatCurrencyAmount calling formatAmountWithCurrency, which calls formatAmount.
 */
package app.format

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import java.text.DateFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt

class FormatUtils {

    companion object {

        const val ISO_DATE_TIME_MILLIS_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        const val ISO_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
        const val DOTTED_DATE_TIME_PATTERN = "yyyy.MM.dd HH:mm XXX"
        const val DAY_FIRST_DATE_TIME_PATTERN = "dd.MM.yyyy HH:mm:ss"

        private val dateLock = Any()
        private val timeLock = Any()
        private val amountLock = Any()
        private val isoParseLock = Any()
        private val isoMillisLock = Any()
        private val isoLock = Any()
        private val dayFirstLock = Any()

        /**
         * Cached formatters stay null until their first use, or until setDeviceFormats supplies
         * the two device formats.
         */
        private var deviceDateFormat: DateFormat? = null
        private var deviceTimeFormat: DateFormat? = null
        private var localizedDateFormat: DateFormat? = null
        private var localizedLanguageCode: String? = null
        private var amountFormat: NumberFormat? = null
        private var isoMillisFormat: SimpleDateFormat? = null
        private var isoMillisUsFormat: SimpleDateFormat? = null
        private var isoFormat: SimpleDateFormat? = null
        private var dottedZoneFormat: SimpleDateFormat? = null
        private var dayFirstFormat: SimpleDateFormat? = null

        /**
         * Supplies the device date and time formats that formatDate, formatDateTime and formatTime
         * use, so their lazy defaults are built only when no format has been set.
         */
        @JvmStatic
        fun setDeviceFormats(deviceDateFormat: DateFormat, deviceTimeFormat: DateFormat) {
            this.deviceDateFormat = deviceDateFormat
            this.deviceTimeFormat = deviceTimeFormat
        }

        /**
         * Tries the millisecond-and-zone pattern first; on a ParseException it retries with the
         * plain pattern, and a ParseException from that second attempt reaches the caller.
         */
        @JvmStatic @Throws(ParseException::class)
        fun parseIsoDate(value: String): Date? = synchronized(isoParseLock) {
            if (isoMillisFormat == null) {
                isoMillisFormat = SimpleDateFormat(ISO_DATE_TIME_MILLIS_PATTERN, Locale.getDefault())
            }
            try {
                isoMillisFormat!!.parse(value)
            } catch (e: ParseException) {
                // isoLock is taken inside isoParseLock because isoFormat is also used by
                // formatIso, which holds only isoLock.
                synchronized(isoLock) {
                    if (isoFormat == null) {
                        isoFormat = SimpleDateFormat(ISO_DATE_TIME_PATTERN, Locale.US)
                    }
                    isoFormat!!.parse(value)
                }
            }
        }

        @JvmStatic
        fun formatIsoMillis(value: Date): String = synchronized(isoMillisLock) {
            if (isoMillisUsFormat == null) {
                isoMillisUsFormat = SimpleDateFormat(ISO_DATE_TIME_MILLIS_PATTERN, Locale.US)
            }
            isoMillisUsFormat!!.format(value)
        }

        @JvmStatic
        fun formatIso(value: Date): String = synchronized(isoLock) {
            if (isoFormat == null) {
                isoFormat = SimpleDateFormat(ISO_DATE_TIME_PATTERN, Locale.US)
            }
            isoFormat!!.format(value)
        }

        @JvmStatic
        fun formatDate(date: Date): String = synchronized(dateLock) {
            if (deviceDateFormat == null) {
                deviceDateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
            }
            deviceDateFormat!!.format(date)
        }

        @JvmStatic
        fun formatDateTime(date: Date): String = synchronized(timeLock) {
            if (deviceTimeFormat == null) {
                deviceTimeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
            }
            formatDate(date) + " " + deviceTimeFormat!!.format(date)
        }

        @JvmStatic
        fun formatDayFirst(value: Date): String = synchronized(dayFirstLock) {
            if (dayFirstFormat == null) {
                dayFirstFormat = SimpleDateFormat(DAY_FIRST_DATE_TIME_PATTERN, Locale.US)
            }
            dayFirstFormat!!.format(value)
        }

        @JvmStatic
        fun formatDottedZone(date: Date): String = synchronized(timeLock) {
            if (dottedZoneFormat == null) {
                dottedZoneFormat = SimpleDateFormat(DOTTED_DATE_TIME_PATTERN, Locale.getDefault())
            }
            dottedZoneFormat!!.format(date)
        }

        /**
         * Keeps one LONG date format, which is rebuilt whenever the language code differs from the
         * one it was built for.
         */
        @JvmStatic
        fun formatDateForLanguage(date: Date, languageCode: String): String = synchronized(dateLock) {
            if (localizedDateFormat == null || localizedLanguageCode != languageCode) {
                localizedDateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.forLanguageTag(languageCode))
                localizedLanguageCode = languageCode
            }
            localizedDateFormat!!.format(date)
        }

        /**
         * The shared integer instance is reconfigured on every call, because callers pass
         * different fraction counts. Setting both minimum and maximum to fraction gives a fixed
         * count of decimals: for example, 1234.5 with fraction 2 gives "1,234.50" under a US-style
         * default locale.
         */
        @JvmStatic
        fun formatAmount(sum: Double, fraction: Int): String = synchronized(amountLock) {
            if (amountFormat == null) {
                amountFormat = NumberFormat.getIntegerInstance(Locale.getDefault()).apply {
                    isGroupingUsed = true
                    minimumIntegerDigits = 1
                    isParseIntegerOnly = true
                }
            }
            amountFormat!!.apply {
                maximumFractionDigits = fraction
                minimumFractionDigits = fraction
            }
            amountFormat!!.format(sum)
        }

        @JvmStatic
        fun formatAmountWithCurrency(sum: Double, fraction: Int, currency: String): String =
            formatAmount(sum, fraction) + " " + currency

        /**
         * Takes the decimal count and the code appended after a space from the CurrencyEx.
         */
        @JvmStatic
        fun formatCurrencyAmount(c: CurrencyEx, sumDollars: Double): String =
            formatAmountWithCurrency(sumDollars, c.fractionDigitsDisplay, c.currencyCode)

        @JvmStatic
        fun formatTime(date: Date): String = synchronized(timeLock) {
            if (deviceTimeFormat == null) {
                deviceTimeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
            }
            deviceTimeFormat!!.format(date)
        }

        /**
         * Keeps the centred square whose side is the shorter edge. For example, 300x200 gives diff
         * 100 and a 200x200 crop starting at x=50; a square input is returned as it is.
         */
        fun cropToSquare(bitmap: Bitmap): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            val diff = width - height
            if (diff == 0) return bitmap

            val newWidth: Int
            val newHeight: Int
            val newX: Int
            val newY: Int
            if (diff > 0) {
                newWidth = height
                newHeight = height
                newX = diff / 2
                newY = 0
            } else {
                newWidth = width
                newHeight = width
                newX = 0
                newY = -diff / 2
            }

            return Bitmap.createBitmap(bitmap, newX, newY, newWidth, newHeight)
        }

        /**
         * A null maxSize or one below 1 means no limit. Otherwise a bounds-only pass reads the
         * size, and only images with a side longer than maxSize are downscaled during decoding.
         */
        fun decodeScaledBitmap(source: ByteArray, maxSize: Int?): Bitmap {
            if (maxSize == null || maxSize < 1) {
                return BitmapFactory.decodeByteArray(source, 0, source.size)!!
            }

            val opts = BitmapFactory.Options()
            // With inJustDecodeBounds set, only outWidth and outHeight are filled in, and no
            // pixels are allocated.
            opts.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(source, 0, source.size, opts)
            if (opts.outWidth <= maxSize && opts.outHeight <= maxSize)
                return BitmapFactory.decodeByteArray(source, 0, source.size)!!

            // Downscale while decoding by setting the density ratio
            val ratio = max(opts.outWidth, opts.outHeight) / maxSize.toDouble()
            val scaledOpts = BitmapFactory.Options()
            // The density pair scales by inTargetDensity/inDensity. For example, 4000x3000 with
            // maxSize 1000 gives ratio 4.0 and inDensity 4000, so the decoded bitmap is about
            // 1000x750.
            scaledOpts.inTargetDensity = 1000
            scaledOpts.inDensity = (1000 * ratio).toInt()
            scaledOpts.inScaled = true

            return BitmapFactory.decodeByteArray(source, 0, source.size, scaledOpts)!!
        }

        /**
         * Averages each ARGB channel on its own and rounds it to the nearest integer. An empty
         * list leaves every sum at 0, which gives fully transparent black.
         */
        fun averageColor(colors: List<Int>): Int {
            var aSum = 0
            var rSum = 0
            var gSum = 0
            var bSum = 0

            for (color in colors) {
                aSum += Color.alpha(color)
                rSum += Color.red(color)
                gSum += Color.green(color)
                bSum += Color.blue(color)
            }

            // Skipping the division for an empty list avoids dividing by zero.
            if (colors.isNotEmpty()) {
                aSum = (aSum.toFloat() / colors.size).roundToInt().coerceIn(0, 255)
                rSum = (rSum.toFloat() / colors.size).roundToInt().coerceIn(0, 255)
                gSum = (gSum.toFloat() / colors.size).roundToInt().coerceIn(0, 255)
                bSum = (bSum.toFloat() / colors.size).roundToInt().coerceIn(0, 255)
            }
            return Color.argb(aSum, rSum, gSum, bSum)
        }
    }
}
