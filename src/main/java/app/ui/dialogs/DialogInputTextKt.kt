package app.ui.dialogs

import app.ui.components.IconActionButton

import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.i2_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.layout.w2_2
import androidx.compose.foundation.layout.y2_2
import androidx.compose.foundation.z2_2
import androidx.compose.material3.g5_2
import androidx.compose.material3.g8_2
import androidx.compose.material3.m7_2
import androidx.compose.material3.z3_2
import androidx.compose.ui.e_2

import com.saptco.android.afc.R

import d4.e6_2
import d4.j5_2
import d4.k_2
import d4.p_2
import d4.r2_2
import d4.t3_2
import d4.w_2

import g6.j_2

import h3.o_2

import j6.a0_2

import kotlin.text.StringsKt

import n6.b_2
import n6.i_2

import o4.c_2

import q4.d_2

import q5.g_2

import z5.o0_2

fun drawDialogInputLabel(p0: String, p1: w_2, p2: Int) = DialogInputLabel(p0, p1 ,p2)

/**
 * This forwards to onInputValueChange, which overwrites the state with p1.
 */
fun setInputValueAction(p0: r2_2<String>, p1: String) = onInputValueChange(p0, p1)

fun dialogInputTextStub(title: String, message: String, hint: String,
                        defaultValue: String, required: Boolean, nextLabel: String,
                        onNext: (String) -> Unit, onDismiss: () -> Unit,
                        modifier: e_2, changed: Int, changed1: Int,
                        composer: w_2, changed2: Int) =
    dialogInputTextUpdate(
        title, message, hint, defaultValue, required, nextLabel, onNext,
        onDismiss, modifier, changed, changed1, composer, changed2,
    )

/**
 * This forwards to invokeWithInputValue, so the value is read at call time.
 */
fun onConfirmInput(p0: (String) -> Unit, p1: r2_2<String>) = invokeWithInputValue(p0, p1)

/**
 * This is the same call as createInputState, with the same arguments.
 */
fun createInputStateDefault(p0: String): r2_2<String> = j5_2.g(p0, null, 2, null)

fun dialogInputSurfaceStub(modifier: e_2, title: String, message: String,
                           inputState: r2_2<String>, hint: String, onDismiss: () -> Unit,
                           nextLabel: String, onNext: (String) -> Unit, required: Boolean,
                           composer: w_2, changed: Int) =
    DialogInputSurface(
        modifier, title, message, inputState, hint, onDismiss, nextLabel,
        onNext, required, composer, changed,
    )

fun dialogInputContentStub(title: String, message: String, inputState: r2_2<String>,
                           hint: String, onDismiss: () -> Unit, nextLabel: String,
                           onNext: (String) -> Unit, required: Boolean, composer: w_2, changed: Int) =
    DialogInputContent(
        title, message, inputState, hint, onDismiss, nextLabel, onNext,
        required, composer, changed,
    )

@k_2
@p_2(applier = "androidx.compose.ui.UiComposable")
fun dialogInputText(title: String, message: String, hint: String,
                    defaultValue: String, required: Boolean, nextLabel: String,
                    onNext: (String) -> Unit, onDismiss: () -> Unit,
                    modifier: e_2?, composer: w_2?, changed: Int, changed1: Int) {
    // bit 0x100 of the defaults mask means no modifier was given
    val dialogModifier = if ((changed1 and 0x100) != 0) e_2.g else modifier
    // The key array is empty, so no argument, defaultValue included, is passed as a key.
    // defaultValue reaches the state only through this lambda.
    val inputState: r2_2<String> = d_2.e(
        arrayOf<Any>(), null, null,
        { createInputState(defaultValue) },
        composer, 0, 6,
    )
    b_2.a(
        onDismiss,
        i_2(false, false, false, 3, null),
        c_2.e(
            1647286576,
            true,
            { composer1: w_2, changed2: Int ->
                DialogInputSurface(
                    dialogModifier, title, message,
                    inputState, hint, onDismiss,
                    nextLabel, onNext,
                    required, composer1, changed2,
                )
            },
            composer, 54,
        ),
        composer,
        (changed shr 21) and 14 or 432,
        0,
    )
}

fun createInputState(defaultValue: String): r2_2<String> =
    j5_2.g(defaultValue, null, 2, null)

fun getInputValue(inputState: r2_2<String>): String =
    inputState.value

/**
 * The value is stored as given, with no check for blank or null content.
 */
fun setInputValue(inputState: r2_2<String>, value: String) {
    inputState.value = value
}

