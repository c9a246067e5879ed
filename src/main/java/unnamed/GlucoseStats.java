/*
 * Computes daily blood-glucose statistics and events from sensor readings, and loads readings for
 * the current device and user from the local database. Readings are clamped and alarm-filtered.
 * buildDailyVo then derives mean, range, SD, CV, counts above, below and in target, low and high
 * episodes, a MAGE value (extractWaves, then filterWaves, then averageWaveAmplitude) and a MODD
 * against the previous day. buildDailyEventEntity separately times four threshold bands in
 * converted units. The load methods subscribe to a DAO query and pass results to callbacks
 * asynchronously. All methods are static, and the only state the class holds is the character
 * table read by decodeString.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import ru.lanrivo.common.R;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BgEvent;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.DailyVO;
import ru.lanrivo.common.entity.BloodGlucoseEntity.GlucoseWave;
import ru.lanrivo.common.entity.BloodGlucoseEntity.ReportPointVO;
import ru.lanrivo.common.entity.DailyEventEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;

/**
 * GlucoseStats - 血糖统计指标计算工具类
 *
 * <p>提供血糖数据的各项统计指标计算功能。</p>
 *
 * <h3>核心功能：</h3>
 * <ul>
 *   <li>血糖数据加载与过滤</li>
 *   <li>统计指标计算：平均血糖、标准差(SD)、变异系数(CV)、TIR、TAR、TBR</li>
 *   <li>波动指数：MAGE(平均血糖波动幅度)、MODD(日间平均差值)</li>
 *   <li>每日事件聚合：高血糖事件、低血糖事件、目标范围内时间</li>
 *   <li>趋势可视化辅助：趋势箭头资源、血糖水平文本描述</li>
 * </ul>
 *
 * @see ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity 血糖数据实体
 * @see ru.lanrivo.common.entity.BloodGlucoseEntity.DailyVO 每日统计视图对象
 */
public class GlucoseStats {
    /**
     * Character table read by decodeString. Callers take slices by start and end offsets and XOR
     * each slice with their own seed, so reordering or resizing this array changes every decoded
     * message.
     */
    private static short[] encodedStrings = {1223, 1217, 1231, 1152, -27283, 24848, -28898, 31694, 18982, 1218, 1235,
            1152, 7234, 7289, 7282, 7279, 7271, 7282, 7284, 7267, 7282, 7283, 7223, 7282, 7269, 7269, 7288, 7269, 7223,
            7264, 7295, 7294, 7291, 7282, 7223, 7269, 7282, 7290, 7288, 7265, 7294, 7289, 7280, 7223, 7271, 7282, 7286,
            7292, 7268, 7225, 696, 6297, 6297, 6379, 6332, 6332, 5862};

