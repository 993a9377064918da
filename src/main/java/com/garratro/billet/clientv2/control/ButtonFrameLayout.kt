/*
 * A rounded, bordered frame that behaves as a button. Each setter stores its value and calls
 * updateBackground. That method rebuilds the rounded background, a ripple foreground (only while a
 * click listener is set and the ripple colour is not transparent) and the rounded outline used to
 * clip the children. A touch listener shrinks the view to pressedScale while it is pressed.
 * Because the listener always returns false, View's own click handling still runs.
 */
package com.garratro.billet.clientv2.control

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.garratro.billet.clientv2.AppResources
import com.garratro.billet.clientv2.utils.Utils
import com.garratro.billet.clientv2.utils.UtilsKt
import messaging.DensityUtils
import kotlin.jvm.JvmOverloads

@SuppressLint("ClickableViewAccessibility")
class ButtonFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0)
    : FrameLayout(context, attrs, defStyleAttr) {

    var isHidden: Boolean = visibility == INVISIBLE

    /** Ширина скругления */
    private var cornerRadiusDp: Float=8f

    /** Цвет бордюра кнопки */
    private var borderColor: Int=0

    /** Пропорции разжатости кнопки при нажатии */
    private var pressedScale : Float=0.96f

    /// Ширина бордюра.
    private var borderWidthDp: Float=1f

    private var clickListener: OnClickListener?=null
    /**
     * Property initializers run before init, and attribute 4 can replace this value there. The
     * editor preview uses Color.RED rather than calling UtilsKt.config.
     */
    private var rippleColor: Int =  Utils.changeColorAlpha( if(isInEditMode) Color.RED else UtilsKt.config.buttonRippleColor(), 8)

    private var backgroundColor=0

    init {
        val styleable = AppResources.Styleables.ButtonFrameLayout
        val a: TypedArray = context.obtainStyledAttributes(attrs, styleable, 0, 0)

        // Attribute dimensions come in pixels. The dp default is converted to pixels as the
        // fallback and the result is converted back, so the fields stay in dp. Index 3 is the
        // corner radius, 1 the border width, 0 the border colour, 2 the background and 4 the
        // ripple.
        cornerRadiusDp = DensityUtils.pxToDp( a.getDimension(3, DensityUtils.dpToPx(cornerRadiusDp)))
        borderColor = a.getColor(0, borderColor)
        borderWidthDp = DensityUtils.pxToDp( a.getDimension(1, DensityUtils.dpToPx(borderWidthDp)))
        backgroundColor = a.getColor(2, backgroundColor)
        rippleColor = a.getColor(4, rippleColor)

        a.recycle()
        setOnTouchListener { view, event -> handleTouchEvent(view, event) }

        // The view starts unscaled. updateBackground then builds the drawables, and clipToOutline
        // makes children clip to the rounded outline it installs.
        release()
        updateBackground()
        clipToOutline = true
    }

    fun setCornerRadiusDp(radiusDp: Float) {
        cornerRadiusDp=radiusDp
        updateBackground()
    }

    fun setBorderColor(color: Int) {
        borderColor=color
        updateBackground()
    }

    fun setBorderWidthDp(width: Float) {
        // Negative widths are ignored and keep the previous width.
        if(width>=0f) {
            borderWidthDp=width
            updateBackground()
        }
    }

    fun setRippleColor(color: Int) {
        rippleColor=color
        updateBackground()
    }

    /**
     * Event coordinates are view-local while the Rect is in parent coordinates, so left and top
     * are added. Example: left=100, width=50, x=60 gives 160, which is not below right=150, so the
     * point is outside.
     */
    private fun isInside(v: View, ev: MotionEvent): Boolean {
        val rect = Rect(v.left, v.top, v.right, v.bottom)
        return rect.contains(
            v.left + ev.x.toInt(),
            v.top + ev.y.toInt())
    }

    private var pressed = false


    /**
     * With no listener there is no press effect. DOWN scales down, MOVE outside the bounds or
     * CANCEL restores the scale, and UP restores it if still pressed. Moving back inside does not
     * press again. Every branch returns false so View.onTouchEvent still performs the click.
     */
    fun handleTouchEvent(view: View, event: MotionEvent): Boolean {
        if (clickListener == null) {
            return false
        }

        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            press()
            pressed = true

            return false
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            if (pressed) {
                if (!isInside(view, event)) {
                    // ACTION BUTTON CANCEL
                    pressed = false
                    release()
                }
            }
            return false
        } else if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
            pressed = false
            release()
            return false
        } else if (event.actionMasked == MotionEvent.ACTION_UP) {
            // BUTTON CLICKED
            if (pressed) {
                pressed = false
                release()
            }
            return false
        }

        return false
    }

    /**
     * A new ripple and a new outline provider are made on every call; the provider reads the
     * current size and radius whenever the outline is queried.
     */
    fun updateBackground() {

        val roundedDrawable = DensityUtils.roundedBackground(
            borderColor,
            backgroundColor,
            borderWidthDp,
            cornerRadiusDp
        )

        background = roundedDrawable
        // The rounded drawable is the ripple's mask, so the ripple stays inside the rounded
        // corners. Setting a transparent ripple colour or a null listener removes the foreground.
        foreground = if (rippleColor != Color.TRANSPARENT && clickListener != null)
            RippleDrawable(
                ColorStateList.valueOf(rippleColor),
                null,
                roundedDrawable
            )
        else null

        outlineProvider=object: ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, DensityUtils.dpToPx(cornerRadiusDp))
            }
        }
    }

    fun press() {
        scaleX = pressedScale
        scaleY = pressedScale
    }

    fun release() {
        scaleX = 1f
        scaleY = 1f
    }

    fun getBackgroundColor(): Int = backgroundColor

    /**
     * This override keeps the colour in the rounded drawable, instead of letting View swap the
     * background for a plain colour.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundColor=color
        updateBackground()
    }

    /**
     * The listener is stored before updateBackground so that the ripple appears or disappears with
     * it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        this.clickListener=l
        updateBackground()
    }
}
