/*
 * Outlines one recognized text block on the camera overlay with a 5dp stroke in the configured
 * accent color. setRegion swaps the block, so the same graphic can follow new results. draw() maps
 * the block's bounding box into view coordinates and draws nothing while the region is null.
 */
package app.barcode3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.garratro.billet.clientv2.App;
import com.garratro.billet.clientv2.utils.Utils;
import com.garratro.billet.clientv2.utils.UtilsKt;

import camera.GraphicOverlay;

import com.google.mlkit.vision.text.Text;

public class BorderOverlay extends GraphicOverlay.Graphic {

    public final Paint borderPaint;
    public Text.TextBlock region;

    public BorderOverlay(GraphicOverlay barcodeView, Text.TextBlock scanRegion) {
        super(barcodeView);
        this.region = scanRegion;
        borderPaint = new Paint();
        borderPaint.setColor(UtilsKt.Companion.getConfig().accentColor());
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Utils.dpToPx(App.getContext(), 5));
    }

    @Override
    public void draw(final Canvas canvas) {
        if (region == null) return;
        RectF boundingBox = new RectF(region.getBoundingBox());

        // Ordering the translated x values keeps left <= right even if translateX swaps them.
        float tempLeft = translateX(boundingBox.left);
        float tempRight = translateX(boundingBox.right);
        boundingBox.left = Math.min(tempLeft, tempRight);
        boundingBox.right = Math.max(tempLeft, tempRight);
        boundingBox.top = translateY(boundingBox.top);
        boundingBox.bottom = translateY(boundingBox.bottom);

        canvas.drawRect(boundingBox, borderPaint);
    }

    public void setRegion(Text.TextBlock scanRegion) {
        this.region = scanRegion;
    }
}
