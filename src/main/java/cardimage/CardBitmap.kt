package cardimage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

private const val CARD_WIDTH_PX = 344
private const val CARD_HEIGHT_PX = 244

/**
 * The face of a card in [color]: a rounded plate, with a darker band along the bottom for bank
 * cards (where the masked number sits). The art is drawn, not loaded, so it is the same for every
 * [city].
 */
fun createCardBitmap(context: Context, cardType: String?, city: String?, color: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(CARD_WIDTH_PX, CARD_HEIGHT_PX, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    val radius = 16f * context.resources.displayMetrics.density
    canvas.drawRoundRect(RectF(0f, 0f, CARD_WIDTH_PX.toFloat(), CARD_HEIGHT_PX.toFloat()), radius, radius, paint)
    if (cardType == "bank_card") {
        paint.color = Color.argb(60, 0, 0, 0)
        canvas.drawRect(0f, CARD_HEIGHT_PX * 0.7f, CARD_WIDTH_PX.toFloat(), CARD_HEIGHT_PX * 0.85f, paint)
    }
    return bitmap
}
