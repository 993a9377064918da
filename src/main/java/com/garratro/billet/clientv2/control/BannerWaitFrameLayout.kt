/*
 * A full-size overlay with a centred card that holds an indeterminate spinner and a two-line
 * caption, used as a wait banner. The init block reads up to three colours from attributes, paints
 * the overlay and builds the card as a ButtonFrameLayout with its children. At runtime the view
 * starts gone; show() sets the caption and makes it visible, and hide() removes it again. While
 * visible it is clickable, so it takes taps meant for the views beneath it.
 */
package com.garratro.billet.clientv2.control

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.garratro.billet.clientv2.AppResources
import com.saptco.android.afc.R
import messaging.DensityUtils
import kotlin.jvm.JvmOverloads

class BannerWaitFrameLayout
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    // It is assigned only at the end of init, after the caption TextView is built and added to the
    // card.
    val textView: TextView

    fun hide() {
        DensityUtils.gone(this)
    }

    // Passing null restores the default caption, so custom text from an earlier call is not kept.
    fun show(text: String?= null) {
        if(text == null) textView.setText(R.string.banner_please_wait)
        else textView.setText(text)
        DensityUtils.visible(this)
    }

    init {

        // Only outside the layout editor does the overlay start gone and consume clicks; in the
        // editor it stays visible for preview.
        if (!isInEditMode) {
            isClickable = true
            DensityUtils.gone(this)
        }

        var deftBackColor: Int= DensityUtils.color(context, R.color.colorBannerBackground)
        // This value is used for both the caption and the card border unless attribute 2 overrides
        // it.
        var textColor = -1

        // Indexes 0, 1 and 2 of this array are read as card background, overlay colour and
        // caption/border colour.
        val styleable: IntArray = AppResources.Styleables.BannerWaitFrameLayout

        val a: TypedArray = context.obtainStyledAttributes(attrs, styleable, 0, 0)
        // With no attribute 1 the overlay colour is 0, which is transparent, so only the card
        // shows.
        var overlayColor = if (a.hasValue(1)) { a.getColor(1, 0)
        } else { 0 }

        if(a.hasValue(0)) {
            deftBackColor = a.getColor(0, deftBackColor)
        }

        if(a.hasValue(2)) {
            textColor = a.getColor(2, textColor)
        }

        a.recycle()

        setBackgroundColor(overlayColor)

        // No click listener is ever set on this card, so ButtonFrameLayout's touch handler returns
        // early and no ripple foreground is added.
        val cardView = ButtonFrameLayout(context)
        val cardLayoutParams= LayoutParams(DensityUtils.dpToPx(176), DensityUtils.dpToPx(144))
        cardLayoutParams.gravity = Gravity.CENTER
        cardView.layoutParams = cardLayoutParams
        cardView.setCornerRadiusDp(12f)
        cardView.setBorderWidthDp(2f)
        cardView.setBorderColor(textColor)
        cardView.setBackgroundColor(deftBackColor)
        cardView.setPadding(
            DensityUtils.dpToPx(16),
            DensityUtils.dpToPx(16),
            DensityUtils.dpToPx(16),
            DensityUtils.dpToPx(16))
        addView(cardView)

        val progressBar = ProgressBar(context)
        val progressLayoutParams= LayoutParams(DensityUtils.dpToPx(24), DensityUtils.dpToPx(24))
        progressLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        // FrameLayout adds margins to padding: the spinner's top is 16 + 24 = 40 dp, so its bottom
        // is at 64 dp.
        progressLayoutParams.setMargins(0,DensityUtils.dpToPx(24), 0, 0)
        progressBar.layoutParams = progressLayoutParams
        progressBar.setIndeterminate(true)
        cardView.addView(progressBar)

        val tv = TextView(context)
        val textLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        // The caption starts at 16 + 68 = 84 dp, which leaves 20 dp below the spinner and about 44
        // dp for its two lines before the 128 dp inner bottom.
        textLayoutParams.setMargins(0,DensityUtils.dpToPx(68), 0, 0)
        tv.layoutParams = textLayoutParams
        // Fixing two lines keeps the card layout steady; longer text is cut with an ellipsis.
        tv.setLines(2)
        tv.gravity = Gravity.CENTER
        tv.ellipsize = TextUtils.TruncateAt.END
        tv.setText(R.string.banner_please_wait)
        tv.setTextColor(textColor)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        cardView.addView(tv )
        textView = tv
    }
}
