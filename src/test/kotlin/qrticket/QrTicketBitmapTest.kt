/*
 * Renders a QR bitmap with BitmapUtils.getQRBitmap and decodes it with ZXing's QRCodeReader to
 * check the payload and the width. An empty payload must throw IllegalArgumentException.
 */
package qrticket

import com.garratro.billet.clientv2.utils.BitmapUtils
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The ticket's QR bitmap reads back as the ticket's payload, at the size asked for.
 */
@RunWith(RobolectricTestRunner::class)
class QrTicketBitmapTest {

    @Test
    fun qrBitmapDecodesToThePayload() {
        val bitmap = BitmapUtils.getQRBitmap("TICKET-42:abc", 300)
        assertEquals(300, bitmap.width)
        val pixels = IntArray(bitmap.width * bitmap.height)
        // The pixels are copied into an ARGB int array, which RGBLuminanceSource takes as input.
        // HybridBinarizer then turns the source into the black-and-white matrix the reader
        // decodes.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        assertEquals("TICKET-42:abc", text)
    }

    @Test(expected = IllegalArgumentException::class)
    fun emptyPayloadDoesNotEncode() {
        BitmapUtils.getQRBitmap("", 300)
    }
}