    /**
     * Builds a string of end minus start characters by XORing each table entry in [start, end)
     * with seed. An end past the table length throws ArrayIndexOutOfBoundsException, and an end
     * below start fails on the negative array size.
     */
    private static String decodeString(int start, int end, int seed) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedStrings[start + i] ^ seed);
        }
        return new String(result);
    }

    /**
     * 血糖调整后的数据,血糖范围的边界值约束
     */
    public static void clampGlucose(BloodGlucoseEntity bloodGlucoseEntity) {
        // A null entity is ignored, and nothing is logged.
        if (bloodGlucoseEntity == null) {
            return;
        }

        float glucoseValue = bloodGlucoseEntity.getGlucoseValue();

        // Values below 2.2 are raised to 2.2 and values above 25 are lowered to 25, so 1.8 becomes
        // 2.2 and 30.5 becomes 25.0. In-range values pass unchanged but are still written back.
        if (glucoseValue < 2.2f) {
            glucoseValue = 2.2f;
        }
        if (glucoseValue > 25f) {
            glucoseValue = 25f;
        }
        // Logs the possibly adjusted value after a decoded prefix, before storing it on the
        // entity.
        com.blankj.utilcode.util.LogUtils.d(decodeString(0,12, 1184) + glucoseValue);
        bloodGlucoseEntity.setGlucoseValue(glucoseValue);
    }

    /**
     * filter blood sugar wave
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static List<GlucoseWave> filterWaves(List<GlucoseWave> original, BigDecimal sd) {
        // Prunes the peak/valley list in place and returns the same list instance, so a caller's
        // wave list is changed by this call. The first pass drops neighbours too close to a peak.
        // The second pass keeps one maximum per run between valleys. The method then recurses
        // until the first pass finds nothing to remove.
        List<GlucoseWave> removeList = new ArrayList<>();

        // Only interior peaks (flag 1) are examined, because each needs both a previous and a next
        // neighbour. Despite the names, smaller is the distance to the previous wave and bigger is
        // the distance to the next. Example with sd 2.5: previous 6.0, peak 8.0, next 4.0 gives
        // 2.0 and 4.0, so compareTo returns -1, and because 2.0 is below 2.5 the previous wave is
        // queued.
        for (int i = 1; i < original.size() - 1; i++) {
            GlucoseWave gw = original.get(i);
            if (gw.getFlag() != 1) {
                continue;
            }
            BigDecimal smaller = original.get(i - 1).getValue().subtract(gw.getValue())
                    .abs();
            BigDecimal bigger = original.get(i + 1).getValue().subtract(gw.getValue())
                    .abs();
            // BigDecimal.compareTo returns only -1, 0 or 1, so the three cases cover every result.
            // On a tie the next neighbour is the candidate, and it is queued only if its distance
            // is below sd.
            switch (smaller.compareTo(bigger)) {
                case -1:
                    if (smaller.compareTo(sd) < 0) {
                        removeList.add(original.get(i - 1));
                    }
                    break;
                case 0:
                    if (bigger.compareTo(sd) < 0) {
                        removeList.add(original.get(i + 1));
                    }
                    break;
                case 1:
                    if (bigger.compareTo(sd) < 0) {
                        removeList.add(original.get(i + 1));
                    }
                    break;
                // The default branch throws with a decoded message; with the three cases above it
                // is not reached.
                default:
                    throw new RuntimeException(decodeString(12,50, 7191));
            }
        }
        // An empty removal list is the recursion's exit: the list comes back unchanged once no
        // neighbour lies closer than sd to a peak.
        if (removeList.size() == 0) {
            return original;
        }
        // List.remove(Object) deletes the first element equal to each queued wave, so the outcome
        // rests on GlucoseWave's equals. The queue is then cleared and reused for the second pass.
        removeList.forEach(given -> original.remove(given));
        removeList.clear();
        // A valley (flag 2) resets the running maximum, and among consecutive non-valley waves
        // only the largest survives. Each new maximum queues the previous one, and any wave not
        // above the current maximum is queued. Example: the run 7.0, 9.0, 8.0 between valleys
        // keeps only 9.0, and equal values after the first are dropped. Because topValue restarts
        // at zero, a non-positive value is queued as well.
        BigDecimal topValue = BigDecimal.ZERO;
        int maxIndex = -1;
        for (int i = 0; i < original.size(); i++) {
            GlucoseWave gw = original.get(i);
            if (gw.getFlag() == 2) {
                topValue = BigDecimal.ZERO;
                maxIndex = -1;
                continue;
            }

            if (gw.getValue().compareTo(topValue) > 0) {
                if (maxIndex >= 0) {
                    removeList.add(original.get(maxIndex));
                }
                topValue = gw.getValue();
                maxIndex = i;
            } else {
                removeList.add(gw);
            }
        }
        removeList.forEach(given -> original.remove(given));
        // Recurses on the pruned list; each level repeats both passes.
        return filterWaves(original, sd);
    }

    /**
     * 标准差
     */
    public static BigDecimal standardDeviation(List<BigDecimal> data, BigDecimal average) {
        // The square root is taken in double precision from the two-decimal variance, then rounded
        // to two places HALF_UP. For 4 and 6 with average 5 the variance is 1.00 and the result is
        // 1.00. An empty list fails inside variance.
        return BigDecimal.valueOf(Math.sqrt(variance(data, average).doubleValue()))
                .setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * 方差
     */
    public static BigDecimal variance(List<BigDecimal> data, BigDecimal average) {
        // Population variance: the squared deviations from the given average are summed and
        // divided by the count, not count minus one, then rounded to two decimals HALF_UP. An
        // empty list divides by zero and throws ArithmeticException.
        BigDecimal sum = BigDecimal.ZERO;
        for (BigDecimal datum : data) {
            sum = sum.add(datum.subtract(average)
                    .pow(2));
        }

        return sum.divide(BigDecimal.valueOf(data.size()), 2, RoundingMode.HALF_UP);
    }

    /**
     * mage计算
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static BigDecimal calculateMage(List<BigDecimal> data, BigDecimal sd) {
        // extractWaves needs at least one value. filterWaves prunes its peak/valley list in place,
        // and averageWaveAmplitude averages the surviving excursions larger than sd. In
        // buildDailyVo, sd is the standard deviation of the same data.
        List<GlucoseWave> waves = extractWaves(data);
        List<GlucoseWave> res = filterWaves(waves, sd);
        return averageWaveAmplitude(res, sd);
    }

    /**
     * 日间平均差值(MODD)：前一天某索引与当天索引加1440处血糖差值绝对值的平均
     * @param todayGlucose 当天的 索引-血糖 Map
     * @param lastGlucose  前一天的 索引-血糖 Map
     */
    public static BigDecimal calculateModd(Map<Integer, BigDecimal> todayGlucose, Map<Integer, BigDecimal> lastGlucose) {
        // A previous-day key k pairs with today's key k + 1440. For example, previous key 10 at
        // 6.0 and today's key 1450 at 7.5 contribute 1.5. Previous-day keys without a partner are
        // skipped, and only matched pairs enter the count.
        int cnt = 0;
        BigDecimal sum = BigDecimal.ZERO;

        for (Integer key : lastGlucose.keySet()) {
            int k = key + 1440;
            if (!todayGlucose.containsKey(k)) {
                continue;
            }
            cnt++;
            sum = sum.add(lastGlucose.get(key).subtract(todayGlucose.get(k)).abs());
        }
        // With no matched pair, the method returns a constant parsed from a decoded one-character
        // string instead of dividing by zero.
        if (cnt == 0) {
            return new BigDecimal(decodeString(50,51, 648));
        }

        // Mean absolute difference over the matched pairs, rounded to two decimals HALF_UP.
        return sum.divide(BigDecimal.valueOf(cnt), 2, RoundingMode.HALF_UP);
    }

    /**
     * 创建每日统计报表
     * @param processedTimeMill 时间戳
     * @param allGlucoseValues 每天的血糖数据
     * @param targetUpper 目标范围上限
     * @param targetLower 目标范围下限
     * @param lastDayGlucoseValues 前一天的血糖数据
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static DailyVO buildDailyVo(
            Long processedTimeMill,
            List<BloodGlucoseEntity> allGlucoseValues,
            BigDecimal targetUpper,
            BigDecimal targetLower,
            List<BloodGlucoseEntity> lastDayGlucoseValues) {
        // Every reading becomes a chart point in input order, and the points are copied into a new
        // ArrayList before being stored on the VO.
        DailyVO dailyVO = new DailyVO(processedTimeMill);
        List<ReportPointVO> reportPointVOS =
            allGlucoseValues.stream().map(given -> toReportPoint(given)).collect(Collectors.toList());
        dailyVO.setData(new ArrayList<>(reportPointVOS));
        BigDecimal sum = BigDecimal.ZERO;
        int high = 0, low = 0, count = 0;
        List<BgEvent> tbrEvents = new ArrayList<>(), tbrEventNight = new ArrayList<>(),
            tarEvent = new ArrayList<>();
        // Upper and lower both start from the first reading, so an empty list throws here.
        // String.valueOf keeps the float's short decimal form in the BigDecimal.
        BigDecimal initValue = new BigDecimal(String.valueOf(allGlucoseValues.get(0).getGlucoseValue()));
        dailyVO.setLower(initValue);
        dailyVO.setUpper(initValue);
        // Low (TBR) and high (TAR) episodes use nullable indexes. A null start means no open
        // episode. A null end means the latest reading is still outside the target.
        Integer tbrStartIndex = null, tbrEndIndex = null, tarStartIndex = null, tarEndIndex = null;
        Long tbrStartTime = null, tbrEndTime = null, tarStartTime = null;
        BigDecimal tbrLowest = null, tbrLowestNight = null, tarHighest = null;
        // A single pass in input order. The episode rules compare index differences, so index
        // values are expected to increase along the list.
        for (BloodGlucoseEntity given : allGlucoseValues) {
            BigDecimal bg = new BigDecimal(String.valueOf(given.getGlucoseValue()));
            sum = sum.add(bg);
            // Readings exactly on targetUpper or targetLower count as in range, and a reading adds
            // to at most one of high and low.
            if (bg.compareTo(targetUpper) > 0) {
                high++;
            } else if (bg.compareTo(targetLower) < 0) {
                low++;
            }
            // The else-if is enough because upper and lower both start at the first reading, so
            // one value cannot raise the maximum and lower the minimum at once.
            if (bg.compareTo(dailyVO.getUpper()) > 0) {
                dailyVO.setUpper(bg);
            } else if (bg.compareTo(dailyVO.getLower()) < 0) {
                dailyVO.setLower(bg);
            }
            Integer index = given.getIndex();
            // A below-target reading opens an episode or extends it while tracking the lowest
            // value. The night lowest only considers readings at local hour 0 to 6 after the
            // episode's first reading, so it can stay null. Clearing tbrEndIndex means a dip back
            // below target continues the same episode.
            if (bg.compareTo(targetLower) < 0) {
                if (tbrStartIndex == null) {
                    tbrStartIndex = index;
                    tbrStartTime = given.getProcessedTimeMill();
                    tbrLowest = bg;
                } else {
                    if (bg.compareTo(tbrLowest) < 0) {
                        tbrLowest = bg;
                    }
                    LocalDateTime localDateTime = LocalDateTime.ofInstant(
                        Instant.ofEpochMilli(given.getProcessedTimeMill()), ZoneId.systemDefault());
                    if (localDateTime.getHour() <= 6) {
                        if (tbrLowestNight == null || bg.compareTo(tbrLowestNight) < 0) {
                            tbrLowestNight = bg;
                        }
                    }
                }
                tbrEndIndex = null;
            } else {
                // The first in-range reading after an episode records its end index and time. The
                // episode closes only when a later in-range reading is at least 15 index steps
                // past that end, so a brief recovery followed by another dip stays one episode.
                if (tbrStartIndex != null) {
                    if (tbrEndIndex == null) {
                        tbrEndIndex = index;
                        tbrEndTime = given.getProcessedTimeMill();
                    } else {
                        if (index - tbrEndIndex >= 15) {
                            // The event duration is the end index minus the start index, and it
                            // must reach 15. Example: start 100, end 130, closed by an in-range
                            // reading at index 145, gives duration 30.
                            int diff = tbrEndIndex - tbrStartIndex;
                            if (diff >= 15) {
                                BgEvent tbrEvent = new BgEvent(tbrStartTime, tbrLowest,
                                    BigDecimal.valueOf(diff));
                                tbrEvents.add(tbrEvent);
                                LocalDateTime tbrStartDate = LocalDateTime.ofInstant(
                                    Instant.ofEpochMilli(tbrStartTime), ZoneId.systemDefault());
                                LocalDateTime tbrEndDate = LocalDateTime.ofInstant(
                                    Instant.ofEpochMilli(tbrEndTime), ZoneId.systemDefault());
                                // For episodes starting at local hour 0 to 6, the end is capped at
                                // 06:00 of the start date when the episode reaches or passes
                                // 06:00. A night event is added only if the capped span is at
                                // least 15 minutes. Example: 05:40 to 07:10 is capped to 20
                                // minutes.
                                if (tbrStartDate.getHour() <= 6) {
                                    LocalDateTime night6Clock = LocalDateTime.of(
                                        tbrStartDate.getYear(),
                                        tbrStartDate.getMonth(), tbrStartDate.getDayOfMonth(), 6, 0);
                                    if (!night6Clock.isAfter(tbrEndDate)) {
                                        tbrEndDate = night6Clock;
                                    }
                                    long nightTbrTime =
                                        Duration.between(tbrStartDate, tbrEndDate).toMinutes();
                                    if (nightTbrTime >= 15) {
                                        BgEvent tbrEventNightEvent =
                                            new BgEvent(tbrStartTime, tbrLowestNight,
                                                BigDecimal.valueOf(nightTbrTime));
                                        tbrEventNight.add(tbrEventNightEvent);
                                    }
                                }
                            }
                            // All low-episode fields are cleared after closing, whether or not an
                            // event was recorded. An episode still open when the list ends
                            // produces no event.
                            tbrLowest = null;
                            tbrStartTime = null;
                            tbrStartIndex = null;
                            tbrEndIndex = null;
                            tbrEndTime = null;
                            tbrLowestNight = null;
                        }
                    }
                }
            }
            // High episodes close like low ones: a 15-step gap after the first in-range reading,
            // then a minimum length of 15 index steps. They have no night split.
            if (bg.compareTo(targetUpper) <= 0) {
                if (tarStartIndex != null) {
                    if (tarEndIndex == null) {
                        tarEndIndex = index;
                    } else {
                        if (index - tarEndIndex >= 15) {
                            int diff = tarEndIndex - tarStartIndex;
                            if (diff >= 15) {
                                BgEvent tarEvents = new BgEvent(tarStartTime, tarHighest,
                                    BigDecimal.valueOf(diff));
                                tarEvent.add(tarEvents);
                            }
                            tarHighest = null;
                            tarStartTime = null;
                            tarStartIndex = null;
                            tarEndIndex = null;
                        }
                    }
                    // While a high episode is open, an in-range reading less than 15 index steps
                    // after its start discards the episode at once. Example: start 100, in range
                    // at 106 gives 6, so the excursion is dropped. This check also runs on the
                    // reading that just set the end index.
                    if (tarStartIndex != null) {
                        if (index - tarStartIndex < 15) {
                            tarHighest = null;
                            tarStartTime = null;
                            tarStartIndex = null;
                            tarEndIndex = null;
                        }
                    }
                }
            } else {
                // An above-target reading opens an episode with its value, index and time, or
                // raises the highest value. Clearing tarEndIndex lets a return above target
                // continue the episode.
                if (tarStartIndex == null) {
                    tarHighest = bg;
                    tarStartIndex = index;
                    tarStartTime = given.getProcessedTimeMill();
                } else {
                    if (bg.compareTo(tarHighest) > 0) {
                        tarHighest = bg;
                    }
                }
                tarEndIndex = null;

            }
            count++;
        }

        dailyVO.setTbrEvent(tbrEvents);
        dailyVO.setTbrEventNight(tbrEventNight);
        dailyVO.setTarEvent(tarEvent);
        // Decimal values are rebuilt from the same readings in the same order as input to SD and
        // MAGE.
        List<BigDecimal> allGlucose =
            allGlucoseValues.stream().map(given -> toGlucoseDecimal(given)).collect(Collectors.toList());
        dailyVO.setCount((long) count);
        // Mean rounded to two decimals; count equals the list size here.
        dailyVO.setMg(sum.divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP));

        // TAR, TBR and TIR are reading counts multiplied by 5, not percentages. For 12 high, 3 low
        // and 273 readings in total, they are 60, 15 and 1290.
        dailyVO.setTar(BigDecimal.valueOf(high * 5));
        dailyVO.setTbr(BigDecimal.valueOf(low * 5));
        dailyVO.setTir(BigDecimal.valueOf((count - high - low) * 5));
        // lage is the daily maximum minus the minimum. SD uses the rounded mean and MAGE uses that
        // SD. CV is SD divided by the mean to four decimals, times 100, so SD 1.80 over mean 7.20
        // gives 0.2500 and then 25.0000.
        dailyVO.setLage(dailyVO.getUpper().subtract(dailyVO.getLower()));

        dailyVO.setSd(standardDeviation(allGlucose, dailyVO.getMg()));
        dailyVO.setMage(calculateMage(allGlucose, dailyVO.getSd()));
        dailyVO.setCv(dailyVO.getSd().divide(dailyVO.getMg(), 4, RoundingMode.HALF_UP)
            .multiply(BigDecimal.valueOf(100)));

        // MODD runs only with previous-day data, and is zero otherwise. Collectors.toMap throws
        // IllegalStateException if either list repeats an index.
        if (lastDayGlucoseValues != null && lastDayGlucoseValues.size() > 0) {
            Map<Integer, BigDecimal> today =
                allGlucoseValues.stream().collect(Collectors.toMap(given -> entityIndex(given),
                    given -> glucoseAsDecimal(given)));
            Map<Integer, BigDecimal> last =
                lastDayGlucoseValues.stream().collect(Collectors.toMap(given -> lastEntityIndex(given),
                    given -> lastGlucoseAsDecimal(given)));
            dailyVO.setModd(calculateModd(today, last));
        } else {
            dailyVO.setModd(BigDecimal.ZERO);
        }
        return dailyVO;
    }

    /**
     * 波幅平均值：筛选峰、谷，计算波幅平均值
     */
    public static BigDecimal averageWaveAmplitude(List<GlucoseWave> data, BigDecimal sd) {
        // Skips leading waves until the first step whose change from the previous wave exceeds sd.
        // If no step does, start stays 0.
        int start = 0;
        for (int i = 1; i < data.size(); i++) {
            BigDecimal abs = data.get(i).getValue().subtract(data.get(i - 1).getValue()).abs();
            if (abs.compareTo(sd) > 0) {
                start = i;
                break;
            }
        }
        BigDecimal avgWaveAmplitude = BigDecimal.ZERO;
        int num = 0;
        // Steps by two from start, which on an alternating peak/valley list visits one kind of
        // extremum. Only interior waves qualify, both neighbouring changes must exceed sd, and the
        // change from the previous wave is the one summed. Example with sd 2 and values 8, 4, 9,
        // 5: start is 1, wave 4 has changes 4 and 5, and the result is 4.00.
        for (int i = start; i < data.size(); i += 2) {
            if (i > 0 && i < data.size() - 1) {
                GlucoseWave m = data.get(i);
                BigDecimal abs1 = m.getValue().subtract(data.get(i - 1).getValue()).abs();
                BigDecimal abs2 = m.getValue().subtract(data.get(i + 1).getValue()).abs();
                if (abs1.compareTo(sd) > 0 && abs2.compareTo(sd) > 0) {
                    avgWaveAmplitude = avgWaveAmplitude.add(abs1);
                    num++;
                }
            }
        }
        // Average rounded to two decimals HALF_UP, or zero when no wave qualified.
        if (num > 0) {
            avgWaveAmplitude = avgWaveAmplitude.divide(BigDecimal.valueOf(num), 2,
                RoundingMode.HALF_UP);
        } else {
            avgWaveAmplitude = BigDecimal.ZERO;
        }
        return avgWaveAmplitude;

    }

    /**
     * 血糖值如果超出范围（2.2 到25），则矫正到最近值2.2或25
     * 去除报警状态为2、3、4的数据
     * @param bloodGlucoseEntityList 数据库查询到的血糖数据列表
     * @return 过滤后的血糖数据列表
     */
    public static List<BloodGlucoseEntity> clampAndFilterEntities(List<BloodGlucoseEntity> bloodGlucoseEntityList) {
        // Works in place through the iterator, so the list must support Iterator.remove, and the
        // returned list is the same instance. Clamping happens before the alarm check, so a
        // reading that is then removed may already have had its value changed.
        Iterator<BloodGlucoseEntity> iteratorEntity = bloodGlucoseEntityList.iterator();
        while (iteratorEntity.hasNext()) {
            BloodGlucoseEntity entity = iteratorEntity.next();
            float glucoseValue = entity.getGlucoseValue();
            // Value Clamping
            if (glucoseValue < 2.2f) {
                entity.setGlucoseValue(2.2f);
            }
            // Both bounds test the value read before clamping, so at most one applies. Unlike
            // clampGlucose, nothing is logged.
            if (glucoseValue > 25f) {
                entity.setGlucoseValue(25f);
            }
            // Alarm Status Filtering
            int alarmStatus = entity.getAlarmStatus();
            // Alarm statuses 2, 3 and 4 remove the reading; any other status keeps it.
            if (alarmStatus == 2 || alarmStatus == 3 || alarmStatus == 4) {
                iteratorEntity.remove();
            }
        }
        return bloodGlucoseEntityList;
    }

    /**
     * 提取峰、谷
     */
    public static List<GlucoseWave> extractWaves(List<BigDecimal> data) {
        // sign holds the direction that would mark the next turn. With a positive first value,
        // sign starts at -1, so the first fall emits the point before it as flag 1, a peak. The
        // next rise then emits flag 2, a valley. Equal consecutive values produce no turn.
        // Example: 5, 7, 6, 8 gives peak 7, valley 6 and a final peak 8. An empty list throws at
        // get(0).
        List<GlucoseWave> result = new ArrayList<>();
        int sign = 1;
        // A non-positive first value starts sign at 1, which swaps the roles, so the first emitted
        // wave is a valley.
        if (data.get(0).compareTo(BigDecimal.ZERO) > 0) {
            sign = -1;
        }

        for (int i = 0; i < data.size(); i++) {
            if (i < data.size() - 1) {
                BigDecimal current = data.get(i + 1);
                BigDecimal flag = current.subtract(data.get(i))
                    .multiply(new BigDecimal(sign));
                int compare = flag.compareTo(BigDecimal.ZERO);
                if (compare > 0) {
                    sign *= -1;
                    if (sign == 1) {
                        result.add(new GlucoseWave(1, data.get(i)));
                    } else {
                        result.add(new GlucoseWave(2, data.get(i)));
                    }
                }
            } else {
                // The last value is always appended: as a peak when sign is -1, otherwise as a
                // valley.
                if (sign == -1) {
                    result.add(new GlucoseWave(1, data.get(i)));
                } else {
                    result.add(new GlucoseWave(2, data.get(i)));
                }
            }
        }
        return result;
    }

    /**
     * 获取血糖趋势箭头图标资源
     * @param trend 趋势值 -2、-1、0、1、2，其他值返回0
     */
    public static int getTrendArrowRes(int trend) {
        // Trend codes -2 to 2 each map to one arrow drawable. Any other code returns 0, Android's
        // null resource id.
        int res = 0;
        if (trend == -2) {
            res = R.drawable.arrow_bs_rd;
        } else if (trend == -1) {
            res = R.drawable.arrow_bs_sd;
        } else if (trend == 0) {
            res = R.drawable.arrow_bs_stable;
        } else if (trend == 1) {
            res = R.drawable.arrow_bs_syrg;
        } else if (trend == 2) {
            res = R.drawable.arrow_bs_rr;
        }
        return res;
    }

    /**
     * 根据血糖值获取血糖水平文本描述
     * @param context Context上下文，用于获取字符串资源
     * @param bsValue 血糖值(显示单位)
     * @return 血糖水平文本，如：极低(bsmonitoring_Extremely_low)、低血糖(bsmonitoring_low)、
     *  正常(bsmonitoring_normal)、高血糖(bsmonitoring_high)、极高(bsmonitoring_Extremely_high)
     */
    public static String getGlucoseLevelText(Context context, float bsValue) {
        // 当前血糖单位类型，不同类型使用对应标准
        int state = AppState.getTirTypeCode();
        // Codes 0 and 7 use three levels. Values at or below the converted 3.9 are low, including
        // the boundary. Values below 7.8 are normal, and anything higher is high. There is no
        // extreme level here.
        if (state == 0|| state==7) {
            if (bsValue <= GlucoseStats2.toDisplayUnit(3.9f)) {
                return context.getString(R.string.bsmonitoring_low);
            } else if (bsValue >= GlucoseStats2.toDisplayUnit(3.9f) && bsValue < GlucoseStats2.toDisplayUnit(7.8f)) {
                return context.getString(R.string.bsmonitoring_normal);
            } else {
                return context.getString(R.string.bsmonitoring_high);
            }
        } else if (state == 1 || state==2|| state==3) {
            // Codes 1, 2 and 3 use five levels: below 3 extremely low, 3 up to 3.9 low, 3.9
            // through 10 normal, above 10 through 13.9 high, and above 13.9 extremely high. Each
            // threshold passes through GlucoseStats2.toDisplayUnit before being compared with
            // bsValue.
            if (bsValue < GlucoseStats2.toDisplayUnit(3)) {
                return context.getString(R.string.bsmonitoring_Extremely_low);
            } else if (bsValue >= GlucoseStats2.toDisplayUnit(3) && bsValue < GlucoseStats2.toDisplayUnit(3.9f)) {
                return context.getString(R.string.bsmonitoring_low);
            } else if (bsValue >= GlucoseStats2.toDisplayUnit(3.9f) && bsValue <= GlucoseStats2.toDisplayUnit(10)) {
                return context.getString(R.string.bsmonitoring_normal);
            } else if (bsValue > GlucoseStats2.toDisplayUnit(10) && bsValue <= GlucoseStats2.toDisplayUnit(13.9f)) {
                return context.getString(R.string.bsmonitoring_high);
            } else {
                return context.getString(R.string.bsmonitoring_Extremely_high);
            }
        } else if (state==5||state==6){
            // Codes 5 and 6 share the upper levels of codes 1 to 3 but have no extremely low
            // level: anything below 3.9 is low.
            if (bsValue < GlucoseStats2.toDisplayUnit(3.9f)) {
                return context.getString(R.string.bsmonitoring_low);
            } else if (bsValue >= GlucoseStats2.toDisplayUnit(3.9f) && bsValue <= GlucoseStats2.toDisplayUnit(10)) {
                return context.getString(R.string.bsmonitoring_normal);
            } else if (bsValue > GlucoseStats2.toDisplayUnit(10) && bsValue <= GlucoseStats2.toDisplayUnit(13.9f)) {
                return context.getString(R.string.bsmonitoring_high);
            } else {
                return context.getString(R.string.bsmonitoring_Extremely_high);
            }
        } else {
            // Every other code, including 4, uses these levels: below 3 extremely low, up to 3.9
            // low, 3.9 through 7.8 normal, and above that high. There is no extremely high level.
            if (bsValue < GlucoseStats2.toDisplayUnit(3)) {
                return context.getString(R.string.bsmonitoring_Extremely_low);
            } else if (bsValue >= GlucoseStats2.toDisplayUnit(3) && bsValue < GlucoseStats2.toDisplayUnit(3.9f)) {
                return context.getString(R.string.bsmonitoring_low);
            } else if (bsValue >= GlucoseStats2.toDisplayUnit(3.9f) && bsValue <= GlucoseStats2.toDisplayUnit(7.8f)) {
                return context.getString(R.string.bsmonitoring_normal);
            } else {
                return context.getString(R.string.bsmonitoring_high);
            }
        }
    }

    /**
     * 加载当日血糖数据
     * @param responseCallback 回调
     */
    public static void loadDailyGlucose(final ResponseCallback<List<BloodGlucoseEntity>> responseCallback) {
        // With no current device or an empty device name, the method returns without ever calling
        // responseCallback.
        DeviceEntity deviceEntity = DeviceManager.getInstance().getDeviceEntity();
        if (deviceEntity == null) {
            return;
        }
        String deviceName = deviceEntity.getDeviceName();
        if (NullEmptyUtils.isEmpty7(deviceName)) {
            return;
        }
        // The query window runs from the start to the end of the current day as returned by
        // DateUtils2, for the logged-in user id and this device name.
        long timeMillis = DateUtils2.startOfDay(new Date()).getTime();
        long endTimeMillis = DateUtils2.endOfDay(new Date()).getTime();
        String userId = AppState.getUserId();
        Callbacks.subscribe(AppDatabase.getInstance().bloodGlucoseDao()
            .getPeriodBloodGlucose(userId, deviceName, timeMillis, endTimeMillis),
            new ResponseCallback<List<BloodGlucoseEntity>>() {
                @Override
                public void response(@Nullable List<BloodGlucoseEntity> data) {
                    // Results are forwarded as delivered, including null or empty lists, unlike
                    // loadGlucoseByPeriod, which drops empty results.
                    responseCallback.response(data);
                }
            });
    }

    /**
     * 构建每日事件实体
     * 分别统计高于highTop、介于targetHigh与highTop之间、介于lowBottom与targetLow之间、低于lowBottom的时段，
     * 持续至少15分钟计为一次事件
     * @param newList 血糖数据列表
     * @param highTop 高血糖事件阈值
     * @param targetHigh 目标范围上限
     * @param targetLow 目标范围下限
     * @param lowBottom 低血糖事件阈值
     * @return DailyEventEntity 每日事件实体
     */
    public static DailyEventEntity buildDailyEventEntity(
            List<BloodGlucoseEntity> newList,
            float highTop,
            float targetHigh,
            float targetLow,
            float lowBottom) {
        // Each reading is converted with GlucoseStats2.toDisplayUnit and placed in at most one of
        // four bands by strict comparisons. A reading equal to a threshold, or between targetLow
        // and targetHigh, joins no band.
        DailyEventEntity entity = new DailyEventEntity();
        long highTime = 0, highRTime = 0, lowTime = 0, lowRTime = 0;

        // Fifteen minutes in milliseconds, the minimum span for an event: 15 × 60 × 1000 = 900000.
        long hr15 = 15 * 60 * 1000;
        int highIndex = 0, lowIndex = 0;

        // For each band, the start variable holds the timestamp that opened the current run, with
        // 0 meaning no run. The end variable holds the list position of the band's last reading,
        // not a time.
        long start2Time = 0;
        long end2Time = 0;
        long start3Time = 0;
        long end3Time = 0;
        long start4Time = 0;
        long end4Time = 0;
        long start5Time = 0;
        long end5Time = 0;
        for (int i = 0; i < newList.size(); i++) {
            BloodGlucoseEntity monitoringInfoEntity = newList.get(i);
            float f = GlucoseStats2.toDisplayUnit(monitoringInfoEntity.getGlucoseValue());
            if (f > highTop) {//high

                //持续至少15分钟计为一次事件
                if(start2Time==0){
                    start2Time=monitoringInfoEntity.getProcessedTimeMill();
                }else{
                    // When the previous in-band reading is not at position i minus 1, the run
                    // counts as interrupted. It is measured from its start time to this reading's
                    // time, and 15 minutes or more counts as one event. The start is then cleared,
                    // so the next in-band reading opens a new run. Example: high at positions 2
                    // and 3, outside at 4, high at 5 twenty minutes after position 2 gives one
                    // 20-minute event.
                    if (end2Time + 1 != i) {
                        long totalHighRTime = monitoringInfoEntity.getProcessedTimeMill() - start2Time;
                        if(totalHighRTime>=hr15)
                        {
                            highIndex++;
                            highTime += totalHighRTime;
                        }
                        start2Time=0;
                    }
                }

                // Storing the position lets the next in-band reading tell whether the run was
                // broken.
                end2Time = i;
            }else if(f<highTop&&f>targetHigh){//high-r
                //持续至少15分钟计为一次事件
                if(start3Time==0){
                    start3Time=monitoringInfoEntity.getProcessedTimeMill();
                }else{
                    if (end3Time + 1 != i) {
                        long totalHighRTime = monitoringInfoEntity.getProcessedTimeMill() - start3Time;
                        if(totalHighRTime>=hr15)
                        {
                            // Both high bands add to the same highIndex count but keep separate
                            // time totals. The two low bands share lowIndex the same way.
                            highIndex++;
                            highRTime += totalHighRTime;
                        }
                        start3Time=0;
                    }
                }

                end3Time = i;
            }else if(f<targetLow&&f>lowBottom){//low-r
                //持续至少15分钟计为一次事件
                if(start4Time==0){
                    start4Time=monitoringInfoEntity.getProcessedTimeMill();
                }else{
                    if (end4Time + 1 != i) {
                        long totalLowRTime = monitoringInfoEntity.getProcessedTimeMill() - start4Time;
                        if(totalLowRTime>=hr15)
                        {
                            lowIndex++;
                            lowRTime += totalLowRTime;
                        }
                        start4Time=0;
                    }
                }

                end4Time = i;
            }else if(f<lowBottom){//low
                if(start5Time==0){
                    start5Time=monitoringInfoEntity.getProcessedTimeMill();
                }else{
                    if (end5Time + 1 != i) {
                        long lowRefTime = monitoringInfoEntity.getProcessedTimeMill() - start5Time;
                        if(lowRefTime>=hr15)
                        {
                            lowIndex++;
                            lowTime += lowRefTime;
                        }
                        start5Time=0;
                    }
                }
                end5Time = i;
            }

        }
        // An empty list throws here. totalTime is the last timestamp minus the first, so it is a
        // true span only when the list is in ascending time order.
        BloodGlucoseEntity startEntity = newList.get(0);
        BloodGlucoseEntity finalEntity = newList.get(newList.size() - 1);
        long totalTime = finalEntity.getProcessedTimeMill() - startEntity.getProcessedTimeMill();
        entity.setTotalTime(totalTime);
        entity.setHighEventCount(highIndex);
        entity.setHighEventTime(highTime);
        entity.setRangeHighEventTime(highRTime);
        entity.setLowEventCount(lowIndex);
        entity.setLowEventTime(lowTime);
        entity.setRangeLowEventTime(lowRTime);
        // Target time is whatever remains after subtracting the four band totals, so it also
        // includes band readings that never formed an event.
        entity.setRangeTargetTime(totalTime - lowTime - highTime - lowRTime - highRTime);
        return entity;
    }

    /**
     * 根据当前单位类型获取低血糖阈值
     * - 单位类型为4时: 3.5
     * - 其他: 3.9
     * @return 低血糖阈值
     */
    public static float getLowBoundary() {
        // Only code 4 gets 3.5. Codes 1, 2, 3, 5 and 6 go through separate branches but return the
        // same 3.9 as every other code.
        int t = AppState.getTirTypeCode();
        if (t == 1 || t == 2) {
            return 3.9f;
        } else if (t == 3) {
            return 3.9f;
        } else if (t == 5 || t == 6) {
            return 3.9f;
        } else if (t == 4) {
            return 3.5f;
        } else {
            return 3.9f;
        }
    }

    /**
     * 根据当前单位类型获取高血糖阈值
     * - 单位类型为1、2、3、5、6时: 10.0
     * - 其他: 7.8
     * @return 高血糖阈值
     */
    public static float getHighBoundary() {
        // Codes 1, 2, 3, 5 and 6 give 10; all others, including 0, 4 and 7, give 7.8.
        int t = AppState.getTirTypeCode();
        if (t == 1 || t == 2) {
            return 10;
        } else if (t == 3) {
            return 10;
        } else if (t == 5 || t == 6) {
            return 10;
        } else {
            return 7.8F;
        }
    }

    /**
     * 根据血糖值范围过滤血糖列表
     * @param min 最小值(mmol/L)
     * @param max 最大值(mmol/L)
     * @param bloodGlucoseEntityList 原始血糖列表
     * @return 过滤后的血糖列表(包含min和max边界值)
     */
    public static List<BloodGlucoseEntity> filterByValueRange(float min, float max, List<BloodGlucoseEntity> bloodGlucoseEntityList) {
        // Compares the stored value without display-unit conversion, keeps both bounds inclusive
        // and preserves input order. The input list is not modified.
        List<BloodGlucoseEntity> pickList = new ArrayList<>();
        for (int j = 0; j < bloodGlucoseEntityList.size(); j++) {
            BloodGlucoseEntity re = bloodGlucoseEntityList.get(j);
            float value = re.getGlucoseValue();
            if (value >= min && value <= max) {
                pickList.add(re);
            }
        }
        return pickList;
    }

    /**
     * 从列表中选择每小时的代表记录
     * 将一天24小时划分为24个时间段,每个时间段选择第一条记录,组成总览列表
     *
     * @param actionRecord 原始事件记录列表
     * @return 每小时选择一条记录后的总结列表(最多24条)
     */
    public static List<ActionRecordEntity> selectRecordPerHour(List<ActionRecordEntity> actionRecord) {
        // For each hour 0 to 23, scans the records in list order and keeps the first whose start
        // hour matches. This makes 24 passes over the list, and list order, not time, decides
        // which record wins.
        List<ActionRecordEntity> summaryList = new ArrayList<>();
        List<Map<Integer, ActionRecordEntity>> recordList = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            //存放每小时记录
            Map<Integer, ActionRecordEntity> subList = new HashMap<>();
            for (int j = 0; j < actionRecord.size(); j++) {
                ActionRecordEntity re = actionRecord.get(j);
                // The start hour is the integer before the first separator of the formatted start
                // time; both the pattern and the separator come from decodeString. A non-numeric
                // first field throws NumberFormatException.
                int startHours = Integer.parseInt(TimeFormatter.format(re.getStartTime(), decodeString(51, 56, 6353)).split(decodeString(56, 57, 5852))[0]);
                if (h != startHours) {
                    continue;
                }
                subList.put(h, re);//只取该小时的第一条记录
                break;
            }
            recordList.add(subList);
        }
        // Each hour's map holds at most one entry, keyed by that hour. The summary therefore comes
        // out in hour order, and hours without a record are left out.
        for (int k = 0; k < recordList.size(); k++) {
            Map<Integer, ActionRecordEntity> re = recordList.get(k);
            Set<Integer> value = re.keySet();
            for (int l : value) {
                ActionRecordEntity e = re.get(l);
                if (null != e) {
                    summaryList.add(e);
                }
            }
        }
        return summaryList;
    }


    /**
     * 加载血糖数据并计算汇总统计信息
     *
     * 流程：查询DB → 过滤血糖值 → 统计 → 回调汇总文本
     *
     * @param startTimeMillis 查询开始时间戳(毫秒)
     * @param endTimeMillis 查询结束时间戳(毫秒)
     * @param listener 结果回调接口
     */
    public static void loadGlucoseSummary(long startTimeMillis, long endTimeMillis, final TextCallback listener) {
        // Returns silently when there is no device or the device name is empty, and the listener
        // is not called.
        DeviceEntity deviceEntity = DeviceManager.getInstance().getDeviceEntity();
        if (deviceEntity == null) {
            return;
        }
        String deviceName = deviceEntity.getDeviceName();
        if (NullEmptyUtils.isEmpty7(deviceName)) {
            return;
        }
        String userId = AppState.getUserId();
        Callbacks.subscribe(AppDatabase.getInstance().bloodGlucoseDao()
                .getPeriodBloodGlucose(userId, deviceName, startTimeMillis, endTimeMillis),
            new ResponseCallback<List<BloodGlucoseEntity>>() {
                // The anonymous callback carries its own one-entry character table and XOR
                // decoder, separate from the outer class's, which supply the summary suffix.
                private static short[] encodedStrings = {9799};
                private static String decodeString(int start, int end, int seed) {
                    char[] result = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        result[i] = (char) (encodedStrings[start + i] ^ seed);
                    }
                    return new String(result);
                }

                @Override
                public void response(@Nullable List<BloodGlucoseEntity> bloodGlucoseEntityList) {
                    // A null or empty result, or one left empty after clamping and alarm
                    // filtering, ends without calling the listener.
                    if (NullEmptyUtils.isEmpty5(bloodGlucoseEntityList)) {
                        return;
                    }
                    // clampAndFilterEntities changes the query's list in place and returns the
                    // same list.
                    List<BloodGlucoseEntity> newList = clampAndFilterEntities(bloodGlucoseEntityList);
                    if (NullEmptyUtils.isEmpty5(newList)) {
                        return;
                    }

                    // 构建数值数组和统计数组
                    float[] values = new float[newList.size()];
                    // GlucoseMetrics.fillTirArrays receives the raw values and two five-slot
                    // output arrays. Only slot 2 of the percentage array is read afterwards.
                    float[] percentage1 = new float[5];
                    long[] count1 = new long[5];

                    for (int i = 0; i < newList.size(); i++) {
                        BloodGlucoseEntity entity = newList.get(i);
                        values[i] = entity.getGlucoseValue();
                    }

                    GlucoseMetrics.fillTirArrays(values, percentage1, count1);

                    // 格式化汇总文本
                    String summary = DecimalMath.divideFloat(percentage1[2] * 100f, 1) + decodeString(0,1, 9826);

                    // The summary is slot 2 times 100, passed through DecimalMath.divideFloat with
                    // 1, followed by a decoded one-character suffix.
                    listener.onResult(summary);
                }
            });
    }

    /**
     * 计算百分比并格式化输出
     *
     * 用于将数值转换为百分比数值字符串，支持自定义小数精度
     *
     * @param child 子项数量
     * @param parent 父项总数量
     * @param ratio 最多小数位数
     * @return 百分比数值字符串，如 "75.5"
     */
    public static String formatPercent(int child, int parent, int ratio) {
        // A zero parent yields 0 instead of dividing by zero. Example: 151 of 200 with ratio 1
        // gives 75.5, and 1 of 3 with ratio 2 gives 33.33.
        float percentage = 0;
        if (parent == 0) {
            percentage = 0;
        } else {
            percentage = ((float) child / (float) parent) * 100f;
        }
        // NumberFormat.getInstance uses the default locale, so the decimal separator may be a
        // comma. Grouping is off, so 1234.5 prints with no thousands separator. Rounding uses the
        // format's default HALF_EVEN mode, and no minimum fraction digits are set, so 3 of 4
        // prints as 75.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(ratio);
        String result = numberFormat.format(percentage);
        return result;
    }

    /**
     * 根据时间戳范围过滤血糖列表
     * @param startMills 起始时间戳(毫秒)
     * @param endMills 结束时间戳(毫秒)
     * @param bloodGlucoseEntityList 原始血糖列表
     * @return 过滤后的血糖列表(包含startMills和endMills边界值)
     */
    public static List<BloodGlucoseEntity> filterByTimeRange(long startMills, long endMills, List<BloodGlucoseEntity> bloodGlucoseEntityList) {
        // Both ends of the time range are inclusive. Readings outside it are skipped, and the
        // input list and its order are left unchanged.
        List<BloodGlucoseEntity> pickList = new ArrayList<>();
        for (int j = 0; j < bloodGlucoseEntityList.size(); j++) {
            BloodGlucoseEntity re = bloodGlucoseEntityList.get(j);
            long endTime = re.getProcessedTimeMill();
            if (startMills > endTime || endTime > endMills) {
                continue;
            }
            pickList.add(re);
        }
        return pickList;
    }

    /**
     * 根据时间段加载血糖数据
     * @param startMills 起始时间戳(毫秒)
     * @param endMills 结束时间戳(毫秒)
     * @param responseCallback 结果回调
     */
    public static void loadGlucoseByPeriod(long startMills, long endMills, final ResponseCallback<List<BloodGlucoseEntity>> responseCallback) {
        // Only a missing device stops the query; the device name is passed as is, without the
        // empty-name check the other loaders make.
        DeviceEntity deviceEntity = DeviceManager.getInstance().getDeviceEntity();
        if (deviceEntity == null) {
            return;
        }
        String userId = AppState.getUserId();
        Callbacks.subscribe(AppDatabase.getInstance().bloodGlucoseDao()
                .getPeriodBloodGlucose(userId, deviceEntity.getDeviceName(), startMills, endMills),
            new ResponseCallback<List<BloodGlucoseEntity>>() {
                @Override
                public void response(@Nullable List<BloodGlucoseEntity> bloodGlucoseEntities) {
                    // Null or empty results are dropped, so responseCallback fires only when there
                    // is at least one reading.
                    if (NullEmptyUtils.isEmpty5(bloodGlucoseEntities)) {
                        return;
                    }
                    responseCallback.response(bloodGlucoseEntities);
                }
            });
    }

    // ==================== Lambda 辅助方法 ====================

    /** 获取血糖实体的索引 */
    public static Integer entityIndex(BloodGlucoseEntity e) { return e.getIndex(); }

    /** 将血糖实体转换为 BigDecimal */
    public static BigDecimal glucoseAsDecimal(BloodGlucoseEntity e) {
        // String.valueOf keeps the float's shortest decimal form, so 5.6f becomes exactly 5.6.
        // buildDailyVo uses this helper to build today's MODD map.
        return new BigDecimal(String.valueOf(e.getGlucoseValue()));
    }

    /** 获取上一天血糖实体的索引 */
    public static Integer lastEntityIndex(BloodGlucoseEntity e) { return e.getIndex(); }

    /** 将上一天血糖实体转换为 BigDecimal */
    public static BigDecimal lastGlucoseAsDecimal(BloodGlucoseEntity e) {
        // Same conversion for the previous day's readings, so both MODD maps hold comparable
        // decimal values.
        return new BigDecimal(String.valueOf(e.getGlucoseValue()));
    }

    /** 转换为 ReportPointVO */
    public static ReportPointVO toReportPoint(BloodGlucoseEntity e) {
        // BigDecimal.valueOf receives the float widened to double, so chart points carry the
        // double's expansion, for example 5.6f becomes 5.599999904632568. This differs from the
        // String.valueOf conversions used elsewhere.
        return new ReportPointVO(e.getProcessedTimeMill(), BigDecimal.valueOf(e.getGlucoseValue()));
    }

    /** 转换为 BigDecimal 血糖值 */
    public static BigDecimal toGlucoseDecimal(BloodGlucoseEntity e) {
        // Supplies the decimal list that buildDailyVo feeds into SD and MAGE.
        return new BigDecimal(String.valueOf(e.getGlucoseValue()));
    }

}
