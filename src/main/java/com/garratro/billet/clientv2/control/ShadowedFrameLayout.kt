/*
 * Draws a rounded card with its own border and background, an optional ripple and a press effect,
 * and can show a bitmap with a bordered outline above it. Construction reads the shadow size and
 * corner radius from XML, adds the two image views, installs a touch listener and shows the
 * released state. Every appearance setter calls updateAppearance, which rebuilds the background,
 * foreground, overlay and rounded outline from the shared fields. The touch listener only changes
 * elevation and scale; clicks still go through the standard click listener.
 */
package com.garratro.billet.clientv2.control

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat

import common.cornerRadiusPx
import common.createBorderedDrawable
import common.dpToPx
import common.dpToPxInt
import common.pxToDp
import common.resolveColor
import common.withAlpha
import com.saptco.android.afc.R
import ui.QrUiState

@SuppressLint("ClickableViewAccessibility")
class ShadowedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var pressed: Boolean = false
    /**
     * Kept next to the framework's listener so the view knows whether it is clickable; without
     * one, the touch listener ignores events and no ripple is drawn.
     */
    private var clickListener: OnClickListener? = null

    private var shadowSizeDp: Int = 12

    private var cornerRadiusDp: Int = 8

    var outlineWidthDp: Int = 1
        set(value) {
            if (value < 0) return

            field = value
            updateAppearance()
        }

    /**
     * In layout preview red is used instead of the theme state; no ripple is drawn when this is
     * fully transparent.
     */
    var rippleColor: Int = (if (isInEditMode) Color.RED else QrUiState.from(context).primaryColor).withAlpha(8)
        set(value) {
            field = value
            updateAppearance()
        }

    var borderColor: Int = context.resolveColor(R.color.border)
        set(value) {
            field = value
            updateAppearance()
        }

    private var backgroundColor: Int = ContextCompat.getColor(context, R.color.background)
    val bitmapView: ImageView = ImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.FIT_XY
    }
    val outlineView: ImageView = ImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.FIT_XY
    }

    init {
        // подключаем конфигурацию
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ShadowedFrameLayout,
            0,
            0
        )
        // The attribute is read in pixels, with the dp default converted to pixels, then converted
        // back, so the field holds dp whether or not the attribute is set.
        shadowSizeDp = typedArray.getDimensionPixelSize(
            R.styleable.ShadowedFrameLayout_shadowSize,
            shadowSizeDp.dpToPxInt()
        ).pxToDp()
        cornerRadiusDp = typedArray.getDimensionPixelSize(
            R.styleable.ShadowedFrameLayout_cornerRadius,
            cornerRadiusDp.dpToPxInt()
        ).pxToDp()
        typedArray.recycle()
        // инициализируем дочерние элементы
        addView(bitmapView)
        // Added second so the outline draws above the bitmap; removeAllViews re-adds both in this
        // order, under any views callers add later.
        addView(outlineView)
        // подключаем события
        setOnTouchListener { _, event ->
            if (clickListener == null) return@setOnTouchListener false

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    pressed = true
                    applyPressedState()
                }

                MotionEvent.ACTION_MOVE -> {
                    // Leaving the bounds ends the press early; moving back inside does not press
                    // again until the next down event.
                    if (pressed && !isTouchInside(event)) {
                        pressed = false
                        applyReleasedState()
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    pressed = false
                    applyReleasedState()
                }

                MotionEvent.ACTION_UP -> {
                    if (pressed) {
                        pressed = false
                        applyReleasedState()
                    }
                }
            }

            // Returning false passes the event on to FrameLayout's own handling, which fires the
            // click listener.
            false
        }
        // рендерим состояние отпущенной кнопки
        applyReleasedState()
        updateAppearance()
        // Clips all children, the bitmap included, to the rounded rectangle from the provider set
        // in updateAppearance.
        setClipToOutline(true)
    }

    /**
     * Declared after init, so its initializer runs after the init block; init only calls
     * applyReleasedState, which does not read it.
     */
    var scaleOnClick: Float = 0.99f
    var bitmapOutlineColor: Int? = null
        set(value) {
            field = value
            updateAppearance()
        }

    val hasOnClickListener: Boolean
        get() = clickListener != null

    override fun setBackgroundColor(value: Int) {
        backgroundColor = value
        updateAppearance()
    }

    override fun removeAllViews() {
        super.removeAllViews()
        addView(bitmapView)
        addView(outlineView)
    }

    fun setBitmap(bitmap: Bitmap?) {
        bitmapView.setImageBitmap(bitmap)
        updateAppearance()
    }

    fun setShadowSizeDp(sizeDp: Int) {
        shadowSizeDp = sizeDp
        applyReleasedState()
    }

    fun setCornerRadiusDp(radiusDp: Int) {
        cornerRadiusDp = radiusDp
        updateAppearance()
    }

    private fun updateAppearance() {
        val appearance = createBorderedDrawable(
            borderColor,
            backgroundColor,
            outlineWidthDp,
            cornerRadiusDp
        )
        background = appearance
        // The bordered drawable is the ripple's mask, so the ripple fills the same rounded shape.
        foreground = if (rippleColor != Color.TRANSPARENT && clickListener != null) RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            null,
            appearance
        ) else null
        val color = bitmapOutlineColor
        if (bitmapView.drawable != null && color != null) {
            // A 2-wide border with a transparent fill is drawn only when both a bitmap and an
            // outline colour are set.
            outlineView.setImageDrawable(createBorderedDrawable(color, 0, 2f, cornerRadiusDp))
        } else {
            outlineView.setImageDrawable(null)
        }
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    cornerRadiusDp.cornerRadiusPx().toFloat()
                )
            }
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        clickListener = listener
        updateAppearance()
    }

    private fun applyPressedState() {
        // Integer division: the default 12 dp shadow drops to 3 dp while pressed, and any size
        // below 4 drops to 0.
        elevation = dpToPx(context, shadowSizeDp / 4)
        scaleX = scaleOnClick
        scaleY = scaleOnClick
    }

    private fun applyReleasedState() {
        elevation = dpToPx(context, shadowSizeDp)
        scaleX = 1f
        scaleY = 1f
    }

    private fun isTouchInside(event: MotionEvent): Boolean {
        val rect = Rect(left, top, right, bottom)
        // The event coordinates are relative to this view, but the rect uses parent coordinates,
        // so left and top are added: with left 100, right 300 and x 250, the point is 350, which
        // lies outside.
        return rect.contains(left + event.x.toInt(), top + event.y.toInt())
    }
}
