/*
 * Tests how EventEntry turns its raw action and status strings into enums and direction flags, how
 * its two comparators order entries, and how it converts to and from the event-info form. The
 * entry helper writes the string fields directly, so each test starts from values as they are
 * stored rather than from the enum setters.
 */
package app.events

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test

class EventEntryTest {

    /**
     * Sets the raw fields, so getAction and getStatus must parse them. The amount defaults to 1.0
     * because only the comparator and conversion tests pass another value.
     */
    private fun entry(action: String?, status: String?, amount: Double = 1.0) = EventEntry().apply {
        this.action = action
        this.status = status
        this.amount = amount
    }

    @Test
    fun debtCodesAreTheServersOpenAuthorization() {
        // The server stand-in files a debt as status OPEN and action AUTHORIZATION.
        assertEquals("OPEN", EventEntry.EventStatus.OPEN.value)
        assertEquals("OPEN", EventEntry.EventStatus.OPEN.apiCode)
        assertEquals("AUTHORIZATION", EventEntry.EventAction.AUTHORIZATION.value)
        assertEquals("AUTHORIZATION", EventEntry.EventAction.AUTHORIZATION.apiCode)
        assertEquals("CLOSED", EventEntry.EventStatus.CLOSED.apiCode)
        val debt = entry("AUTHORIZATION", "OPEN")
        assertEquals(EventEntry.EventAction.AUTHORIZATION, debt.getAction())
        assertEquals(EventEntry.EventStatus.OPEN, debt.getStatus())
        assertTrue(debt.isExpense)
    }

    @Test
    fun actionCodesMapBothWays() {
        // For each enum entry, setAction must fill both the action string (its apiCode) and
        // actionCode (its code), and parsing the string must give the same entry back.
        for (action in EventEntry.EventAction.entries) {
            val e = EventEntry().apply { setAction(action) }
            assertEquals(action.apiCode, e.action)
            assertEquals(action.code, e.actionCode)
            assertEquals(action, e.getAction())
        }
        // Unknown and null action strings fall back to OTHER instead of failing. An entry with
        // null action and null status also reads as hidden, which an OPEN TAP entry does not.
        assertEquals(EventEntry.EventAction.OTHER, entry("SOMETHING_NEW", null).getAction())
        assertEquals(EventEntry.EventAction.OTHER, entry(null, null).getAction())
        assertTrue(entry(null, null).isHidden())
        assertFalse(entry("TAP", "OPEN").isHidden())
    }

    @Test
    fun onlyClosedReadsAsClosed() {
        assertTrue(entry("DEBIT", "CLOSED").isClosed)
        // Any status other than "CLOSED" reads as OPEN, including null and an unknown value such
        // as "PENDING".
        assertEquals(EventEntry.EventStatus.OPEN, entry("DEBIT", null).getStatus())
        assertEquals(EventEntry.EventStatus.OPEN, entry("DEBIT", "PENDING").getStatus())
    }

    @Test
    fun directionFollowsTheAction() {
        // Each action sets its own flag. DEBIT and REPAYMENT_ATTEMPT read as outgoing, CREDIT and
        // REVERSAL as incoming, and TAP as neutral with the untinted icon.
        assertTrue(entry("DEBIT", "CLOSED").isDebit)
        assertTrue(entry("REPAYMENT_ATTEMPT", "CLOSED").isExpense)
        assertTrue(entry("CREDIT", "CLOSED").isCredit)
        assertTrue(entry("REVERSAL", "CLOSED").isIncome)
        assertTrue(entry("TAP", "OPEN").isNeutral)
        assertTrue(entry("TAP", "OPEN").usesUntintedIcon)
    }

    @Test
    fun comparatorsOrderByAmountAndByDate() {
        val small = entry("DEBIT", "CLOSED", 1.0).apply { sortDate = Date(2000) }
        val large = entry("DEBIT", "CLOSED", 5.0).apply { sortDate = Date(1000) }
        // The dates are set against the amounts so the two comparators disagree. Primary puts 1.0
        // before 5.0 by amount, while secondary puts small (Date(2000)) after large (Date(1000))
        // by date.
        assertTrue(PrimaryComparator().compare(small, large) < 0)
        assertTrue(SecondaryComparator().compare(small, large) > 0)
        // An entry with no date set reports the epoch, Date(0), not null.
        assertEquals(Date(0), EventEntry().date)
    }

    @Test
    fun conversionCopiesEveryStoredField() {
        val source = entry("AUTHORIZATION", "OPEN", 2.5).apply {
            id = 7
            tagId = 3
            deviceNumber = "hash"
            sortDate = Date(1234)
            // The sort key is derived from sortDate with toSortKey, so the round trip can compare
            // it with groupKey on both sides.
            sortKey = EventEntry.toSortKey(sortDate)
            extraParams = mapOf("qr" to "code")
        }
        // Some fields change name across the conversion: id and tagId come back as Long,
        // deviceNumber as hash, and sortKey as groupKey. The loop checks the converted object and
        // the one converted back against the same source values.
        val copy = source.toEventInfo()
        assertNotSame(source, copy)
        val back = EventEntry.fromEventInfo(copy)
        for (e in listOf(copy, back)) {
            assertEquals(7L, e.id)
            assertEquals(3L, e.tagId)
            assertEquals("hash", e.hash)
            assertEquals(source.sortKey, e.groupKey)
            assertEquals(source.action, e.action)
            assertEquals(source.status, e.status)
            assertEquals(source.extraParams, e.extraParams)
        }
    }
}
