/*
 * Static helpers that turn arrays of glucose readings into statistics and events by calling native
 * JniUtils routines. Most native calls report status through a returned code, where anything but
 * 200 counts as failure, and they return results through one-element or preallocated output
 * arrays. Failures, infinities and NaN collapse to 0, zero arrays, or maps of empty lists. The TIR
 * level from AppState and the four-value target range from the personal profile feed
 * genTirCodeArray. Both event methods follow the same order: correct the timecodes, classify each
 * reading, detect events, then sort them into lists.
 */
package unnamed;

import android.util.ArrayMap;

import com.sisensing.common.utils.JniUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BgEvent;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;

public class GlucoseMetrics {

    /**
     * Maps AppState's TIR type code to a level: 1, 2 or 3 give 1, 4 gives 2, 5 or 6 give 3, and
     * any other code gives 0.
     */
    public static int getTirLevel() {
        switch (AppState.getTirTypeCode()) {
            default:
                return 0;
            case 1:
            case 2:
            case 3: {
                return 1;
            }
            case 4: {
                return 2;
            }
            case 5:
            case 6: {
                return 3;
            }
        }
    }

    public static float calcCoefficientOfVariation(final float[] currentGlucose) {
        float mean = JniUtils.calcMean(currentGlucose);
        //          std
        //    cv = ——— *100
        //         mean
        float[] cv = new float[1];
        float std = JniUtils.calcStd(currentGlucose);

        // The native call writes its result into cv[0].
        int code = JniUtils.calcCv(std, mean, cv);
        // On success the value is scaled to a percentage, so a cv[0] of 0.25 becomes 25 before
        // divideFloat. A failing code or a non-finite value yields 0.
        return code == 200 && !Float.isInfinite(cv[0]) && !Float.isNaN(cv[0])
               ? DecimalMath.divideFloat(cv[0] * 100, 1) : 0F;
    }

    /**
     * Returns keys 0, 1 and 2 for low, normal and high events. No branch below adds to the normal
     * list, so key 1 maps to an empty list.
     */
    public static Map<Integer, List<BgEvent>> getGlucoseEvents(
            final float[] currentGlucose,
            final long[] codeCurrentArray) {

        final List<BgEvent> tooLowEvent = new ArrayList<>();
        final List<BgEvent> normalEvent = new ArrayList<>();
        final List<BgEvent> tooHighEvent = new ArrayList<>();

        final Map<Integer, List<BgEvent>> map = new ArrayMap<>();
        map.put(0, tooLowEvent);
        map.put(1, normalEvent);
        map.put(2, tooHighEvent);

        // Reads codeCurrentArray[0], so the timecode array must have at least one element.
        int remainder = JniUtils.calcRemainder(codeCurrentArray[0]);
        int[] correctIndexes = new int[codeCurrentArray.length];
        long[] correctDatetimes = new long[codeCurrentArray.length];
        // Fills correctDatetimes, which are the times passed to event detection below.
        JniUtils.genTimecodeCorrectDatetime(codeCurrentArray, remainder, correctIndexes, correctDatetimes);

        final int[] tirCodeArray = new int[currentGlucose.length];
        int code = JniUtils.genTirCodeArray(currentGlucose, tirCodeArray, getTirLevel(), getTargetRange());
        if (code != 200) {
            // An early return still yields all three keys, each with an empty list.
            return map;
        }

        // Output capacity for the native event search is two thirds of the reading count, using
        // integer division: 90 readings give 60 slots, and 1 reading gives 0.
        int size = currentGlucose.length * 2 / 3;
        int[] eventCodeA = new int[size];
        long[] eventTimeA = new long[size];
        long[] eventGapA = new long[size];
        float[] eventBglAverageA = new float[size];
        // The native call writes the number of filled event slots here, and the loop reads only
        // that many.
        int[] eventLength = new int[1];

        code = JniUtils.calcEvent(currentGlucose, tirCodeArray, correctDatetimes,
                                  eventCodeA, eventTimeA, eventGapA, eventBglAverageA, eventLength);

        if (code != 200) {
            return map;
        }
        // 首先判断事件段数
        for (int i = 0; i < eventLength[0]; i++) {
            // 检测是否是常规数值
            if (Float.isInfinite(eventBglAverageA[i]) || Float.isNaN(eventBglAverageA[i])) {
                continue;
            }
            // 依次检查标志位附带的数据段
            // 高血糖事件
            if (eventCodeA[i] == 1) {
                // The start time is scaled by 1000. The duration (gap minus start) / 60 uses long
                // division, so 1000 - 100 = 900 gives 15, and 119 gives 1 after truncation.
                tooHighEvent.add(new BgEvent(
                        eventTimeA[i] * 1000,
                        BigDecimal.valueOf(eventBglAverageA[i]),
                        BigDecimal.valueOf((eventGapA[i] - eventTimeA[i]) / 60)
                ));
            }
            // 低血糖事件
            if (eventCodeA[i] == -1) {
                tooLowEvent.add(new BgEvent(
                        eventTimeA[i] * 1000,
                        BigDecimal.valueOf(eventBglAverageA[i]),
                        BigDecimal.valueOf((eventGapA[i] - eventTimeA[i]) / 60)
                ));
            }
        }
        map.put(0, tooLowEvent);
        map.put(1, normalEvent);
        map.put(2, tooHighEvent);
        return map;
    }

