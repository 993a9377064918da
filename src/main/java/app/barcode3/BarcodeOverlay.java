/*
 * Draws one ML Kit barcode detection onto a camera overlay. It draws a rectangle around the
 * barcode and a filled label tab above the box's top-left corner. draw() first calls buildLabel()
 * to get the text and whether the barcode counts as valid, and recolors the three paints to match.
 * It then maps the detection box into view coordinates. Stroke width and text size are static
 * pixel values computed once from density and shared by every instance; the constructor calls both
 * getters, so they are filled before the first draw.
 */
package app.barcode3;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.garratro.billet.clientv2.App;
import com.garratro.billet.clientv2.utils.Utils;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.regex.Pattern;

import camera.GraphicOverlay;

public class BarcodeOverlay extends GraphicOverlay.Graphic {
    /**
     * Cached 2dp stroke width in pixels; 0 means not yet computed, and getStrokeWidthPx() fills it
     * on first use.
     */
    public static int strokeWidthPx;
    public final Barcode scanResult;
    public final String validLabel;
    /**
     * When set, a barcode is valid only if its digit string contains a match; when null, any
     * barcode with at least one digit is valid.
     */
    @Nullable
    public final Pattern pattern;
    public final String invalidLabel;
    public final Paint borderPaint;
    public final Paint textPaint;
    public final Paint backgroundPaint;
    /**
     * Cached 14dp text size in pixels, filled by getTextSizePx(); draw() reads this field directly
     * and relies on the constructor having called the getter.
     */
    public static int textSizePx;

    public BarcodeOverlay(final GraphicOverlay barcodeView,
                          final Barcode scanResult,
                          final String validLabel,
                          final String invalidLabel,
                          @Nullable final Pattern pattern) {
        super(barcodeView);
        this.scanResult = scanResult;
        this.validLabel = validLabel;
        this.invalidLabel = invalidLabel;
        this.pattern = pattern;

        // draw() overwrites the colors set here on every call, so only style, stroke width and
        // text size persist from construction.
        borderPaint = new Paint();
        borderPaint.setColor(Color.RED);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getStrokeWidthPx());

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getTextSizePx());
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.RED);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Keeps only ASCII 0-9, in order, and drops everything else, so "AB-12 3" gives "123"; null or
     * a value without digits gives an empty string.
     */
    public static String extractDigits(@Nullable String value) {
        StringBuilder sb = new StringBuilder();
        if (value == null) {
            return sb.toString();
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static int getStrokeWidthPx() {
        // The assignment inside the expression stores the converted value, so later calls skip the
        // dp conversion.
        return strokeWidthPx > 0 ? strokeWidthPx : (strokeWidthPx = Utils.dpToPx(App.getContext(), 2));
    }

    public static int getTextSizePx() {
        return textSizePx > 0 ? textSizePx : (textSizePx = Utils.dpToPx(App.getContext(), 14));
    }

    @Override
    public void draw(final Canvas canvas) {
        if (scanResult == null) {
            throw new IllegalStateException("Attempting to draw a null barcode.");
        }
        // Valid results draw green with black text and invalid ones red with white text; the
        // paints belong to the instance, so colors are reset before every draw.
        final Pair<String, Boolean> barcodeLabel = buildLabel();
        final int borderColor = barcodeLabel.second ? Color.GREEN : Color.RED;
        final int textColor = barcodeLabel.second ? Color.BLACK : Color.WHITE;
        borderPaint.setColor(borderColor);
        backgroundPaint.setColor(borderColor);
        textPaint.setColor(textColor);

        RectF boundingBox = new RectF(scanResult.getBoundingBox());

        // translateX may swap horizontal order, so min/max keeps left <= right for drawRect and
        // for anchoring the label at the visual left edge; top and bottom are used as translated.
        float tempLeft = translateX(boundingBox.left);
        float tempRight = translateX(boundingBox.right);
        boundingBox.left = Math.min(tempLeft, tempRight);
        boundingBox.right = Math.max(tempLeft, tempRight);
        boundingBox.top = translateY(boundingBox.top);
        boundingBox.bottom = translateY(boundingBox.bottom);

        canvas.drawRect(boundingBox, borderPaint);

        // Tab height is the text size plus one stroke above and below; with 14dp text at 3x
        // density (42px) and a 2dp stroke (6px), the tab is 42 + 12 = 54px tall.
        final float textHeight = textSizePx + (getStrokeWidthPx() * 2f);
        final float textWidth = textPaint.measureText(barcodeLabel.first);

        // The tab starts one stroke left of the box so it lines up with the outer edge of the
        // border, and its bottom sits on the box top.
        canvas.drawRect(
                boundingBox.left - getStrokeWidthPx(),
                boundingBox.top - textHeight,
                boundingBox.left + textWidth + (getStrokeWidthPx() * 2f),
                boundingBox.top,
                backgroundPaint);

        // Baseline is one stroke above the box top, inside the tab.
        canvas.drawText(
                barcodeLabel.first,
                boundingBox.left,
                boundingBox.top - getStrokeWidthPx(),
                textPaint);
    }

    /**
     * Returns the label text and its validity. An empty display value, or one with no digits,
     * gives invalidLabel and false. With a pattern, find() on the digit string chooses validLabel
     * or invalidLabel, so an unanchored pattern matches anywhere in the digits. Without a pattern
     * the raw display value is appended: "OK" and "ID 0042" give "OK ID 0042".
     */
    @NonNull
    public Pair<String, Boolean> buildLabel() {
        String rawDisplayValue = scanResult.getDisplayValue() == null ? "" : scanResult.getDisplayValue();

        if (TextUtils.isEmpty(rawDisplayValue)) {
            return new Pair<>(invalidLabel, false);
        }

        String digits = extractDigits(rawDisplayValue);
        if (TextUtils.isEmpty(digits)) {
            return new Pair<>(invalidLabel, false);
        }

        if (pattern != null) {
            if (pattern.matcher(digits).find()) {
                return new Pair<>(validLabel, true);
            }
            return new Pair<>(invalidLabel, false);
        }
        return new Pair<>(String.format("%s %s", validLabel, rawDisplayValue), true);
    }
}
