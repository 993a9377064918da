/*
 * Single-method callback passing a width and height, shaped like LayoutListener.
 */
package colorseekbar;

public interface MeasureListener {

    void onMeasure(int w, int h);
}
