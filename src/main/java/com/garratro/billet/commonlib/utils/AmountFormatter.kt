package com.garratro.billet.commonlib.utils

/**
 * Joins the parts of an amount or code text in order; null parts are skipped.
 */
object AmountFormatter {
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.filterNotNull().joinToString("")

    @JvmStatic
    fun format(vararg parts: String?): String = concat(*parts)
}
