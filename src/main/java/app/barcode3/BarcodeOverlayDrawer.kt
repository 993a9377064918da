/*
 * Draws one detected barcode onto the camera overlay. Its box is outlined in green when its raw
 * value passes the regex or prefix test, and in red otherwise; failing codes also get a red-backed
 * label above the box. draw calls matchesPattern first, which fills the inRange cache that draw
 * then reads with !!, so the test runs at most once per instance. Stroke width and text size are
 * shared by every instance through the companion object and are converted from dp on first use.
 */
package app.barcode3

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.google.mlkit.vision.barcode.common.Barcode
import kotlin.math.max
import kotlin.math.min
import messaging.DensityUtils
import camera.GraphicOverlay

/**
 * Draws one barcode. oldPattern and newPrefixes may each be null, and badCodeLabel is the text
 * shown over non-matching codes.
 */
class BarcodeOverlayDrawer(overlay: GraphicOverlay, private val barcode: Barcode, private val oldPattern: String?, private val newPrefixes: Array<String>?, private val badCodeLabel: String) : GraphicOverlay.Graphic(overlay) {
    private val redPaint: Paint = Paint()
    private val greenPaint: Paint = Paint()
    private val fillPaint: Paint = Paint()
    private val textPaint: Paint = Paint()

    init {
        redPaint.color = Color.RED
        redPaint.style = Paint.Style.STROKE
        redPaint.strokeWidth = strokeWidth.toFloat()
        greenPaint.color = Color.GREEN
        greenPaint.style = Paint.Style.STROKE
        greenPaint.strokeWidth = strokeWidth.toFloat()
        fillPaint.color = Color.RED
        fillPaint.style = Paint.Style.FILL
        textPaint.color = Color.WHITE
        textPaint.textSize = textSize.toFloat()
    }

    override fun draw(canvas: Canvas?) {
        // Runs the match test, which also sets inRange for the early return below.
        val paint = if (matchesPattern()) greenPaint else redPaint
        val rect = RectF(barcode.boundingBox)
        val x1 = translateX(rect.left)
        val x2 = translateX(rect.right)
        // Sorting after translation keeps left <= right even if translateX reverses their order.
        rect.left = min(x1, x2)
        rect.right = max(x1, x2)
        rect.top = translateY(rect.top)
        rect.bottom = translateY(rect.bottom)
        canvas!!.drawRect(rect, paint)
        // Matching codes get only the outline; the label is drawn only for non-matches.
        if (inRange!!) return
        // For example, textSize 42 px and strokeWidth 15 px give a 72 px box above rect.top,
        // spanning from rect.left-15 to rect.left+wordWidth+30.
        val textFullSize = textSize + 2 * strokeWidth
        val wordWidth = textPaint.measureText(badCodeLabel)
        canvas.drawRect(rect.left - strokeWidth,
            rect.top - textFullSize,
            rect.left + wordWidth + 2 * strokeWidth,
            rect.top,
            fillPaint)
        canvas.drawText(badCodeLabel, rect.left, rect.top - strokeWidth, textPaint)
    }

    private var inRange: Boolean? = null

    /**
     * Checks whether [barcode]'s value matches [oldPattern] (regex) or any
     * of the configured [newPrefixes]. Returns true/false, caching the result
     * after the first call. Returns false for null/empty values.
     */
    fun matchesPattern(): Boolean {
        // Cached result; null means the test has not run yet.
        val cached = inRange
        if (cached == null) {
            val codeValue = barcode.rawValue
            if (codeValue == null) {
                inRange = false
                return false
            }
            if ("" == codeValue) {
                inRange = false
                return false
            }
            // Check regex pattern first
            if (oldPattern != null && Regex(oldPattern).matches(codeValue)) {
                inRange = true
                return true
            }
            // Fall back to prefix matching
            newPrefixes?.let { prefixes ->
                for (prefix in prefixes) {
                    // Blank prefixes are skipped, since an empty prefix would match every value.
                    if (prefix.isNotBlank() && codeValue.startsWith(prefix)) {
                        inRange = true
                        return true
                    }
                }
            }
            inRange = false
            return false
        }
        return cached
    }

    companion object Dimensions {
        /**
         * Zero means not yet converted from dp; each getter fills its field on first read.
         */
        @Volatile private var strokeWidthPx: Int = 0
        @Volatile private var textSizePx: Int = 0

        private val strokeWidth: Int
            get() {
                if (strokeWidthPx > 0) return strokeWidthPx
                strokeWidthPx = DensityUtils.dpToPx(5)
                return strokeWidthPx
            }

        private val textSize: Int
            get() {
                if (textSizePx > 0) return textSizePx
                textSizePx = DensityUtils.dpToPx(14)
                return textSizePx
            }
    }
}
