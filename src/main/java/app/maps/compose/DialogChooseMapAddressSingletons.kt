/*
 * Builds two shared lambdas for the address chooser dialog. One passes the ic_search drawable to
 * l3_2.c and the other passes the btn_search string to g8_2.c. Each field wraps a private content
 * method in o4.b_2 with a fixed integer key. The fields are set once when the object initialises,
 * so every reader gets the same instance. Each content method either calls composer.e0() or does
 * its work between z_2.p0 and z_2.o0 calls, and those two calls run only when z_2.c0() is true.
 */
package app.maps.compose

import androidx.compose.material3.g8_2
import androidx.compose.material3.l3_2
import com.saptco.android.afc.R
import d4.w_2
import d4.z_2

// Shared composable lambdas of the address chooser dialog.
@Suppress("UNCHECKED_CAST")
internal object DialogChooseMapAddressSingletons {
    @JvmField
    val searchIcon: Function2<w_2, Int, Unit> = o4.b_2(
        -1958714445,
        false,
        { composer: w_2, changed: Int -> searchIconContent(composer, changed) }
    ) as Function2<w_2, Int, Unit>

    @JvmField
    val searchText: Function2<w_2, Int, Unit> = o4.b_2(
        -936690127,
        false,
        { composer: w_2, changed: Int -> searchTextContent(composer, changed) }
    ) as Function2<w_2, Int, Unit>

    /**
     * Masking changed with 3 keeps its two low bits. With changed = 2 or 6 the result is 2, so
     * e0() runs alone when composer.p() is also true. With changed = 0 or 1 the result is not 2,
     * so the l3_2.c call always runs.
     */
    private fun searchIconContent(composer: w_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composer.p()) {
            composer.e0()
        } else {
            if (z_2.c0()) {
                z_2.p0(
                    -1958714445, changed, -1,
                    "com.example.tickets.clientv2.maps.n.compose.ComposableSingletons\$DialogChooseMapAddressComposeKt.lambda\$-1958714445.<anonymous> (DialogChooseMapAddressCompose.kt:249)"
                )
            }
            l3_2.c(q5.f_2.c(R.drawable.ic_search, composer, 6), null, null, 0L, composer, 48, 12)
            if (z_2.c0()) {
                z_2.o0()
            }
        }
    }

    private fun searchTextContent(composer: w_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composer.p()) {
            composer.e0()
        } else {
            if (z_2.c0()) {
                z_2.p0(
                    -936690127, changed, -1,
                    "com.example.tickets.clientv2.maps.n.compose.ComposableSingletons\$DialogChooseMapAddressComposeKt.lambda\$-936690127.<anonymous> (DialogChooseMapAddressCompose.kt:248)"
                )
            }
            // Only the string from q5.k_2.d is supplied, and the other positions get null, 0L, 0
            // or false. The call ends with 0, 0, 131070, as the plain text calls in the other
            // singletons do.
            g8_2.c(
                q5.k_2.d(R.string.btn_search, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070
            )
            if (z_2.c0()) {
                z_2.o0()
            }
        }
    }
}
