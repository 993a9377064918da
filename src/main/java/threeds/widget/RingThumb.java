/*
 * Thumb drawn as a ring around a filled center circle, with the center tinted from the seek bar
 * model when the model provides a color or an alpha. Each draw builds the ring by subtracting an
 * inner circle path from an outer one, then fills it with solidPaint and strokes it with
 * borderPaint. The size is set at construction and reported as both width and height.
 */
package threeds.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import colorseekbar.AlphaProvider;
import colorseekbar.ColorProvider;
import colorseekbar.SeekBarModel;

@SuppressWarnings({"unused", "WeakerAccess"})
public class RingThumb implements Thumb {

	public final Paint borderPaint = new Paint();
	public final Paint solidPaint = new Paint();
	public final Paint centerPaint = new Paint();
	public int borderColor = Color.BLACK;
	public int borderWidth;
	public int solidColor = Color.BLACK;
	public final Path ringPath = new Path();
	public final Path innerRingPath = new Path();
	public int ringSize = 10;
	public int size;

	// The colors go through the setters so that the paints are updated along with the fields, and
	// the border width starts at 3.
	public RingThumb(int viewSizePx, int solidColor, int borderColor) {
		size = viewSizePx;
		this.borderColor = borderColor;
		borderPaint.setAntiAlias(true);
		solidPaint.setAntiAlias(true);
		centerPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		setBorderColor(borderColor);
		setSolidColor(solidColor);
		setBorderWidth(3);
	}

	@Override
	public int getHeight() {
		return size;
	}

	@Override
	public void draw(RectF boundingRect, SeekBarModel colorSeekArc, Canvas canvas) {
		float centerX = boundingRect.centerX();
		float centerY = boundingRect.centerY();

		ringPath.reset();
		innerRingPath.reset();
		// Only one provider is consulted; when neither applies, centerPaint keeps the color left
		// by earlier draws. setAlpha changes only the alpha and keeps the color's RGB.
		if (colorSeekArc instanceof ColorProvider) {
			centerPaint.setColor(((ColorProvider) colorSeekArc).getColor());
		} else if (colorSeekArc instanceof AlphaProvider) {
			centerPaint.setAlpha(((AlphaProvider) colorSeekArc).getAlphaValue());
		}
		// The radii come from the rectangle height: with a height of 60 and ringSize 10, the outer
		// radius is 30 and the inner 20, giving a ring 10 thick.
		float fullSize = boundingRect.height() / 2;
		float innerSize = fullSize - ringSize;

		ringPath.addCircle(centerX, centerY, fullSize, Path.Direction.CW);
		innerRingPath.addCircle(centerX, centerY, innerSize, Path.Direction.CW);

		// DIFFERENCE leaves only the annulus, so the solid fill does not cover the center circle
		// drawn just before it.
		ringPath.op(innerRingPath, Path.Op.DIFFERENCE);

		canvas.drawCircle(centerX, centerY, innerSize, centerPaint);
		// The ring is filled first and then stroked, so the border lies on top of the solid ring.
		canvas.drawPath(ringPath, solidPaint);
		canvas.drawPath(ringPath, borderPaint);
	}

	@Override
	public int getWidth() {
		return size;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public int getRingSize() {
		return ringSize;
	}

	public int getSolidColor() {
		return solidColor;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		borderPaint.setColor(borderColor);
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
		borderPaint.setStrokeWidth(borderWidth);
	}

	// Takes effect at the next draw, because the radii are computed there.
	public void setRingSize(int ringSize) {
		this.ringSize = ringSize;
	}

	public void setSolidColor(int solidColor) {
		this.solidColor = solidColor;
		this.solidPaint.setColor(solidColor);
	}
}
