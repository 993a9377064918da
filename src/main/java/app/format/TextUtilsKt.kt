package app.format

val String.datetime: String
    get() = replace("T", " ").replace(".000", " ")

val String?.digits: String
    get() = this.orEmpty().filter { it in '0'..'9' }

/**
 * A non-blank value is returned unchanged; otherwise block receives the null or blank value.
 */
inline fun String?.orElseIfBlank(block: (String?) -> String): String? = if (this.isNullOrBlank()) block(this) else this
