/*
 * Defines two ready-made composable lambdas for dialog buttons, each drawing one text inside a row
 * scope: the first shows the platform OK string, the second the app's cancel string. Both follow
 * the same branch on the changed flags.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import com.saptco.android.afc.R
import d4.Composer
import d4.ComposerKt
import o4.ComposableLambdaImpl
import p20.Function3

/**
 * The two members differ only in key number, string resource and the flag passed with it (6 versus
 * 0).
 */
object DatePickerDialogComposables {

    /** Кнопка подтверждения с системным текстом OK */
    val okButtonLambda: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(
        704251111,
        false,
        { rowScope: RowScope, composer: Composer, changed: Int ->
            if (changed and 17 == 16 && composer.p()) {
                // Taken only when bit 4 of changed is set, bit 0 is clear and composer.p() is
                // true: changed = 16 gives 16 and 17 = 16, while 17 gives 17.
                composer.e0()
            } else {
                // Guarded by the same ComposerKt.c0() check as the closing call after the text, so
                // the two run in pairs.
                if (ComposerKt.c0()) {
                    ComposerKt.p0(704251111, changed, -1, "com.example.app.ui.components.ComposableSingletons\$DatePickerDialogM3Kt.lambda\$704251111.<anonymous> (DatePickerDialogM3.kt:42)")
                }
                TextKt.c(q5.k_2.d(android.R.string.ok, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                if (ComposerKt.c0()) {
                    ComposerKt.o0()
                }
            }
        }
    ) as Function3<RowScope, Composer, Int, Unit>

    /** Вторая кнопка с текстом из ресурсов приложения */
    val secondaryButtonLambda: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(
        1049079273,
        false,
        { rowScope: RowScope, composer: Composer, changed: Int ->
            if (changed and 17 == 16 && composer.p()) {
                composer.e0()
            } else {
                if (ComposerKt.c0()) {
                    ComposerKt.p0(1049079273, changed, -1, "com.example.app.ui.components.ComposableSingletons\$DatePickerDialogM3Kt.lambda\$1049079273.<anonymous> (DatePickerDialogM3.kt:45)")
                }
                TextKt.c(q5.k_2.d(R.string.cancel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                if (ComposerKt.c0()) {
                    ComposerKt.o0()
                }
            }
        }
    ) as Function3<RowScope, Composer, Int, Unit>
}
