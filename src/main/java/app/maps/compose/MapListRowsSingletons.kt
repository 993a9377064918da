/*
 * Builds one shared lambda for the map list rows. rowIcon wraps rowIconContent in o4.b_2 with a
 * key that reappears in its z_2.p0 call, and it is created once with the object. The content
 * either calls composer.e0() or passes the ic_map_list_row drawable to l3_2.c between guarded
 * z_2.p0 and z_2.o0 calls.
 */
package app.maps.compose

import androidx.compose.material3.l3_2
import androidx.compose.material3.z3_2
import com.saptco.android.afc.R
import d4.w_2
import d4.z_2

// Shared composable lambdas of the map list rows.
@Suppress("UNCHECKED_CAST")
internal object MapListRowsSingletons {
    @JvmField
    val rowIcon: Function2<w_2, Int, Unit> = o4.b_2(
        768537394,
        false,
        { composer: w_2, changed: Int -> rowIconContent(composer, changed) }
    ) as Function2<w_2, Int, Unit>

    private fun rowIconContent(composer: w_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composer.p()) {
            composer.e0()
        } else {
            if (z_2.c0()) {
                z_2.p0(
                    768537394, changed, -1,
                    "com.example.tickets.clientv2.maps.n.compose.ComposableSingletons\$MapListRowsKt.lambda\$768537394.<anonymous> (MapListRows.kt:172)"
                )
            }
            // Unlike the dialog's search icon, the fourth argument is read from z3_2.a.a(composer,
            // z3_2.b).a instead of 0L, and the last argument is 4 rather than 12. The drawable
            // lookup also passes 0 where the search icon passes 6.
            l3_2.c(
                q5.f_2.c(R.drawable.ic_map_list_row, composer, 0), null, null,
                z3_2.a.a(composer, z3_2.b).a, composer, 48, 4
            )
            if (z_2.c0()) {
                z_2.o0()
            }
        }
    }
}
