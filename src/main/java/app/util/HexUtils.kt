package app.util

object HexUtils {
    /**
     * The hex digits of the text as bytes, two digits a byte; whitespace between them is ignored.
     * An odd number of digits or a character that is no hex digit throws.
     */
    @JvmStatic
    fun hexToBytes(text: String): ByteArray {
        val digits = text.filterNot { it.isWhitespace() }
        require(digits.length % 2 == 0) { "Odd number of hex digits: $text" }
        return ByteArray(digits.length / 2) { i -> digits.substring(2 * i, 2 * i + 2).toInt(16).toByte() }
    }
}
