/*
 * Thumb that draws a Drawable stretched into the rectangle it is given. The stored width and
 * height are only reported through the size getters and are not used when drawing.
 */
package threeds.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import colorseekbar.SeekBarModel;

public class DrawableThumb implements Thumb {

	public final Drawable drawable;
	public int height;
	public int width;

	public DrawableThumb(Drawable drawable) {
		this.drawable = drawable;
		// Intrinsic sizes are -1 for drawables that have none, and are reported as they are.
		width = drawable.getIntrinsicWidth();
		height = drawable.getIntrinsicHeight();
	}

	public DrawableThumb(Drawable drawable, int width, int height) {
		this.drawable = drawable;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public void draw(RectF boundingRect, SeekBarModel colorSeekArc, Canvas canvas) {
		// The int casts truncate the coordinates, so a left edge of 10.7 becomes 10; the
		// drawable's bounds are reset on every draw.
		Rect bounds = new Rect((int) boundingRect.left, (int) boundingRect.top, (int) boundingRect.right, (int) boundingRect.bottom);
		drawable.setBounds(bounds);
		drawable.draw(canvas);
	}

	@Override
	public int getWidth() {
		return width;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
