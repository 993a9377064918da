/*
 * A vertical LinearLayout with a label TextView above a value TextView; the setters just pass
 * through to one of the two. When XML attributes are given, init applies up to eleven of them
 * (indexes 0 to 10) to the label, the value and the gravity. Views created in code without attrs
 * get no text at all.
 */
package com.garratro.billet.clientv2.control

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.garratro.billet.clientv2.AppResources
import com.saptco.android.afc.R
import messaging.DensityUtils
import kotlin.jvm.JvmOverloads

@SuppressLint("SetTextI18n")
class LabeledTextView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    val labelView: TextView
    val textView: TextView

    // unit is a TypedValue unit constant, such as TypedValue.COMPLEX_UNIT_SP.
    fun setLabelTextSize(unit: Int, size: Float) {
        labelView.setTextSize(unit,size)
    }

    fun setTextSize(unit: Int, size: Float) {
        textView.setTextSize(unit,size)
    }

    // LinearLayout gravity moves both children together to the end or the start.
    fun setGravityEnd(yes: Boolean) {
        setGravity(if(yes) Gravity.END else Gravity.START)
    }

    fun setLabel(label: String?) {
        labelView.text = label
    }

    fun setLabelColor(labelColor: Int) {
        labelView.setTextColor(labelColor)
    }

    fun setText(text: String?) {
        textView.text = text
    }

    fun setTextColor(textColor: Int) {
        textView.setTextColor(textColor)
    }

    fun setTextMaxLines(maxLines: Int) { textView.maxLines = maxLines }

    fun setText(@StringRes id: Int) { textView.setText(id)}

    init {
        orientation=VERTICAL
        labelView = TextView(context)
        labelView.layoutParams=LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The default label colour is the colour state list of colorControlDecorActive.
        // Attribute 3 replaces it.
        labelView.setTextColor(ContextCompat.getColorStateList(context, R.color.colorControlDecorActive))
        textView =TextView(context)
        textView.layoutParams=LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // The "Label" and "Text" placeholders below apply only when XML omits the text; a view
        // built in code starts empty.
        if(attrs!=null) {

            val styleable: IntArray = AppResources.Styleables.LabeledTextView

            val a: TypedArray = context.obtainStyledAttributes(attrs, styleable)
            setLabel( if(a.hasValue(1)) a.getString(1) else "Label")
            // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX avoids scaling the
            // size a second time.
            if(a.hasValue(4)) labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(4, DensityUtils.dpToPx(12)).toFloat())
            if(a.hasValue(3)) labelView.setTextColor(a.getColor(3, -0xff0100))
            // Attributes 5 and 6 set the maximum lines and also ellipsize at the end.
            if(a.hasValue(5)) {
                labelView.maxLines=a.getInt(5, 1)
                labelView.ellipsize = TextUtils.TruncateAt.END
            }
            if(a.getBoolean(2, false)) DensityUtils.setBold(labelView, true)
            setText( if(a.hasValue(7)) a.getString(7) else "Text")

            if(a.hasValue(10)) setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(10, DensityUtils.dpToPx(16)).toFloat())
            if(a.hasValue(9)) setTextColor(a.getColor(9, -0xff0100))
            if(a.hasValue(6)){
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.maxLines=a.getInt(6, 1)}
            if(a.getBoolean(8, false)) DensityUtils.setBold(textView, true)
            // Attribute 0 set to true aligns both texts to the end.
            if(a.getBoolean(0, false)) setGravityEnd(true)
            a.recycle()
        }
        // Label first, so it sits above the value in this vertical layout.
        addView(labelView)
        addView(textView)
    }
}
