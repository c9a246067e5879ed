package com.sisensing.common.utils;

/**
 * The glucose algorithm library's bridge (mean, SD, CV, TIR codes, events, IAUC, LBGI/HBGI, MAGE,
 * MODD, eA1c). The methods are native and stay native; no library is bound here, so on Robolectric
 * (with this package instrumented) they return default values. A status of 200 means success.
 */
public class JniUtils {
    public static native float calcMean(float[] glucose);

    public static native float calcStd(float[] glucose);

    public static native int calcCv(float std, float mean, float[] cv);

    public static native int calcRemainder(long timecode);

    public static native int genTimecodeCorrectDatetime(long[] timecodes, int remainder, int[] correctIndexes, long[] correctDatetimes);

    public static native int genTirCodeArray(float[] glucose, int[] tirCodes, int tirLevel, float[] targetRange);

    public static native int calcEvent(float[] glucose, int[] tirCodes, long[] datetimes, int[] eventCodes,
                                       long[] eventTimes, long[] eventGaps, float[] eventAverages, int[] eventLength);

    public static native int calceventnight(float[] glucose, int[] tirCodes, long[] datetimes, int[] eventCodes,
                                            long[] eventTimes, long[] eventGaps, float[] eventAverages, int[] eventLength);

    public static native float calcIauc(float[] glucose, int interval);

    public static native int calcLbgiHbgi(float[] glucose, float[] lbgi, float[] hbgi);

    public static native float calcMage(float[] glucose, float std);

    public static native float calcModd(float[] glucose, int[] correctIndexes, float[] preGlucose, int[] preCorrectIndexes);

    public static native int calcTir(int[] tirCodes, float[] tirArray, long[] tirTimeArray);

    public static native float mg2eA1c(float mean);
}
