/*
 * Fills a rectangle with one solid color, from the overlay's origin to its right and bottom
 * position.
 */
package app.barcode3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import camera.GraphicOverlay;

import androidx.annotation.ColorInt;

public class ColorFillOverlay extends GraphicOverlay.Graphic {

    public final Paint fillPaint;

    public final RectF bounds;

    public ColorFillOverlay(GraphicOverlay barcodeView, @ColorInt int fillColor) {
        super(barcodeView);
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        // Bounds are captured once from the view's current right and bottom, so a view not yet
        // laid out gives an empty rectangle and later resizes are not followed.
        bounds = new RectF(0, 0, barcodeView.getRight(), barcodeView.getBottom());
    }

    @Override
    public void draw(final Canvas canvas) {
        canvas.drawRect(bounds, fillPaint);
    }
}
