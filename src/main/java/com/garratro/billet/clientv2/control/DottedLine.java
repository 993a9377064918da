/*
 * Draws a single column of filled circles down the left edge, each dotSize wide. At runtime the
 * colour stays transparent until setColor is called; edit mode shows a preview colour instead.
 */
package com.garratro.billet.clientv2.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DottedLine extends View {
    private Paint paint;

    private int dotSize = 10;
    private int color = isInEditMode() ? Color.argb(255, 200, 100, 200) : Color.TRANSPARENT;

    public DottedLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DottedLine(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DottedLine(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0)
            return;
        // Integer half, so odd sizes round down: 10 gives 5, and 1 gives 0.
        int radius = dotSize / 2;
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(color);
        canvas.drawCircle(radius, radius, radius, paint);
        // After the first dot, centres step by dotSize + radius: with dotSize 10 they sit at 5,
        // 20, 35, 50 …. The last dot drawn has its centre below height + radius, so it may be
        // partly clipped at the bottom.
        for (int cY = radius + dotSize + radius; cY < getHeight() + radius; cY += dotSize + radius) {
            canvas.drawCircle(radius, cY, radius, paint);
        }
    }

    public void setColor(int color) {
        this.color = color;
        if (!isInEditMode())
            invalidate();
    }

    public void setSize(int size) {
        if (size < 1)
            return;
        this.dotSize = size;
        if (!isInEditMode())
            invalidate();
    }
}
