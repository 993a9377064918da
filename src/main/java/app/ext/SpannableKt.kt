package app.ext

import android.text.Spannable

/**
 * Adds the specified [span] object to the specified [start] and [end] positions of the [Spannable] object.
 *
 * @param start The position of the character where the span should start.
 * @param end The position after the last character where the span should be added.
 * @param span The object describing the span to add to the [Spannable] object.
 */
public fun Spannable.applySpan(
    start: Int,
    end: Int,
    span: Any
) { setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
