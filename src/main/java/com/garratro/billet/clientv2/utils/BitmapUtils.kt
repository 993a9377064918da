package com.garratro.billet.clientv2.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.IOException

object BitmapUtils {

    /**
     * Null when the asset is missing or does not decode.
     */
    @JvmStatic
    fun readAssetsBitmap(context: Context, assetName: String): Bitmap? = try {
        context.assets.open(assetName).use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        null
    }

    @JvmStatic
    fun isDarkColor(color: Int): Boolean = app.ui2.isDarkColor(color)

    /**
     * A copy of [bitmap] with its corners cut to [radiusPx]; half the width gives a circle.
     */
    @JvmStatic
    fun getRoundedCornerBitmap(bitmap: Bitmap, radiusPx: Int): Bitmap? {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        canvas.drawRoundRect(RectF(rect), radiusPx.toFloat(), radiusPx.toFloat(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    /**
     * Moves each channel toward the colour's gray (its luma) by [amount], 0 keeping the colour
     * and 1 giving plain gray; alpha is kept.
     */
    @JvmStatic
    fun toGrayColor(color: Int, amount: Float): Int {
        val gray = 0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)
        fun mix(channel: Int) = (channel + (gray - channel) * amount).toInt().coerceIn(0, 255)
        return Color.argb(Color.alpha(color), mix(Color.red(color)), mix(Color.green(color)), mix(Color.blue(color)))
    }

    /**
     * A square black-on-white QR code of [data], [size] pixels wide; throws WriterException when the
     * data does not encode.
     */
    @JvmStatic
    fun getQRBitmap(data: String, size: Int): Bitmap {
        val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
