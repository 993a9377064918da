/*
 * Declares the suspend operations that submit and load checklists, their items and quizzes, with
 * each result wrapped in an ApiResult. A mutable isSyncing flag is shared with callers.
 */
package app.checklist.model

import app.api.ApiResult
import java.util.Date

interface ChecklistRepository {

    suspend fun submitChecklistComment(
        checklist: Checklist,
        comment: String,
        image: ByteArray
    ): ApiResult<Checklist>

    suspend fun submitChecklist(
        checklist: Checklist
    ): ApiResult<Checklist>

    suspend fun getQuizzes(
        cityId: Long?
    ): ApiResult<List<Quiz>>

    suspend fun getChecklists(
        dateStart: Date,

        dateEnd: Date
    ): ApiResult<List<Checklist>>

    suspend fun getChecklistItems(
        checklistId: Long
    ): ApiResult<List<ChecklistItem>>

    suspend fun sendQuiz(
        userName: String?,
        userPhone: String,
        userEmail: String,
        quiz: Quiz
    ): ApiResult<Any?>

    /**
     * As a var, it can be set by both the implementation and its callers, and the interface places
     * no rule on when.
     */
    var isSyncing: Boolean
}
