// Stand-in for the glucose-statistics native library's Java face (com.sisensing.common.utils.JniUtils):
// the native methods the app calls, unbound (no library is loaded or written). Under Robolectric's
// instrumentation they return their defaults.
package com.sisensing.common.utils;

public class JniUtils {
    public static native float calcMean(float[] glucose);

    public static native float calcStd(float[] glucose);

    public static native int calcCv(float std, float mean, float[] cv);

    public static native int calcRemainder(long timeCode);

    public static native void genTimecodeCorrectDatetime(long[] timeCodes, int remainder, int[] correctIndexes, long[] correctDatetimes);

    public static native int genTirCodeArray(float[] glucose, int[] tirCodes, int tirLevel, float[] targetRange);

    public static native int calcEvent(float[] glucose, int[] tirCodes, long[] datetimes, int[] eventCodes, long[] eventTimes, long[] eventGaps, float[] eventAverages, int[] eventLength);

    public static native int calceventnight(float[] glucose, int[] tirCodes, long[] datetimes, int[] eventCodes, long[] eventTimes, long[] eventGaps, float[] eventAverages, int[] eventLength);

    public static native float calcIauc(float[] glucose, int interval);

    public static native int calcLbgiHbgi(float[] glucose, float[] lbgi, float[] hbgi);

    public static native float calcMage(float[] glucose, float std);

    public static native float calcModd(float[] glucose, int[] correctIndexes, float[] preGlucose, int[] preCorrectIndexes);

    public static native void calcTir(int[] tirCodes, float[] tir, long[] tirTime);

    public static native float mg2eA1c(float mean);

    public static native void genAgp(float[] glucose, int[] correctIndexes, float[] p5, float[] p50, float[] p95, float[] p25, float[] p75);

    public static native float[] agpFilter(float[] curve);
}
