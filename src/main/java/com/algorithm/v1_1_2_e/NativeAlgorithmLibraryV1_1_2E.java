package com.algorithm.v1_1_2_e;

/**
 * Glucose algorithm v1.1.2e of the sensor maker: its implementation is native and is not part of
 * these sources, so its methods stay native (on a host without the library they are unbound).
 */
public class NativeAlgorithmLibraryV1_1_2E {

    /**
     * Sets up a context for one sensor; the second argument is the start index, the third the
     * sensor's parameter code.
     */
    public static native int initAlgorithmContext(AlgorithmContext context, int index, String parameters);

    /**
     * Feeds one raw reading (index, two raw currents, temperature, and two tuning values) and
     * returns the computed glucose value.
     */
    public static native double processAlgorithmContext(AlgorithmContext context, int index, double current1,
                                                        double current2, double temperature, float f, float f2);
}
