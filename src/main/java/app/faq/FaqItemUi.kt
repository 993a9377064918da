/*
 * Holds one FAQ entry ready for display: a numeric id, a question and an answer.
 */
package app.faq

data class FaqItemUi(
    val id: Long,
    val question: String,
    val answer: String,
)