    public static float calcIauc(final float[] currentGlucose, int interval) {
        float iauc = JniUtils.calcIauc(currentGlucose, interval);
        return !Float.isInfinite(iauc) && !Float.isNaN(iauc)
               ? DecimalMath.divideFloat(iauc, 1) : 0F;
    }

    public static float[] calcLbgiHbgi(final float[] currentGlucose) {
        final float[] lbgi = new float[1];
        final float[] hbgi = new float[1];
        // Returns {lbgi, hbgi} on a 200 code, otherwise {0, 0}. Unlike the other methods, these
        // values are not checked for NaN or infinity.
        return JniUtils.calcLbgiHbgi(currentGlucose, lbgi, hbgi) == 200
               ? new float[]{lbgi[0], hbgi[0]}
               : new float[]{0F, 0F};
    }

    public static float calcMage(final float[] currentGlucose) {
        float std = JniUtils.calcStd(currentGlucose);
        // A non-finite standard deviation returns 0 without ever calling calcMage.
        if (Float.isInfinite(std) || Float.isNaN(std)) {
            return 0F;
        }
        float mage = JniUtils.calcMage(currentGlucose, std);
        return !Float.isInfinite(mage) && !Float.isNaN(mage)
               ? DecimalMath.divideFloat(mage, 1) : 0F;
    }

    public static float calcMean(final float[] currentGlucose) {
        float mean = JniUtils.calcMean(currentGlucose);

        return Float.isInfinite(mean) || Float.isNaN(mean) ? 0F : DecimalMath.divideFloat(mean, 1);
    }

    public static float calcModd(
            final float[] currentGlucose,
            final long[] codeCurrentArray,
            final float[] preGlucose,
            final long[] codePreArray) {
        // Both timecode arrays must be non-empty because their first elements are read.
        int remainderCurrent = JniUtils.calcRemainder(codeCurrentArray[0]);
        int remainderPre = JniUtils.calcRemainder(codePreArray[0]);
        int[] correctIndexOfCurrent = new int[codeCurrentArray.length];
        int[] correctIndexOfPre = new int[codePreArray.length];
        JniUtils.genTimecodeCorrectDatetime(codeCurrentArray, remainderCurrent, correctIndexOfCurrent, new long[codeCurrentArray.length]);
        JniUtils.genTimecodeCorrectDatetime(codePreArray, remainderPre, correctIndexOfPre, new long[codePreArray.length]);
        // Only the corrected index arrays are used here. The datetime outputs are allocated only
        // to satisfy the native signature and are then discarded.
        float modd = JniUtils.calcModd(currentGlucose, correctIndexOfCurrent, preGlucose, correctIndexOfPre);
        return !Float.isInfinite(modd) && !Float.isNaN(modd) ? DecimalMath.divideFloat(modd, 1) : 0F;
    }