@k_2
@p_2(applier = "androidx.compose.ui.UiComposable")
fun DialogInputSurface(modifier: e_2?, title: String, message: String,
                       inputState: r2_2<String>, hint: String,
                       onDismiss: () -> Unit, nextLabel: String,
                       onNext: (String) -> Unit, required: Boolean,
                       composer: w_2, changed: Int) {
    // The corner radius and background come from resources, so the dialog's look changes there
    // rather than here.
    val defaultRadius = g_2.b(R.dimen.dialogRoundCornerRadius, composer, 6)
    val shape = o_2.h(defaultRadius)
    val backgroundColor = q5.b_2.a(R.color.colorBackgroundDialog, composer, 6)
    m7_2.a(
        i2_2.l(
            d3_2.h(modifier, 0.0f, 1, null),
            16f, 24f
        ), shape, backgroundColor, 0L, 0f, 0f,
        null,
        c_2.e(
            -1358027211,
            true,
            { composer: w_2, changed: Int ->
                DialogInputContent(
                    title, message, inputState,
                    hint, onDismiss, nextLabel,
                    onNext, required, composer, changed,
                )
            },
            composer, 54,
        ),
        composer, 12582912, 120,
    )
}

@k_2
@p_2(applier = "androidx.compose.ui.UiComposable")
fun DialogInputContent(title: String, message: String, inputState: r2_2<String>,
                       hint: String, onDismiss: () -> Unit, nextLabel: String,
                       onNext: (String) -> Unit, required: Boolean, composer: w_2, changed: Int) {
    // scrollable vertical container holding the title, message, field and buttons
    val scrollModifier = z2_2.f(
        e_2.g, z2_2.c(0, composer, 0, 1), false,
        null, false, 14, null,
    )
    val arrangement = h_2.a
    val columnPolicy = s_2.b(h_2.d, t4.c_2.a_2.n, composer, 0)
    val columnKeyHash = d4.r_2.j(composer, 0)
    val columnLocals = composer.A()
    val columnModifier = androidx.compose.ui.c_2.n(composer, scrollModifier)
    val nodeFactory = m5.g_2.a_2.b_5
    if (composer.r() == null) {
        d4.r_2.n()
    }
    composer.W()
    // nodeFactory is used only in this branch. Otherwise B() is called and no node is built here.
    if (composer.l()) {
        composer.Z(nodeFactory)
    } else {
        composer.B()
    }
    // These setters and nodeFactory are reused for the button row below, so they must stay
    // declared before it.
    val setMeasurePolicy = m5.g_2.a_2.g_4
    // The column is written as measure policy, then locals, then key hash, then modifier. The row
    // repeats the same order.
    e6_2.j(composer, columnPolicy, setMeasurePolicy)
    val setLocals = m5.g_2.a_2.f_4
    e6_2.j(composer, columnLocals, setLocals)
    val setKeyHash = m5.g_2.a_2.j
    // The key hash is written only when composer.l() is true or the stored value differs, which
    // avoids a redundant write.
    if (composer.l() || composer.Q() != columnKeyHash) {
        androidx.compose.animation.z_2.a(columnKeyHash, composer, columnKeyHash, setKeyHash)
    }
    val setModifier = m5.g_2.a_2.d_4
    e6_2.j(composer, columnModifier, setModifier)

    val theme = z3_2.a
    val themeChanged = z3_2.b
    val textStyle = theme.c(composer, themeChanged).g
    val fontWeight = o0_2.D0
    val textAlign = j_2.e
    val titleColor = theme.a(composer, themeChanged).a
    // The title takes full width with 16f at the sides and 24f above. The message and field below
    // use 8f and 16f above.
    val modifier = i2_2.o(
        d3_2.h(e_2.g, 0.0f, 1, null),
        16f, 24f, 16f, 0f, 8, null,
    )
    g8_2.c(
        title, modifier, titleColor, 0L,
        null, fontWeight,
        null, 0L, null,
        j_2(textAlign),
        0L, 0, false,
        0, 0, null,
        textStyle, composer, 196608,
        0, 64984,
    )
    val messageModifier = i2_2.o(
        d3_2.h(e_2.g, 0.0f, 1, null),
        16f, 8f, 16f,
        0f, 8, null,
    )
    g8_2.c(
        message, messageModifier,
        theme.a(composer, themeChanged).q, a0_2.m(16),
        null, null,
        null, 0L,
        null, null,
        0L, 0, false,
        0, 0, null,
        null, composer,
        3072, 0, 131056,
    )
    val inputModifier = i2_2.o(
        d3_2.h(e_2.g, 0.0f, 1, null),
        16f, 16f, 16f,
        0f, 8, null,
    )
    val value = inputState.value
    val valueChanged = composer.s0(inputState)
    val rememberedValue = composer.Q()
    // The stored lambda is reused unless inputState changed or Q() returned w_2.a_2.b, so the
    // field keeps the same callback instance between passes.
    val onValueChange = if (valueChanged || rememberedValue === w_2.a_2.b) {
        val newRememberedValue = { newValue: String ->
            onInputValueChange(inputState, newValue)
        }
        composer.E(newRememberedValue)
        newRememberedValue
    } else rememberedValue
    g5_2.b(
        value, onValueChange as (String) -> Unit,
        inputModifier, false, false,
        null,
        c_2.e(
            518150341,
            true,
            { composer: w_2, changed: Int -> DialogInputLabel(hint, composer, changed) },
            composer, 54,
        ),
        null, null, null,
        null, null, null,
        false,
        null,
        null, null,
        true, 0, 0,
        null, null, null,
        composer, 1572864, 12582912,
        0, 8257464,
    )

    // horizontal container holding the cancel and next buttons
    val buttonsModifier = i2_2.o(
        i2_2.m(
            d3_2.h(e_2.g, 0.0f, 1, null),
            16f, 0f, 2, null,
        ),
        0f, 24f, 0f,
        24f, 5, null,
    )
    // The 8f passed to arrangement.z sets the gap between the cancel and next buttons.
    val rowPolicy = w2_2.e(arrangement.z(8f), t4.c_2.a_2.k, composer, 6)
    val rowKeyHash = d4.r_2.j(composer, 0)
    val rowLocals = composer.A()
    val rowModifier = androidx.compose.ui.c_2.n(composer, buttonsModifier)
    if (composer.r() == null) {
        d4.r_2.n()
    }
    composer.W()
    if (composer.l()) {
        composer.Z(nodeFactory)
    } else {
        composer.B()
    }
    e6_2.j(composer, rowPolicy, setMeasurePolicy)
    e6_2.j(composer, rowLocals, setLocals)
    if (composer.l() || composer.Q() != rowKeyHash) {
        androidx.compose.animation.z_2.a(rowKeyHash, composer, rowKeyHash, setKeyHash)
    }
    e6_2.j(composer, rowModifier, setModifier)
    val rowScope = androidx.compose.foundation.layout.z2_2.a
    // Both buttons get the same y2_2.p arguments, 1.0f included, so they are treated alike in the
    // row.
    IconActionButton(
        q5.k_2.d(
            R.string.btn_cancel,
            composer, 6
        ),
        onDismiss,
        y2_2.p(
            rowScope, e_2.g, 1.0f, false, 2, null,
        ),
        null, false, false,
        false, false, null,
        composer, 196608, 472,
    )
    // `or` always evaluates both s0 calls, unlike `||`, so the number of s0 calls here never
    // depends on the first result. The lambda is rebuilt only when onNext or inputState changed,
    // or when Q() returns w_2.a_2.b.
    val confirmChanged = composer.s0(onNext) or composer.s0(inputState)
    val rememberedConfirm = composer.Q()
    val onConfirm = if (confirmChanged || rememberedConfirm === w_2.a_2.b) {
        val newRememberedValue = {
            invokeWithInputValue(onNext, inputState)
        }
        composer.E(newRememberedValue)
        newRememberedValue
    } else rememberedConfirm
    // the next button stays disabled while a required value is blank
    IconActionButton(
        nextLabel, onConfirm as () -> Unit,
        y2_2.p(
            rowScope, e_2.g, 1.0f, false, 2, null,
        ),
        null,
        !required || !StringsKt.N3(inputState.value),
        false, false, false, null,
        composer, 0, 488,
    )
    androidx.compose.material3.c_2.a(composer)
}

