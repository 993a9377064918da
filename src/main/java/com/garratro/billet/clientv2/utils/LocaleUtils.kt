package com.garratro.billet.clientv2.utils

import android.content.Context
import app.format.FormatUtils
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import java.text.NumberFormat
import java.util.Date
import java.util.Locale

object LocaleUtils {

    /**
     * The languages the app offers, in the order of [getLocaleNames].
     */
    private val APP_LANGUAGES = listOf("en", "ar")

    @JvmStatic
    fun getAppLanguages(): List<String> = APP_LANGUAGES

    /**
     * Each language's name in that language itself.
     */
    @JvmStatic
    fun getLocaleNames(): List<String> = APP_LANGUAGES.map { code ->
        val locale = Locale.forLanguageTag(code)
        locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
    }

    /**
     * Takes the device's date and time formats (its 12/24-hour choice) for the format calls.
     */
    @JvmStatic
    fun setFormats(context: Context) = FormatUtils.setDeviceFormats(
        android.text.format.DateFormat.getDateFormat(context),
        android.text.format.DateFormat.getTimeFormat(context)
    )

    @JvmStatic
    fun formatDate(date: Date): String = FormatUtils.formatDate(date)

    @JvmStatic
    fun formatDateTime(date: Date): String = FormatUtils.formatDateTime(date)

    @JvmStatic
    fun formatTime(date: Date): String = FormatUtils.formatTime(date)

    @JvmStatic
    fun formatInt(value: Number): String = NumberFormat.getIntegerInstance(Locale.getDefault()).format(value)

    @JvmStatic
    fun formatMoney(currency: CurrencyEx, amount: Number): String =
        FormatUtils.formatCurrencyAmount(currency, amount.toDouble())

    @JvmStatic
    fun formatMoney(amount: Number, fraction: Int, currencyCode: String): String =
        FormatUtils.formatAmountWithCurrency(amount.toDouble(), fraction, currencyCode)

    @JvmStatic
    fun formatMoneyFromCents(currency: CurrencyEx, cents: Long): String =
        formatMoney(currency, currency.getFromCentsAmount(cents))
}
