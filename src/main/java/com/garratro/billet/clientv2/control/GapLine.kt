/*
 * Draws a vertical dashed line: rectangles lineLengthPx tall and lineWidthPx wide, centred
 * horizontally, repeated every lineLength + gap pixels from the top. Each setter invalidates to
 * redraw, and the colour setter also updates the paint. Attributes 0 to 3 supply colour, gap,
 * length and width.
 */
package com.garratro.billet.clientv2.control

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.garratro.billet.clientv2.AppResources
import com.garratro.billet.clientv2.utils.UtilsKt
import messaging.DensityUtils
import kotlin.jvm.JvmOverloads

class GapLine
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**Длина линии */
    var lineLengthPx: Int= DensityUtils.dpToPx(8)
    set(value) {
        // Zero or negative lengths are ignored.
        if(value > 0) {
            field=value
            invalidate()
        }
    }
    /**Просвет между линиями */
    var gapLengthPx: Int= DensityUtils.dpToPx(8)
    set(value) {
        field=value
        invalidate()
    }

    /**Ширина линии */
    var lineWidthPx: Int=0
        set(value) {
            field=value
            invalidate()
        }

    /**Цвет линии */
    @ColorInt
    var lineColor: Int= if(isInEditMode) -0x777778 else UtilsKt.config.dashLineColor()
        set(value) {
            field=value
            paint.color=value
            invalidate()
        }

    // The initializer sets lineColor's field directly without its setter. The setter writes this
    // paint, which works because init, where it first runs, comes after this line.
    private val paint= Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
        this.color = lineColor
    }

    override fun onDraw(canvas: Canvas) {

        // lineWidthPx starts at 0, so nothing is drawn until attribute 3 or the setter gives a
        // width of at least 1.
        if(width<1 || height<1 || lineWidthPx<1 || lineLengthPx<1) return

        // Example: width 10 and line width 4 give p = 3, so the dash spans 3 to 7. A line wider
        // than the view clamps p to 0 and fills the width.
        var p = (width.toFloat()-lineWidthPx.toFloat())/2

        if(p<0) p=0f
        val left = p
        val right = width-p
        var top =0

        // At least one dash is always drawn. Example: height 30, length 8, gap 8 draws tops 0 and
        // 16, then 32 ≥ 30 stops; a last dash past the bottom is clipped.
        while(true) {
            var bottom = (top+lineLengthPx).toFloat()
            canvas.drawRect(left,  top.toFloat(), right, bottom, paint)
            top += lineLengthPx+gapLengthPx
            if(top>=height) break
        }
    }



    init {

        val styleable: IntArray = AppResources.Styleables.GapLine
        val a: TypedArray = context.obtainStyledAttributes(attrs, styleable, 0, 0)

        // A length attribute of 0 or none keeps the 8 dp default, while the gap accepts any value,
        // including 0, when it is present.
        val lineLength= a.getDimensionPixelSize(2, 0)
        if(lineLength>0) lineLengthPx=lineLength
        if(a.hasValue(1)) gapLengthPx= a.getDimensionPixelSize(1, 0)
        lineWidthPx = a.getDimensionPixelSize(3, 0)
        if(a.hasValue(0)) {
            lineColor = a.getColor(0, -0xff0100)
        }
        a.recycle()
    }
}
