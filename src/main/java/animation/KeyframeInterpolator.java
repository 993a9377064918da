/*
 * Turns an input fraction into an output using evenly spaced keyframes. Inputs at or past either
 * end return 0 or 1 directly. Any other input passes the two keyframe values around it to
 * FloatInterpolation.interpolate.
 */
package animation;

import android.view.animation.Interpolator;

import androidx.compose.material3.x1_2;

import numeric.FloatInterpolation;

/**
 * An interpolator defined by an array of keyframes
 */
public abstract class KeyframeInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    /**
     * Keyframe interpolator constructor
     */
    public KeyframeInterpolator(float[] value) {
        this.values = value;
        this.step = 1f / (value.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // With 5 values and input 0.6, 0.6 * 4 = 2.4 gives position 2. The cap at length - 2 keeps
        // position + 1 a valid index.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = x1_2.a(position, step, input, step);
        float output = values[position];
        return FloatInterpolation.interpolate(values[position + 1], output, quantized, output);
    }
}
