package com.algorithm.v1_1_2_e;

/**
 * State of one run of the glucose algorithm v1.1.2e. The native library keeps its working data
 * behind the handle it stores here; Java code only creates the context and passes it back.
 */
public class AlgorithmContext {
    /**
     * Set by the native library in initAlgorithmContext; 0 before.
     */
    public long nativeHandle;
}