    /**
     * Unlike getGlucoseEvents, this returns only two keys, with 0 for low and 1 for high, and
     * detects events with calceventnight instead.
     */
    public static Map<Integer, List<BgEvent>> getNightEvents(
            final float[] currentGlucose,
            final long[] codeCurrentArray) {
        final List<BgEvent> tooLowEvent = new ArrayList<>();
        final List<BgEvent> tooHighEvent = new ArrayList<>();

        final Map<Integer, List<BgEvent>> map = new ArrayMap<>();
        map.put(0, tooLowEvent);
        map.put(1, tooHighEvent);

        int remainder = JniUtils.calcRemainder(codeCurrentArray[0]);
        int[] correctIndexes = new int[codeCurrentArray.length];
        long[] correctDatetimes = new long[codeCurrentArray.length];
        JniUtils.genTimecodeCorrectDatetime(codeCurrentArray, remainder, correctIndexes, correctDatetimes);

        final int[] tirCodeArray = new int[currentGlucose.length];
        int code = JniUtils.genTirCodeArray(currentGlucose, tirCodeArray, getTirLevel(), getTargetRange());
        if (code != 200) {
            return map;
        }

        // Uses the same two-thirds capacity rule as getGlucoseEvents, for example 30 readings give
        // 20 event slots.
        int size = currentGlucose.length * 2 / 3;
        int[] eventCodeA = new int[size];
        long[] eventTimeA = new long[size];
        long[] eventGapA = new long[size];
        float[] eventBglAverageA = new float[size];
        int[] eventLength = new int[1];
        code = JniUtils.calceventnight(currentGlucose, tirCodeArray, correctDatetimes,
                                       eventCodeA, eventTimeA, eventGapA, eventBglAverageA, eventLength);
        if (code != 200) {
            return map;
        }
        // 首先判断事件段数
        for (int i = 0; i < eventLength[0]; i++) {
            // 检测是否是常规数值
            if (Float.isInfinite(eventBglAverageA[i]) || Float.isNaN(eventBglAverageA[i])) {
                continue;
            }
            // 依次检查标志位附带的数据段
            // 高血糖事件
            if (eventCodeA[i] == 1) {
                tooHighEvent.add(new BgEvent(
                        eventTimeA[i] * 1000,
                        BigDecimal.valueOf(eventBglAverageA[i]),
                        BigDecimal.valueOf((eventGapA[i] - eventTimeA[i]) / 60)
                ));
            }
            // 低血糖事件
            if (eventCodeA[i] == -1) {
                tooLowEvent.add(new BgEvent(
                        eventTimeA[i] * 1000,
                        BigDecimal.valueOf(eventBglAverageA[i]),
                        BigDecimal.valueOf((eventGapA[i] - eventTimeA[i]) / 60)
                ));
            }
        }
        map.put(0, tooLowEvent);
        map.put(1, tooHighEvent);

        return map;
    }

    public static float[] getTargetRange() {
        // Returns four zeros when the profile or its target is empty. Otherwise the order is
        // lower_2, lower_1, upper_1, upper_2, the order that genTirCodeArray receives.
        float[] target = new float[4];

        PersonalInfoEntity personalInfoEntity = AppState.getPersonalInfo();

        if (NullEmptyUtils.isEmpty(personalInfoEntity)) {
            return target;
        }

        PersonalInfoEntity.TargetDTO targetDTO = personalInfoEntity.getTarget();
        if (NullEmptyUtils.isEmpty(targetDTO)) {
            return target;
        }

        target[0] = targetDTO.getLower_2();
        target[1] = targetDTO.getLower_1();
        target[2] = targetDTO.getUpper_1();
        target[3] = targetDTO.getUpper_2();

        return target;
    }

    /**
     * Writes results into the caller's tirArray and tirTimeArray. Those arrays are left untouched
     * when classification fails.
     */
    public static void fillTirArrays(final float[] bglCurrentArray, final float[] tirArray,
                                     final long[] tirTimeArray) {
        final int[] tirCodeArray = new int[bglCurrentArray.length];

        if (JniUtils.genTirCodeArray(bglCurrentArray, tirCodeArray, getTirLevel(), getTargetRange()) != 200) {
            return;
        }
        JniUtils.calcTir(tirCodeArray, tirArray, tirTimeArray);
    }

    // Estimated A1c from the mean glucose
    public static float calcEstimatedA1c(final float[] currentGlucose) {
        float mean = JniUtils.calcMean(currentGlucose);
        // A non-finite mean returns 0 before it is converted with mg2eA1c.
        if (Float.isInfinite(mean) || Float.isNaN(mean)) {
            return 0F;
        }
        float eA1c = JniUtils.mg2eA1c(mean);
        return !Float.isInfinite(eA1c) && !Float.isNaN(eA1c) ? DecimalMath.divideFloat(eA1c, 1) : 0F;
    }
}
