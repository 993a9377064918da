/*
 * Adds EditText helpers for reading the text as a String, toggling editing through focusability,
 * watching text changes, and swapping the cursor drawable by reflection on the TextView's editor.
 */
package app.ui.ext

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import sdk.SdkFlags

val EditText.content: String
    get() = text.toString()

val EditText.isEmpty: Boolean
    get() = content.isEmpty()

/**
 * Editing is tied only to focusability, so reading it back returns isFocusable.
 */
var EditText.isEditingEnabled: Boolean
    get() = isFocusable
    set(value) {
        isFocusable = value
    }

/**
 * The watcher is registered and also returned, so a caller can remove it later.
 */
fun EditText.addTextWatcher(callback: (String) -> Unit): TextWatcher =
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            // Only this callback reports, with the full current text on each change.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                callback(text.toString())
            }
        }.also(::addTextChangedListener)

@SuppressLint("SoonBlockedPrivateApi", "DiscouragedPrivateApi")
@Suppress("NOTHING_TO_INLINE")
inline fun EditText.setCursorDrawable(drawable: Drawable) {
    // When SdkFlags.blocksPrivateApi is set, nothing is touched and the cursor keeps its default
    // drawable.
    if (!SdkFlags.blocksPrivateApi) {
        try {
            TextView::class.java.getDeclaredField("mCursorDrawableRes").isAccessible = true
            val editorField = TextView::class.java.getDeclaredField("mEditor").apply { isAccessible = true }
            val editor = editorField[this]
            val cursorPrivate = editor.javaClass.getDeclaredField("mCursorDrawable").apply { isAccessible = true }
            // Both slots of the editor's cursor array get the same drawable.
            cursorPrivate[editor] = arrayOf(drawable, drawable)
        } catch (e: Exception) {
            // reflection failed; the default cursor stays
        }
    }
}
