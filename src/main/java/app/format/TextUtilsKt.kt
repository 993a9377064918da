package app.format

val String.datetime: String
    get() = replace("T", " ").replace(".000", " ")

val String?.digits: String
    get() = this.orEmpty().filter { it in '0'..'9' }

/**
 * A non-blank value is returned unchanged; otherwise block receives the null or blank value.
 */
inline fun String?.orElseIfBlank(block: (String?) -> String): String? = if (this.isNullOrBlank()) block(this) else this

// The names callers use for the helpers above and in FormatUtils.
fun String?.digitsOnly(): String = digits

fun parseIsoDate(value: String) = FormatUtils.parseIsoDate(value)

@JvmName("digitsOf")
fun digitsOnly(value: String?): String = value.digits
