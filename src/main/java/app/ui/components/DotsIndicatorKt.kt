package app.ui.components

import androidx.compose.animation.SingleValueAnimationKt
import androidx.compose.animation.d_2
import androidx.compose.animation.e_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import d4.Composable
import d4.ComposableTarget
import d4.ComposablesKt
import d4.Composer
import d4.ComposerImpl
import d4.ComposerKt
import d4.CompositionLocalMap
import d4.RecomposeScopeImpl
import d4.RecomposeScopeImplKt
import d4.ScopeUpdateScope
import d4.State
import d4.Updater
import m5.ComposeUiNode
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
fun DotsIndicator(
    count: Int,
    selectedIndex: Int,
    modifier: Modifier?,
    dotSize: Float,
    spacing: Float,
    composer: Composer?,
    changed: Int,
    defaults: Int
) {
    var resolvedModifier: Modifier? = modifier
    var resolvedDotSize: Float = dotSize
    var resolvedSpacing: Float = spacing
    val composer1: Composer = composer!!.o(1417716572)
    var dirty: Int = changed
    // Each parameter owns a two-bit field in dirty: 4 or 32 means changed, 2 or 16 means the same.
    // The bits are computed only when the caller left the field unset.
    if (changed and 6 == 0) dirty = (if ((composer1 as ComposerImpl).f(count)) 4 else 2) or changed
    if (changed and 48 == 0) dirty = dirty or (if ((composer1 as ComposerImpl).f(selectedIndex)) 32 else 16)
    // Defaults bit 4, 8 or 16 marks modifier, dotSize or spacing as omitted. Its slot is then
    // treated as static.
    if (defaults and 4 != 0) {
        dirty = dirty or 384
    } else if (changed and 384 == 0) {
        dirty = dirty or (if ((composer1 as ComposerImpl).s0(modifier)) 256 else 128)
    }
    if (defaults and 8 != 0) {
        dirty = dirty or 3072
    } else if (changed and 3072 == 0) {
        dirty = dirty or (if ((composer1 as ComposerImpl).d(dotSize)) 2048 else 1024)
    }
    if (defaults and 16 != 0) {
        dirty = dirty or 24576
    } else if (changed and 24576 == 0) {
        dirty = dirty or (if ((composer1 as ComposerImpl).d(spacing)) 16384 else 8192)
    }
    // Skip only when every parameter slot reports "unchanged" (9362) and the composer allows
    // skipping; otherwise recompose the row.
    if (dirty and 9363 != 9362 || !(composer1 as ComposerImpl).p()) {
        if (defaults and 4 != 0) resolvedModifier = Modifier.g
        // Omitted size and spacing fall back to 8f each. For 3 dots the row is 3*8 + 2*8 = 40
        // wide.
        if (defaults and 8 != 0) resolvedDotSize = 8f
        if (defaults and 16 != 0) resolvedSpacing = 8f
        if (ComposerKt.c0()) ComposerKt.p0(1417716572, dirty, -1, "com.example.app.ui.components.DotsIndicator (DotsIndicator.kt:31)")
        val activeColor: Long = MaterialTheme.a.a(composer1, MaterialTheme.b).a
        // Inactive dots use the same theme colour at 0.3 alpha.
        val inactiveColor: Long = Color.w(MaterialTheme.a.a(composer1, MaterialTheme.b).a, 0.3f, 0.0f, 0.0f, 0.0f, 14, null)
        val horizontalArrangement: Arrangement.Horizontal = Arrangement.b
        val alignment = t4.c_2.a_2.k
        val columnMeasurePolicy: MeasurePolicy = RowKt.e(horizontalArrangement, alignment, composer1, 0)
        val groupKey: Int = ComposablesKt.j(composer1, 0)
        val composerImpl: ComposerImpl = composer1 as ComposerImpl
        val localMap: CompositionLocalMap = composerImpl.O0()
        val modifierFromAbove: Modifier = ComposedModifierKt.n(composer1, resolvedModifier)
        val factory: Function0<ComposeUiNode> = ComposeUiNode.a_2.b_5
        val applierValid = composerImpl.b
        if (applierValid == null) ComposablesKt.n()
        composerImpl.W()
        if (composerImpl.R) composerImpl.Z(factory) else composerImpl.B()
        Updater.j(composer1, columnMeasurePolicy, ComposeUiNode.a_2.g_4)
        Updater.j(composer1, localMap, ComposeUiNode.a_2.f_4)
        val setCompositeKeyHash: Function2<ComposeUiNode, Int, Unit> = ComposeUiNode.a_2.j
        // The key hash is written only on first insert or when it differs.
        if (composerImpl.R || composerImpl.u1() != groupKey) {
            d_2.a(groupKey, composerImpl, groupKey, setCompositeKeyHash)
        }
        Updater.j(composer1, modifierFromAbove, ComposeUiNode.a_2.d_4)
        composerImpl.t0(-310027323)
        // Точки в ряд с отступом spacing; цвет выбранной точки анимируется к основному цвету темы
        var value = 0
        // A count of zero or less draws an empty row.
        while (value < count) {
            // Spacers go only between dots, so n dots get n-1 spacers.
            if (value > 0) {
                // Each branch opens its own group key, so adding or dropping the spacer keeps
                // later slots aligned.
                composerImpl.t0(-1185094833)
                SpacerKt.a(SizeKt.B(Modifier.g, resolvedSpacing), composer1, 0)
            } else {
                composerImpl.t0(1915411794)
            }
            composerImpl.U0(false)
            val it = value
            // A selectedIndex outside 0 until count leaves every dot inactive.
            val animatedColor: State<Color> = SingleValueAnimationKt.c(if (it == selectedIndex) activeColor else inactiveColor, null, "dotColor", null, composer1, 384, 10)
            // Clip comes before the background, so the colour fills only the clipped area.
            val dotModifier: Modifier = ClipKt.a(SizeKt.w(Modifier.g, resolvedDotSize), h3.o_2.k())
            val brush: Long = animatedColor.getValue().a
            val scopedModifier: Modifier = BackgroundKt.d(dotModifier, brush, null, 2, null)
            BoxKt.a(scopedModifier, composer1, 0)
            value++
        }
        if (e_2.a(composerImpl, false, true)) ComposerKt.o0()
    } else {
        (composer1 as ComposerImpl).e0()
    }
    // Повторный вызов с теми же аргументами при рекомпозиции
    val currentComposer: ScopeUpdateScope? = (composer1 as ComposerImpl).s()
    if (currentComposer != null) {
        val nextComposer = currentComposer
        // Bit 1 forces the restarted call to recompose, not skip.
        val changedBits: Int = changed or 1
        val defaultBits: Int = defaults
        val lambda: Function2<Composer, Int, Unit> = { composer: Composer, integer: Int ->
            DotsIndicator(count, selectedIndex, resolvedModifier, resolvedDotSize, resolvedSpacing, composer, RecomposeScopeImplKt.b(changedBits), defaultBits)
        }
        (nextComposer as RecomposeScopeImpl).d = lambda
    }
    return
}