/**
 * Every edit replaces the whole value, and an empty string is stored as well.
 */
fun onInputValueChange(inputState: r2_2<String>, it: String) {
    inputState.value = it
}

@k_2
@p_2(applier = "androidx.compose.ui.UiComposable")
fun DialogInputLabel(hint: String, composer: w_2, changed: Int) {
    g8_2.c(
        hint, null, 0L,
        0L, null, null,
        null, 0L,
        null, null,
        0L, 0, false,
        0, 0, null,
        null, composer, 0,
        0, 131070,
    )
}

/**
 * The value is read when the lambda runs, not when it was built, so onNext receives the latest
 * text exactly as typed, with no trimming.
 */
fun invokeWithInputValue(onNext: (String) -> Unit, inputState: r2_2<String>) =
    onNext.invoke(inputState.value)

/**
 * Only bit 0 of changed is forced on before t3_2.b is applied. The other bits pass through
 * unchanged, and changed1 is passed as is.
 */
fun dialogInputTextUpdate(
    title: String, message: String,
    hint: String, defaultValue: String,
    required: Boolean, nextLabel: String,
    onNext: (String) -> Unit,
    onDismiss: () -> Unit, modifier: e_2,
    changed: Int, changed1: Int,
    composer: w_2, changed2: Int
) = dialogInputText(
    title, message, hint, defaultValue, required,
    nextLabel, onNext, onDismiss,
    modifier, composer, t3_2.b(changed or 1), changed1,
)
