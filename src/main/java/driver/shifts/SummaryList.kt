/*
 * Holds a shift's summaries in insertion order and picks one by status priority. Each status
 * lookup returns the first match, so any later summary with the same status is never chosen.
 */
package driver.shifts

class SummaryList {
    private val summaryList = mutableListOf<LoginResult>()

    fun add(summary: LoginResult) {
        summaryList.add(summary)
    }

    fun getSummaries(): List<LoginResult> {
        return summaryList.toList()
    }

    val activeSummary: LoginResult?
        get() = summaryList.find { it.status == LoginResult.Status.ACTIVE }

    /**
     * The priority order is ACTIVE, READY, NOT_AVAILABLE, DRAFT, then OTHER. It returns null when
     * no summary has any of these statuses.
     */
    fun getPreferredSummary() = activeSummary
        ?: getReadySummary()
        ?: getNotAvailableSummary()
        ?: getDraftSummary()
        ?: getOtherSummary()

    fun getDraftSummary() = summaryList.find { it.status == LoginResult.Status.DRAFT }

    fun getOtherSummary() = summaryList.find { it.status == LoginResult.Status.OTHER }

    fun getReadySummary() = summaryList.find { it.status == LoginResult.Status.READY }

    fun getNotAvailableSummary() = summaryList.find { it.status == LoginResult.Status.NOT_AVAILABLE }
}
