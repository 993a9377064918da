/*
 * Shows a Material 3 date picker dialog for choosing a start date that is no earlier than today.
 * The picker works in UTC-midnight millis, while callers pass in and receive local Dates.
 * toUtcMillis maps a local Date's calendar day onto that day at 00:00 UTC, and fromUtcMillis maps
 * it back. Confirm passes a date to onDateSelected only when one is selected, and both the Cancel
 * button and a dismissal call onDismissRequest.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package subscriptions

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garratro.billet.clientv2.domain.helpers.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@Composable
fun StartDatePicker(
    date: Date,
    onDateSelected: (Date) -> Unit,
    onDismissRequest: () -> Unit
) {
    // Compute the earliest selectable date as the start of today in UTC (drop time)
    val todayUtcMillis = remember {
        // remember fixes this at first composition, so a dialog left open past midnight still
        // accepts the previous day.
        val localToday = DateUtils.setDayTime(Date(), true)
        toUtcMillis(localToday)
    }

    val dateToUtcMillis = toUtcMillis(date)

    val state = rememberDatePickerState(
        initialSelectedDateMillis = dateToUtcMillis,
        selectableDates = object : SelectableDates {
            // Every year is selectable, so filtering happens per day in isSelectableDate.
            override fun isSelectableYear(year: Int): Boolean {
                return true
            }

            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // Allow only dates starting from today (UTC midnight)
                return utcTimeMillis >= todayUtcMillis
            }
        }
    )

    DatePickerDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { DatePickerConfirmButton(state, onDateSelected) },
        dismissButton = { DatePickerDismissButton(onDismissRequest) },
        content = { DatePickerDialogContent(state) },
    )
}

/**
 * Keeps only the local calendar day. For example, 5 March 23:30 in a UTC+3 zone becomes 5 March
 * 00:00 UTC, not 5 March 20:30 UTC.
 */
private fun toUtcMillis(date: Date): Long {
    val localCal = Calendar.getInstance()
    localCal.time = date

    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    // Clearing zeroes the time fields that getInstance filled with the current time, so the result
    // is exactly midnight.
    utc.clear()
    utc.set(
        localCal.get(Calendar.YEAR),
        localCal.get(Calendar.MONTH),
        localCal.get(Calendar.DAY_OF_MONTH)
    )
    return utc.timeInMillis
}

/**
 * Reverses toUtcMillis: it reads the UTC day and rebuilds that same day in the default zone before
 * applying DateUtils.setDayTime.
 */
private fun fromUtcMillis(utcMillis: Long): Date {
    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    utc.timeInMillis = utcMillis

    val local = Calendar.getInstance()
    local.clear()
    local.set(
        utc.get(Calendar.YEAR),
        utc.get(Calendar.MONTH),
        utc.get(Calendar.DAY_OF_MONTH)
    )
    return DateUtils.setDayTime(local.time, true)
}

@Composable
private fun DatePickerConfirmButton(
    state: DatePickerState,
    onDateSelected: (Date) -> Unit
) {
    // Keyed on state and callback, so the click lambda is rebuilt only when either one changes.
    val onClick = remember(state, onDateSelected) {
        {
            // When nothing is selected, selectedDateMillis is null and the click does nothing.
            state.selectedDateMillis?.also {
                onDateSelected(fromUtcMillis(it))
            }
            // The trailing Unit makes the lambda's type () -> Unit rather than returning the Long?
            // that comes out of also.
            Unit
        }
    }
    TextButton(onClick = onClick, content = FareOptionsComposables.okButtonLambda)
}

@Composable
private fun DatePickerDialogContent(state: DatePickerState) {
    DatePicker(state = state)
}

@Composable
private fun DatePickerDismissButton(onClick: () -> Unit) {
    TextButton(onClick = onClick, content = FareOptionsComposables.cancelButtonLambda)
}

/**
 * Renders label text in the muted onSurfaceVariant color with the labelLarge type style.
 */
@Composable
fun FieldLabel(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge,
    )
}
