/*
 * Single-method callback that hands an implementer a width and a height.
 */
package colorseekbar;

public interface LayoutListener {

    void onLayout(int w, int h);
}
