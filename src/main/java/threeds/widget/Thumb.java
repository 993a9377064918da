/*
 * Seek bar handle contract: report width and height, then paint into a given rectangle.
 */
package threeds.widget;

import android.graphics.Canvas;
import android.graphics.RectF;

import colorseekbar.SeekBarModel;

public interface Thumb {

	int getHeight();

	void draw(RectF boundingRect, SeekBarModel colorSeekArc, Canvas canvas);

	int getWidth();
}
