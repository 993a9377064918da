package util

import app.util.HexUtils

/** The bytes as upper-case hex pairs joined by the separator, e.g. "00 A4" for " ". */
fun ByteArray.toHex(separator: String = ""): String =
    joinToString(separator) { String.format("%02X", it.toInt() and 0xFF) }

/** The bytes that the hex text spells, e.g. "00 A4 04 00" (whitespace is ignored). */
fun String.hexBytes(): ByteArray = HexUtils.hexToBytes(this)
