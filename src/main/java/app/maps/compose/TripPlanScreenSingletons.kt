/*
 * Builds four shared lambdas for the trip plan screen. Each is created once when the object
 * initialises, by wrapping a private content method in o4.b_2 with its own key. firstChevron and
 * secondChevron both render through chevronIndicator(composer, 0) and differ only in key.
 * deleteSweepIcon and editIcon each pass a drawable to l3_2.c, and editIcon also passes a value
 * read from z3_2 where deleteSweepIcon passes 0L. Every content method uses the mask-3 skip test
 * and brackets its work with z_2.p0 and z_2.o0 under z_2.c0().
 */
package app.maps.compose

import androidx.compose.material3.l3_2
import androidx.compose.material3.z3_2
import com.saptco.android.afc.R
import d4.w_2
import d4.z_2

// Shared composable lambdas of the trip plan screen.
@Suppress("UNCHECKED_CAST")
internal object TripPlanScreenSingletons {
    /**
     * The key repeats the one passed to z_2.p0 in firstChevronContent, and every field in this
     * object pairs its key the same way. Keep both copies in step when changing either.
     */
    @JvmField
    val firstChevron: Function2<w_2, Int, Unit> = o4.b_2(
        1982705168,
        false,
        { composer: w_2, changed: Int -> firstChevronContent(composer, changed) }
    ) as Function2<w_2, Int, Unit>

    @JvmField
    val deleteSweepIcon: Function2<w_2, Int, Unit> = o4.b_2(
        2116741171,
        false,
        { composer: w_2, changed: Int -> deleteSweepIconContent(composer, changed) }
    ) as Function2<w_2, Int, Unit>

    @JvmField
    val editIcon: Function2<w_2, Int, Unit> = o4.b_2(
        1918280466,
        false,
        { composer: w_2, changed: Int -> editIconContent(composer, changed) }
    ) as Function2<w_2, Int, Unit>

    @JvmField
    val secondChevron: Function2<w_2, Int, Unit> = o4.b_2(
        -37259322,
        false,
        { composer: w_2, changed: Int -> secondChevronContent(composer, changed) }
    ) as Function2<w_2, Int, Unit>

    /**
     * With changed = 2, masking with 3 gives 2, so only e0() runs if composer.p() is true. With
     * changed = 3 the mask gives 3, so chevronIndicator is always called.
     */
    private fun firstChevronContent(composer: w_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composer.p()) {
            composer.e0()
        } else {
            if (z_2.c0()) {
                z_2.p0(
                    1982705168, changed, -1,
                    "com.example.tickets.clientv2.maps.n.compose.ComposableSingletons\$TripPlanScreenKt.lambda\$1982705168.<anonymous> (TripPlanScreen.kt:164)"
                )
            }
            chevronIndicator(composer, 0)
            if (z_2.c0()) {
                z_2.o0()
            }
        }
    }

    private fun deleteSweepIconContent(composer: w_2, changed: Int) {
        if ((changed and 3) == 2 && composer.p()) {
            composer.e0()
        } else {
            if (z_2.c0()) {
                z_2.p0(
                    2116741171, changed, -1,
                    "com.example.tickets.clientv2.maps.n.compose.ComposableSingletons\$TripPlanScreenKt.lambda\$2116741171.<anonymous> (TripPlanScreen.kt:269)"
                )
            }
            // The drawable lookup passes 6 and l3_2.c ends with 0L, 48, 12, matching the dialog's
            // search icon; only the drawable differs.
            l3_2.c(q5.f_2.c(R.drawable.ic_delete_sweep_white_24, composer, 6), null, null, 0L, composer, 48, 12)
            if (z_2.c0()) {
                z_2.o0()
            }
        }
    }

    private fun editIconContent(composer: w_2, changed: Int) {
        if ((changed and 3) == 2 && composer.p()) {
            composer.e0()
        } else {
            if (z_2.c0()) {
                z_2.p0(
                    1918280466, changed, -1,
                    "com.example.tickets.clientv2.maps.n.compose.ComposableSingletons\$TripPlanScreenKt.lambda\$1918280466.<anonymous> (TripPlanScreen.kt:227)"
                )
            }
            // The fourth argument comes from z3_2.a.a(composer, z3_2.b).a and the last argument is
            // 4, as in the map list row icon. The drawable lookup here still passes 6, where the
            // row icon passes 0.
            l3_2.c(
                q5.f_2.c(R.drawable.ic_edit_black_24, composer, 6), null, null,
                z3_2.a.a(composer, z3_2.b).a, composer, 48, 4
            )
            if (z_2.c0()) {
                z_2.o0()
            }
        }
    }

    /**
     * This is identical to firstChevronContent apart from its key.
     */
    private fun secondChevronContent(composer: w_2, changed: Int) {
        if ((changed and 3) == 2 && composer.p()) {
            composer.e0()
        } else {
            if (z_2.c0()) {
                z_2.p0(
                    -37259322, changed, -1,
                    "com.example.tickets.clientv2.maps.n.compose.ComposableSingletons\$TripPlanScreenKt.lambda\$-37259322.<anonymous> (TripPlanScreen.kt:217)"
                )
            }
            chevronIndicator(composer, 0)
            if (z_2.c0()) {
                z_2.o0()
            }
        }
    }
}
