package app.ui.components

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.saptco.android.afc.R
import com.garratro.billet.clientv2.domain.helpers.DateUtils

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Простой диалог выбора даты.
 *
 * @param initial   стартовая дата
 * @param min       минимально допустимая дата, null — без нижней границы
 * @param max       максимально допустимая дата, null — без верхней границы
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerDialogM3(
    initial: Date,
    onPicked: (Date) -> Unit,
    onDismiss: () -> Unit,
    min: Date? = null,
    max: Date? = null
) {
    // границы в UTC, пересчитываются только при смене min/max
    val minUtc = remember(min) { min?.toUtcMillis() }
    val maxUtc = remember(max) { max?.toUtcMillis() }

    val state = rememberDatePickerStateSafe(
        initialMillis = initial.toUtcMillis(),
        minUtcMillis = minUtc,
        maxUtcMillis = maxUtc
    )

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                state.selectedDateMillis?.let { utcMillis ->
                    onPicked(utcMillis.fromUtcMillis())
                }
            }) { Text(stringResource(R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        }
    ) {
        DatePicker(state = state)
    }
}

/**
 * Создаёт DatePickerState, где выбор ограничен диапазоном [minUtcMillis, maxUtcMillis].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberDatePickerStateSafe(
    initialMillis: Long,
    minUtcMillis: Long?,
    maxUtcMillis: Long?
): DatePickerState {
    return rememberDatePickerState(
        initialSelectedDateMillis = initialMillis,
        selectableDates = object : SelectableDates {
            // Every year stays reachable in the year list; only individual days are limited by
            // gate.
            override fun isSelectableYear(year: Int): Boolean = true
            override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                gate(utcTimeMillis, minUtcMillis, maxUtcMillis)
        }
    )
}

/**
 * Both bounds are inclusive, and a null bound leaves that side open.
 */
private fun gate(day: Long, min: Long?, max: Long?): Boolean {
    if (min == null && max == null) return true
    return when {
        min != null && day < min -> false
        max != null && day > max -> false
        else -> true
    }
}

/* ============== helpers: локальный календарный день ↔ UTC midnight ============== */

/** Дата → UTC полночь того же календарного дня (по локальной зоне). */
fun Date.toUtcMillis(): Long {
    // The calendar day is read in the device zone, then rebuilt as UTC midnight. For example,
    // 23:30 local on the 5th gives the 5th 00:00 UTC, even if that instant is already the 6th in
    // UTC.
    val cal = Calendar.getInstance().apply { time = this@toUtcMillis }
    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        // clear() zeroes the time fields, which otherwise keep the current time, so the result is
        // exactly midnight.
        clear()
        set(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
    }
    return utc.timeInMillis
}

/** UTC полночь → дата этого же календарного дня в локальной зоне. */
fun Long.fromUtcMillis(): Date {
    // Fields are read in UTC so the picker's midnight value maps back to the same calendar day
    // locally.
    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = this@fromUtcMillis }
    val local = Calendar.getInstance().apply {
        clear()
        set(utc[Calendar.YEAR], utc[Calendar.MONTH], utc[Calendar.DAY_OF_MONTH])
    }
    return DateUtils.setDayTime(local.time, true)
}
