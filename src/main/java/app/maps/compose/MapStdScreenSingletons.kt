/*
 * Builds five shared lambdas for the standard map screen. locationTitle and changeText take (w_2,
 * Int). sendButtonContent, beThereItem and stayHereItem take an extra leading scope of type y2_2
 * or c_2 and are cast to n_2. Every field wraps its private content method in o4.b_2 with its own
 * key and is created once when the object initialises. The two item lambdas delegate to
 * scheduleEmpty with different string resources, while the other three pass a string looked up
 * through q5.k_2.d to g8_2.c.
 */
package app.maps.compose

import androidx.compose.foundation.layout.i2_2
import androidx.compose.foundation.layout.y2_2
import androidx.compose.foundation.lazy.c_2
import androidx.compose.material3.g8_2
import androidx.compose.ui.e_2
import com.saptco.android.afc.R
import d4.w_2
import d4.z_2
import g6.t_2
import p20.n_2

// Shared composable lambdas of the standard map screen.
@Suppress("UNCHECKED_CAST")
internal object MapStdScreenSingletons {
    @JvmField
    val locationTitle: Function2<w_2, Int, Unit> = o4.b_2(
        -237886339,
        false,
        { composer: w_2, changed: Int -> locationTitleContent(composer, changed) }
    ) as Function2<w_2, Int, Unit>

    /**
     * The lambda takes a y2_2 scope first, so the cast target is n_2 with three parameter types.
     * As with the Function2 casts, only n_2 itself is checked at runtime, not its type arguments.
     */
    @JvmField
    val sendButtonContent: n_2<y2_2, w_2, Int, Unit> = o4.b_2(
        1922522423,
        false,
        { scope: y2_2, composer: w_2, changed: Int -> sendButtonText(scope, composer, changed) }
    ) as n_2<y2_2, w_2, Int, Unit>

    @JvmField
    val beThereItem: n_2<c_2, w_2, Int, Unit> = o4.b_2(
        404430552,
        false,
        { itemScope: c_2, composer: w_2, changed: Int -> beThereItemContent(itemScope, composer, changed) }
    ) as n_2<c_2, w_2, Int, Unit>

    @JvmField
    val stayHereItem: n_2<c_2, w_2, Int, Unit> = o4.b_2(
        -163541671,
        false,
        { itemScope: c_2, composer: w_2, changed: Int -> stayHereItemContent(itemScope, composer, changed) }
    ) as n_2<c_2, w_2, Int, Unit>

    @JvmField
    val changeText: Function2<w_2, Int, Unit> = o4.b_2(
        -488486648,
        false,
        { composer: w_2, changed: Int -> changeTextContent(composer, changed) }
    ) as Function2<w_2, Int, Unit>

    /**
     * Like changeTextContent, this two-parameter method masks changed with 3 before deciding
     * whether to skip.
     */
    private fun locationTitleContent(composer: w_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composer.p()) {
            composer.e0()
        } else {
            if (z_2.c0()) {
                z_2.p0(
                    -237886339, changed, -1,
                    "com.example.tickets.clientv2.maps.n.compose.ComposableSingletons\$MapStdScreenKt.lambda\$-237886339.<anonymous> (MapStdScreen.kt:168)"
                )
            }
            // The text, modifier, alignment and overflow are read into locals first and then
            // passed positionally. The call also passes 1 after false and ends with 48, 3120,
            // 120316, where the plain text calls in this object pass 0 and end with 0, 0, 131070.
            val text = q5.k_2.d(R.string.chat_location, composer, 0)
            val modifier = i2_2.k(e_2.g, 12f)
            val textAlign = g6.j_2.e
            val overflow = t_2.d
            g8_2.c(
                text, modifier, 0L, 0L, null, null, null, 0L, null, g6.j_2(textAlign), 0L, overflow, false, 1, 0,
                null, null, composer, 48, 3120, 120316
            )
            if (z_2.c0()) {
                z_2.o0()
            }
        }
    }

    private fun sendButtonText(scope: y2_2, composer: w_2, changed: Int) {
        // The three-parameter content methods test changed against 0x11 instead of 3. With changed
        // = 16 or 48 the result is 16, allowing the skip when composer.p() is true. With changed =
        // 17 the result is 17, and with 0 it is 0, so g8_2.c runs.
        if ((changed and 0x11) == 16 && composer.p()) {
            composer.e0()
        } else {
            if (z_2.c0()) {
                z_2.p0(
                    1922522423, changed, -1,
                    "com.example.tickets.clientv2.maps.n.compose.ComposableSingletons\$MapStdScreenKt.lambda\$1922522423.<anonymous> (MapStdScreen.kt:271)"
                )
            }
            g8_2.c(
                q5.k_2.d(R.string.btn_send, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070
            )
            if (z_2.c0()) {
                z_2.o0()
            }
        }
    }

    /**
     * beThereItemContent and stayHereItemContent differ only in their key and in the string passed
     * to scheduleEmpty, stamp_bethere versus stamp_astayhere. Both pass 0 as scheduleEmpty's last
     * argument.
     */
    private fun beThereItemContent(itemScope: c_2, composer: w_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.p()) {
            composer.e0()
        } else {
            if (z_2.c0()) {
                z_2.p0(
                    404430552, changed, -1,
                    "com.example.tickets.clientv2.maps.n.compose.ComposableSingletons\$MapStdScreenKt.lambda\$404430552.<anonymous> (MapStdScreen.kt:463)"
                )
            }
            scheduleEmpty(R.string.stamp_bethere, composer, 0)
            if (z_2.c0()) {
                z_2.o0()
            }
        }
    }

    private fun stayHereItemContent(itemScope: c_2, composer: w_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.p()) {
            composer.e0()
        } else {
            if (z_2.c0()) {
                z_2.p0(
                    -163541671, changed, -1,
                    "com.example.tickets.clientv2.maps.n.compose.ComposableSingletons\$MapStdScreenKt.lambda\$-163541671.<anonymous> (MapStdScreen.kt:479)"
                )
            }
            scheduleEmpty(R.string.stamp_astayhere, composer, 0)
            if (z_2.c0()) {
                z_2.o0()
            }
        }
    }

    /**
     * This passes mapexport_change to g8_2.c with the same fixed arguments that sendButtonText
     * uses for btn_send. It differs only in its mask-3 skip test and its key.
     */
    private fun changeTextContent(composer: w_2, changed: Int) {
        if ((changed and 3) == 2 && composer.p()) {
            composer.e0()
        } else {
            if (z_2.c0()) {
                z_2.p0(
                    -488486648, changed, -1,
                    "com.example.tickets.clientv2.maps.n.compose.ComposableSingletons\$MapStdScreenKt.lambda\$-488486648.<anonymous> (MapStdScreen.kt:522)"
                )
            }
            g8_2.c(
                q5.k_2.d(R.string.mapexport_change, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
            if (z_2.c0()) {
                z_2.o0()
            }
        }
    }
}
