package app.text

/** Joins the given parts in order; null parts are left out. */
object Joiner {
    @JvmStatic
    fun join(vararg parts: Any?): String = parts.filterNotNull().joinToString("")
}
