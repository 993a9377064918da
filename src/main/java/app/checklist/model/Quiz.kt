/*
 * Holds a quiz and its checklist questions, with equality and hashing keyed on id alone.
 */
package app.checklist.model

import java.util.Date

data class Quiz(
    val id: Long,
    val launchCount: Int,
    val title: String,
    val startDate: Date,
    val status: Int,
    val endDate: Date,
    val questions: List<ChecklistItem>
) {
    // Quizzes are identified by id only
    override fun equals(other: Any?): Boolean {
        return other is Quiz && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * True only strictly between startDate and endDate, and each bound is compared against a fresh
     * Date().
     */
    val isActive: Boolean
        get() = startDate.time < Date().time && endDate.time > Date().time

}
