/*
 * Draws a trip point marker: a filled dot at the view's centre and a vertical line through it. The
 * line can run both ways, only up, only down or not at all, and can be dashed. An optional inner
 * dot in a second color sits on top. The constructor reads XML attributes by index and routes them
 * through the setters; onDraw creates its paints lazily, and the setters update or discard them so
 * the next draw picks up changes.
 */
package com.garratro.billet.clientv2.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.garratro.billet.clientv2.App;
import com.garratro.billet.clientv2.AppResources;
import com.garratro.billet.clientv2.utils.Utils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class TripPointDot extends View {
    public enum LinePlace {
        /**
         * The numbers are what the XML attribute holds; fromValue maps them back.
         */
        BOTH(0), TOP(1), BOTTOM(2), NONE(3);

        public final int value;

        LinePlace(int value) {
            this.value = value;
        }

        public static LinePlace[] allValues() {
            // Returns a new array on each call.
            return new LinePlace[]{BOTH, TOP, BOTTOM, NONE};
        }

        public static LinePlace fromValue(int value) {
            for (LinePlace item : LinePlace.values()) {
                if (item.value == value) {
                    return item;
                }
            }
            // Unknown values fall back to BOTH.
            return BOTH;
        }
    }

    @ColorInt
    public int color;
    public Paint linePaint;
    @Nullable
    public Paint centerPaint;
    public RectF lineRect;
    public float dotSize = 10;
    @Nullable
    public Integer centerColor;
    @Nullable
    public Float lineWidthPx;
    public boolean showCenterDot = true;
    public LinePlace linePlace = LinePlace.BOTH;
    public int dashGap = 0;
    public int dashLength = 5;
    /**
     * Thickness of the ring left between the outer dot and the inner centre dot; a fixed 4 px in
     * the layout editor.
     */
    public final int innerInset = isInEditMode()
            ? 4
            : Utils.dpToPx(App.getContext(), 2);


    public TripPointDot(@NonNull Context context) {
        this(context, null);
    }

    public TripPointDot(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripPointDot(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()) {
            color = Color.argb(0xff, 0xc8, 0x64, 0xc8);
        } else {
            // Outside the editor the dot is fully transparent until a color attribute or setColor
            // supplies one.
            color = 0;
        }

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleables.TripPointDot);
            // The dimension read is doubled, e.g. the default 10 px gives a 20 px dotSize.
            setSize(a.getDimensionPixelSize(1, 10) * 2);
            setLinePlace(LinePlace.fromValue(a.getInt(5, 0)));
            int centerColor = a.getColor(0, 0);
            // A zero centre color is treated as unset, so in that case no inner dot is configured
            // from XML.
            if (centerColor != 0) {
                setCenterColor(centerColor);
            }
            if (a.hasValue(6)) {
                setLineWidthPx((float) a.getDimensionPixelSize(6, 0));
            }
            if (a.hasValue(3)) {
                setColor(a.getColor(3, Color.GREEN));
            }
            if (a.hasValue(4)) {
                dashLength = a.getDimensionPixelSize(4, 5);
            }
            if (a.hasValue(2)) {
                dashGap = a.getDimensionPixelSize(2, 0);
            }
            a.recycle();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // Nothing is drawn until the view has been laid out with a nonzero size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        final boolean create = linePaint == null;
        // The paint is built on first draw with the current color; later setColor calls update it
        // in place.
        if (create) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(color);
        }
        float halfWidth = (float) getWidth() / 2;
        float halfHeight = (float) getHeight() / 2;
        float r = dotSize / 2;
        if (showCenterDot) {
            canvas.drawCircle(halfWidth, halfHeight, r, linePaint);
        }
        if (linePlace != LinePlace.NONE) {
            if (lineRect == null) {
                lineRect = new RectF();
            }
            // TOP keeps the upper half, from 0 to the centre; BOTTOM keeps the lower half, from
            // the centre to the full height; BOTH keeps the whole height.
            lineRect.top = linePlace == LinePlace.BOTTOM ? halfHeight : 0;
            lineRect.bottom = linePlace == LinePlace.TOP ? halfHeight : getHeight();
            // Without an explicit width the line is half the dot's diameter, e.g. dotSize 20 gives
            // r 10 and a line from centre - 5 to centre + 5.
            lineRect.left = halfWidth - (lineWidthPx == null ? r / 2 : lineWidthPx / 2);
            lineRect.right = halfWidth + (lineWidthPx == null ? r / 2 : lineWidthPx / 2);
            if (dashGap == 0) {
                canvas.drawRect(lineRect, linePaint);
            } else {
                float start = lineRect.top;
                float end = lineRect.bottom;
                // Each dash is dashLength long and starts dashGap after the previous one ends. For
                // example, length 5 and gap 3 on a 0 to 20 line give dashes at 0, 8 and 16, the
                // last running to 21. lineRect top and bottom are overwritten here but rebuilt on
                // every draw.
                for (float i = start; i < end; i += dashGap + dashLength) {
                    lineRect.top = i;
                    lineRect.bottom = i + dashLength;
                    canvas.drawRect(lineRect, linePaint);
                }
            }
        }
        // The inner dot is drawn last so it sits on top of the outer dot and the line.
        if (centerColor != null && showCenterDot) {
            if (centerPaint == null) {
                centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                centerPaint.setStyle(Paint.Style.FILL);
                centerPaint.setColor(centerColor);
            }
            // The radius never drops below 1 px, even when the dot is smaller than the inset.
            canvas.drawCircle(halfWidth, halfHeight, Math.max(r - innerInset, 1), centerPaint);
        }
    }

    /**
     * установка размера
     *
     * @param size размер в пикселях
     */
    public void setSize(int size) {
        // Sizes below 1 are ignored and the previous size stays.
        if (size < 1) {
            return;
        }
        dotSize = size;
        if (!isInEditMode()) {
            invalidate();
        }
    }

    /**
     * установка цвета центра точки
     *
     * @param colorInt цвет
     */
    public void setCenterColor(@Nullable Integer colorInt) {
        centerColor = colorInt;
        // Dropping the paint makes onDraw rebuild it with the new color; a null color turns the
        // inner dot off.
        centerPaint = null;
        invalidate();
    }

    /**
     * установка цвета
     *
     * @param colorInt цвет
     */
    public void setColor(@ColorInt int colorInt) {
        color = colorInt;
        // Before the first draw there is no paint yet, and onDraw will pick up the stored color.
        if (linePaint != null) {
            linePaint.setColor(colorInt);
        }
        if (!isInEditMode()) {
            invalidate();
        }
    }

    /**
     * установка свойства - показывать центральную точку или нет, для соединительных точек
     *
     * @param showCenterDot нужно ли показывать центральную точку
     */
    public void setShowCenterDot(boolean showCenterDot) {
        this.showCenterDot = showCenterDot;
        if (!isInEditMode()) {
            invalidate();
        }
    }

    /**
     * установка направление линии с точкой
     *
     * @param place расположение линии
     */
    public void setLinePlace(@NonNull LinePlace place) {
        linePlace = place;
        if (!isInEditMode()) {
            invalidate();
        }
    }

    /**
     * установка ширины линии в px
     *
     * @param width ширина линии или null
     */
    public void setLineWidthPx(@Nullable Float width) {
        // Null restores the default width derived from the dot size.
        lineWidthPx = width;
        invalidate();
    }
}
