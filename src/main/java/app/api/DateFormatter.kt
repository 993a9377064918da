/*
 * Turns a date given as a string into another string, with both formats left to the
 * implementation.
 */
package app.api

interface DateFormatter {
    fun formatDate(dateString: String): String
}
