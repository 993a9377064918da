package app.format

/**
 * A code as typed or configured, without the whitespace people put between its groups.
 */
fun normalizeCode(code: String?): String = code.orEmpty().filterNot { it.isWhitespace() }
