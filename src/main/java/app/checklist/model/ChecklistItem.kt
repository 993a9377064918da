/*
 * Describes one checklist question whose flags decide what a complete answer is: a check mark, a
 * whole number or non-blank text, plus photoBytes when needPhoto is set. getAnswerErrorRes reuses
 * isAnswerMissing and returns a resource only for incomplete items.
 */
package app.checklist.model

import li.Resources

data class ChecklistItem(
    val id: Long,
    val text: String,
    val description: String,
    val isCheckMark: Boolean,
    val isNumber: Boolean,
    val needPhoto: Boolean
) {

    var checked = false

    var answer = ""

    var photoBytes: ByteArray? = null

    // True when the item is answered and any required photo is attached
    fun isAnswerMissing(): Boolean {

        val answerFilled =
            if (isCheckMark) {
                checked
            } else if (isNumber) {
                // The whole answer must parse as an Int, so "5" passes while " 5" and "5.0" fail.
                answer.toIntOrNull() != null
            } else {
                !answer.isBlank()
            }

        val photoMissing =
            needPhoto && photoBytes == null

        return answerFilled && !photoMissing
    }

    fun getAnswerErrorRes(): Int? {

        if (isAnswerMissing()) {
            return null
        }

        // Branches run in order and the first broken rule wins. For example, a checked check-mark
        // item with needPhoto and no photoBytes skips the first three branches and gets
        // error_no_photo.
        return when {
            isCheckMark && !checked ->
                Resources.AnswerErrorRes.error_not_checked

            !isCheckMark && answer.isBlank() ->
                Resources.AnswerErrorRes.error_empty_answer

            !isCheckMark
                    && isNumber
                    && answer.toIntOrNull() == null ->
                Resources.AnswerErrorRes.error_not_number

            else ->
                Resources.AnswerErrorRes.error_no_photo
        }
    }
}
