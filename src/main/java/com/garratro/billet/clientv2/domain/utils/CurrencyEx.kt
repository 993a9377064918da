/*
 * Converts between whole amounts and minor units for a currency code. It takes fraction digits
 * from the JDK Currency table, or uses two digits for YER and a fixed list of extra codes. Only
 * YER and the extra codes are cached, so JDK codes get a new instance on each call. A separate
 * display map can show fewer decimals than are used for conversion; IDR shows zero.
 */
package com.garratro.billet.clientv2.domain.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class CurrencyEx private constructor(fractionDigits: Int, val currencyCode: String) {

    /**
     * The JDK reports -1 for currencies without minor units, so negatives become 0.
     */
    val fractionDigits: Int = fractionDigits.coerceAtLeast(0)

    val fractionDigitsDisplay: Int
        get() = displayDigits[currencyCode] ?: fractionDigits

    @Throws(IllegalStateException::class)
    fun getFromCentsAmount(centsAmount: Long): Double {
        return getFromCentsAmount(centsAmount.toDouble())
    }

    @Throws(IllegalStateException::class)
    fun toCentsAmount(amount: Double): Long {
        if (fractionDigits == 0) {
            // Truncates toward zero, e.g. 12.9 becomes 12.
            return amount.toLong()
        }
        // More than five digits throws instead of converting.
        val mul = when (fractionDigits) {
            1 -> 10
            2 -> 100
            3 -> 1000
            4 -> 10000
            5 -> 100000
            else -> {
                throw IllegalStateException("Invalid fraction: $fractionDigits for $currencyCode")
            }
        }
        // BigDecimal.valueOf works from the double's decimal string, so 19.99 with two digits
        // gives exactly 1999. DOWN then drops extra decimals, e.g. 1.239 becomes 123.
        return BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(mul.toLong()))
            .setScale(0, RoundingMode.DOWN).toLong()
    }

    @Throws(IllegalStateException::class)
    fun getFromCentsAmount(centsAmount: Double): Double {
        val div = when (fractionDigits) {
            0 -> 1
            1 -> 10
            2 -> 100
            3 -> 1000
            4 -> 10000
            5 -> 100000
            else -> {
                throw IllegalStateException("Invalid fraction: $fractionDigits for $currencyCode")
            }
        }
        // Plain double division with no rounding, e.g. 1999 with two digits gives 19.99.
        return centsAmount / div
    }

    companion object {
        private val exCache: ConcurrentMap<String, CurrencyEx> = ConcurrentHashMap()
        private val displayDigits: ConcurrentMap<String, Int> = ConcurrentHashMap()

        init {
            displayDigits["IDR"] = 0
        }

        @JvmStatic
        @Synchronized
        fun getInstance(code: String): CurrencyEx {
            return forCode(code)
        }

        @Synchronized
        fun forCode(code: String): CurrencyEx {
            // Checked before the JDK lookup, so YER always gets two digits; any letter case is
            // accepted and cached under "YER".
            if ("YER".equals(code, ignoreCase = true)) {
                return getOrCreate("YER", 2)
            }
            try {
                val currency = java.util.Currency.getInstance(code)
                return CurrencyEx(
                    currency.defaultFractionDigits,
                    currency.currencyCode
                )
            } catch (ignored: IllegalArgumentException) {
                // Extra codes must match exactly, case included; anything else throws
                // IllegalArgumentException.
                when (code) {
                    "95", "95n", "92", "98n",
                    "DSL", "LPG",
                    "RUP", "PhP",
                    "лв.", "L.E." -> {

                        return getOrCreate(code, 2)
                    }

                    else -> throw IllegalArgumentException("Invalid extended code: $code")
                }
            }
        }

        fun getOrCreate(code: String, digits: Int): CurrencyEx {
            // If two callers race, putIfAbsent keeps the first stored instance, so every caller
            // gets the same object per code.
            return exCache[code] ?: CurrencyEx(digits, code).let {
                exCache.putIfAbsent(code, it) ?: it
            }
        }
    }
}
