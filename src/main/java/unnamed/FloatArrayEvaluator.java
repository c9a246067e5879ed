/*
 * Interpolates float arrays linearly, element by element, for property animations.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class FloatArrayEvaluator implements TypeEvaluator<float[]> {
    public float[] result;

    public FloatArrayEvaluator(float[] m_attached_cache_array) {
        result = m_attached_cache_array;
    }

    // Interpolates element-wise, reusing the cached array when one was given.
    @Override
    public float[] evaluate(float fraction, float[] startValue, float[] endValue) {
        // A cached array is overwritten and returned on every call, and its length sets the loop.
        // Fraction 0.25 from 2 to 6 gives 3.
        float[] array = result == null ? new float[startValue.length] : result;
        for (int i = 0; i < array.length; i++) {
            array[i] = startValue[i] + fraction * (endValue[i] - startValue[i]);
        }
        return array;
    }
}
