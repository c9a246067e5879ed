/*
 * Backs a one-day glucose screen. loadEntitiesByRange queries the model asynchronously. The
 * response keeps every reading in dailyEntities, records the calendar dates of alarm readings in
 * dateKeyMap, and then calls updateDayAndRangeLists with the rangeStart and dayEnd fields. That
 * call splits the readings into per-day lists, emits per-device groups, and fills the TIR and
 * summary texts. rangeStart and dayEnd must be set before a response arrives, and onCreate sets up
 * today's date texts.
 */
package ru.lanrivo.elderly.dailybs;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.elderly.R;

import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.CalendarDate;
import unnamed.DecimalMath;
import unnamed.ElderlyDailyBsModel;
import unnamed.GlucoseMetrics;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.ResponseCallback;
import unnamed.TimeFormatter;
import unnamed.UserSettingsStore;

public class ElderlyDailyBsViewModel extends BaseViewModel<ElderlyDailyBsModel> {
  private static short[] encodedChars = {(short) 7041, (short) 7042, (short) 7041, (short) 1986, (short) 2003, (short) 2003, (short) 2030, (short) 1996, (short) 1991, (short) 1990, (short) 1999, (short) 2044, (short) 2005, (short) 1986, (short) 2001, (short) 5196, (short) 5213, (short) 5211, (short) 5209, (short) 5234, (short) 5213, (short) 5201, (short) 5209, (short) 5219, (short) 5194, (short) 5213, (short) 5198, (short) 6378, (short) 6395, (short) 6397, (short) 6399, (short) 6361, (short) 6386, (short) 6395, (short) 6388, (short) 6388, (short) 6399, (short) 6390, (short) 6341, (short) 6380, (short) 6395, (short) 6376, (short) 1841, (short) 1826, (short) 1849, (short) 1844, (short) 1827, (short) 1854, (short) 1848, (short) 1849, (short) 1818, (short) 1848, (short) 1843, (short) 1826, (short) 1851, (short) 1842, (short) 1817, (short) 1846, (short) 1850, (short) 1842, (short) 1800, (short) 1825, (short) 1846, (short) 1829, (short) 2271, (short) 2252, (short) 2263, (short) 2266, (short) 2253, (short) 2256, (short) 2262, (short) 2263, (short) 2292, (short) 2262, (short) 2269, (short) 2252, (short) 2261, (short) 2268, (short) 2282, (short) 2253, (short) 2264, (short) 2253, (short) 2252, (short) 2250, (short) 2278, (short) 2255, (short) 2264, (short) 2251, (short) 6037, (short) 6018, (short) 6019, (short) 6019, (short) 6040, (short) 6041, (short) 6073, (short) 6038, (short) 6042, (short) 6034, (short) 6056, (short) 6017, (short) 6038, (short) 6021, (short) 26920, (short) 26370, (short) -30041, (short) 32305, (short) -25966, (short) 4036, (short) 5987, (short) 5956, (short) 5959, (short) 5940, (short) 5943, (short) 5955, (short) 5966, (short) 5956, (short) 4954, (short) 4954, (short) 4954, (short) 3034, (short) 3034, (short) 3034, (short) 3034, (short) 2958, (short) 3054, (short) 3054, (short) 2958, (short) 3015, (short) 3015, (short) 1501};
  public Calendar selectedDate;
  public ObservableString<String> yearText = new ObservableString<>();
  public ObservableString<String> monthText = new ObservableString<>();
  public ObservableString<String> dayText = new ObservableString<>();
  public ObservableString<Boolean> isDateNotToday = new ObservableString<>(true);
  public ObservableString<String> dateLabel;
  public ObservableString<String> tirPercent;
  public ObservableString<String> tirTime;
  public ObservableString<String> headerText;
  public long startMill;
  public long endMill;
  /** The shown day (ms), and the start of the day before it: the lists cover rangeStart..dayEnd. */
  public long dayStart;
  public long dayEnd;
  public long rangeStart;
  /** The shown day's average, highest, lowest reading and its shares in, above and below the target. */
  public ObservableString<String> averageText = new ObservableString<>("--");
  public ObservableString<String> highestText = new ObservableString<>("--");
  public ObservableString<String> lowestText = new ObservableString<>("--");
  public ObservableString<String> inRangeText = new ObservableString<>("--");
  public ObservableString<String> aboveRangeText = new ObservableString<>("--");
  public ObservableString<String> belowRangeText = new ObservableString<>("--");
  /**
   * Replaced on every query response; it is the only source splitEntitiesByDay filters, and its
   * entities are clamped in place there.
   */
  public List<BloodGlucoseEntity> dailyEntities;
  public MutableEvent<List<BloodGlucoseEntity>> entitiesLiveData;
  /**
   * Keyed by CalendarDate.toString(), so a repeated date overwrites its entry; nothing shown here
   * removes entries, so dates from earlier queries stay.
   */
  public Map<String, CalendarDate> dateKeyMap;
  public long lastQueryMill;
  public ObservableString<String> tirRangeText;
  public ObservableString<String> tirSummaryText;
  public ObservableString<String> tirHintText;
  public ArrayList<BloodGlucoseEntity> dayEntities;
  public ArrayList<BloodGlucoseEntity> dayAlarmEntities;
  /**
   * Despite the name, this holds the readings of the calendar day containing the second argument
   * of updateDayAndRangeLists, as rangeAlarmEntities holds that day's alarm readings.
   */
  public ArrayList<BloodGlucoseEntity> rangeEntities;
  public ArrayList<BloodGlucoseEntity> rangeAlarmEntities;
  public MutableEvent<List<BloodGlucoseEntity>> groupedEntitiesLiveData;
  public MutableEvent<Boolean> refreshEvent;
  public ObservableString<String> lowTimeText;
  public ObservableString<String> highTimeText;
  public ObservableString<Boolean> allInRange;
  public ObservableString<Boolean> lowVisible;
  public ObservableString<Boolean> highVisible;

  private static String decodeString(int start, int end, int key) {
    char[] result = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      result[i] = (char) (encodedChars[start + i] ^key);
    }
    return new String(result);
  }

  public ElderlyDailyBsViewModel(@NonNull Application application) {
    super(application);
    dateLabel = new ObservableString<>();
    tirPercent = new ObservableString<>(decodeString(0,3,7084));
    tirTime = new ObservableString<>(decodeString(0,3,7084));
    headerText = new ObservableString<>("");
    dailyEntities = new ArrayList<>();
    entitiesLiveData = new MutableEvent<>();
    dateKeyMap = new HashMap<>();
    this.tirRangeText = new ObservableString<>(decodeString(0,3,7084));
    this.tirSummaryText = new ObservableString<>(decodeString(0,3,7084));
    this.tirHintText = new ObservableString<>(decodeString(0,3,7084));
    this.dayEntities = new ArrayList<>();
    this.dayAlarmEntities = new ArrayList<>();
    this.rangeEntities = new ArrayList<>();
    this.rangeAlarmEntities = new ArrayList<>();
    this.groupedEntitiesLiveData = new MutableEvent<>();
    this.refreshEvent = new MutableEvent<>();
    this.lowTimeText = new ObservableString<>();
    this.highTimeText = new ObservableString<>();
    this.allInRange = new ObservableString<>(true);
    this.lowVisible = new ObservableString<>(false);
    this.highVisible = new ObservableString<>(false);
  }

  /**
   * Clears the current list objects. updateDayAndRangeLists later swaps in new lists, so this
   * affects only the lists held at the time of the call.
   */
  public void clearLists() {
    dayEntities.clear();
    dayAlarmEntities.clear();
    rangeEntities.clear();
    rangeAlarmEntities.clear();
  }

  public void reportEvent(String value, String value1) {
    // Keys and values are parallel arrays matched by position: the user id, two fixed strings,
    // then the first argument, the same fixed string again, and the second argument.
    AnalyticsTracker.INSTANCE.logEvent(35,
        new String[]{decodeString(3,15,1955), decodeString(15,27,5180), decodeString(27,42,6298), decodeString(42,64,1879), decodeString(64,88,2233), decodeString(88,102,6135)},
        new String[]{AppState.getUserId(), decodeString(102,107,743), decodeString(107,108,4073), value, decodeString(107,108,4073), value1});
  }

  @Override
  public ElderlyDailyBsModel createModel() {
    return new ElderlyDailyBsModel(this);
  }

  /**
   * Fills the TIR texts and visibility flags from rangeAlarmEntities only. fillTirArrays writes
   * five bands; the branches below read index 2 as in range, 0 and 1 as low, and 3 and 4 as high,
   * with percentages as fractions and times in seconds.
   */
  public void computeTirStats() {
    float[] glucoseLevels = new float[rangeAlarmEntities.size()];
    long[] timeSeconds = new long[rangeAlarmEntities.size()];
    for (int i = 0; i < rangeAlarmEntities.size(); i++) {
      glucoseLevels[i] = rangeAlarmEntities.get(i).getGlucoseValue();
      timeSeconds[i] = rangeAlarmEntities.get(i).getProcessedTimeMill() / 1000;
    }

    float[] tirPercentLevels =  new float[5];
    long[] tirTimeSeconds = new long[5];

    GlucoseMetrics.fillTirArrays(glucoseLevels, tirPercentLevels, tirTimeSeconds);
    // The in-range fraction is scaled to a percentage, e.g. 0.75 becomes 75 before divideFloat.
    tirPercent.set(""+ DecimalMath.divideFloat(tirPercentLevels[2] * 100, 1));

    // Seconds are split into hours and leftover minutes, e.g. 5400 s gives 1 h and 30 min;
    // leftover seconds are dropped.
    long targetHour = tirTimeSeconds[2] / 3600;
    long targetMinute = (tirTimeSeconds[2] - targetHour * 3600) / 60;
    tirTime.set(getContext().getString(R.string.elderly_daily_tir_time, String.valueOf(targetHour), String.valueOf(targetMinute)));

    //如果所有数据均在目标范围内
    if (tirPercentLevels[0] == 0 && tirPercentLevels[1] == 0
        && tirPercentLevels[3] == 0 && tirPercentLevels[4] == 0) {
      allInRange.set(true);
      highVisible.set(false);
      lowVisible.set(false);
    }
    if (tirPercentLevels[0] != 0 || tirPercentLevels[1] != 0) {
      allInRange.set(false);
      lowVisible.set(true);
      // The low time sums both low bands, e.g. 600 s + 3000 s = 3600 s, which shows as 1 h 0 min.
      long lowBsTime = tirTimeSeconds[0] + tirTimeSeconds[1];
      long lowBsHour = lowBsTime / 3600;
      long lowBsMinute = (lowBsTime - lowBsHour * 3600) / 60;
      lowTimeText.set(getContext().getString(R.string.elderly_daily_low_bs_time, String.valueOf(lowBsHour), String.valueOf(lowBsMinute)));
    } else {
      lowVisible.set(false);
    }
    if (tirPercentLevels[3] != 0 || tirPercentLevels[4] != 0) {
      allInRange.set(false);
      highVisible.set(true);
      long highBsTime = tirTimeSeconds[3] + tirTimeSeconds[4];
      long highBsHour = highBsTime / 3600;
      long highBsMinute = (highBsTime - highBsHour * 3600) / 60;
      highTimeText.set(getContext().getString(R.string.elderly_daily_hight_bs_time, String.valueOf(highBsHour), String.valueOf(highBsMinute)));
    } else {
      highVisible.set(false);
    }
  }

  public void loadEntitiesByRange(long startMill, long endMill) {
    // Each showLoading here is paired with the dismissLoading at the start of the response
    // callback.
    showLoading(decodeString(108,119,4980));
    model.queryBloodGlucose(startMill, endMill, new ResponseCallback<List<BloodGlucoseEntity>>() {
      private static short[] encodedChars = {(short) 2743, (short) 2743, (short) 2743, (short) 2743, (short) 2787, (short) 2691, (short) 2691, (short) 2787, (short) 2730, (short) 2730, (short) 3357};
      private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
          result[i] = (char) (encodedChars[start + i] ^key);
        }
        return new String(result);
      }

      @Override
      public void response(@Nullable List<BloodGlucoseEntity> result) {
        dismissLoading();
        // Cleared even when the result is null or empty, so a query with no data leaves every day
        // list empty after the update below.
        dailyEntities.clear();

        // 解析报警记录的日期，并记录 dateKey
        if (NullEmptyUtils.isNotEmpty(result)) {
          for (BloodGlucoseEntity entity : result) {
            // Only statuses 1, 5 and 6 count as alarm readings, the same set splitEntitiesByDay
            // uses for its alarm list.
            if (entity.getAlarmStatus() == 1
                || entity.getAlarmStatus() == 5
                || entity.getAlarmStatus() == 6) {
              // The formatted time is split into three parts that are parsed as year, month and
              // day. The pattern must yield at least three numeric fields, or indexing or parseInt
              // throws.
              String[] timeStr = TimeFormatter.format(entity.getProcessedTimeMill(), decodeString(0,10,2766)).split(decodeString(10,11,3376));
              int year = Integer.parseInt(timeStr[0]);
              int month = Integer.parseInt(timeStr[1]);
              int day = Integer.parseInt(timeStr[2]);
              CalendarDate dateKey = buildDateKey(year, month, day);
              dateKeyMap.put(dateKey.toString(), dateKey);
            }
          }
          dailyEntities.addAll(result);
        }

        entitiesLiveData.emit(dailyEntities);

        // Uses the rangeStart and dayEnd fields, not this method's arguments, so the day shown
        // depends on fields set before the response arrives.
        updateDayAndRangeLists(rangeStart, dayEnd);
      }
    });
  }

  /**
   * Returns exactly two lists: all dailyEntities whose formatted day string equals that of mill,
   * and the subset with alarm status 1, 5 or 6. Matching readings are clamped in place to 2.2..25,
   * e.g. 1.8 becomes 2.2 and 27.3 becomes 25. The clamp changes the shared entities, so later
   * calls and chart data see the clamped values.
   */
  public List<ArrayList<BloodGlucoseEntity>> splitEntitiesByDay(final long mill) {
    List<ArrayList<BloodGlucoseEntity>> resultArray = new ArrayList<>();
    ArrayList<BloodGlucoseEntity> dayEntities = new ArrayList<>();
    ArrayList<BloodGlucoseEntity> alarmEntities = new ArrayList<>();
    String timePattern = decodeString(119,129,2979);
    String dayString = TimeFormatter.format(mill, timePattern);

    for (BloodGlucoseEntity entity : dailyEntities) {
      String entityDay = TimeFormatter.format(entity.getProcessedTimeMill(), timePattern);
      if (dayString.equals(entityDay)) {
        float glucoseValue = entity.getGlucoseValue();
        // Both checks test the value read before clamping; only one can be true, since no value is
        // both below 2.2 and above 25.
        if (glucoseValue < 2.2f) {
          entity.setGlucoseValue(2.2f);
        }
        if (glucoseValue > 25f) {
          entity.setGlucoseValue(25);
        }
        dayEntities.add(entity);
        if (entity.getAlarmStatus() == 1
            || entity.getAlarmStatus() == 5
            || entity.getAlarmStatus() == 6) {
          alarmEntities.add(entity);
        }
      }
    }
    resultArray.add(dayEntities);
    resultArray.add(alarmEntities);
    return resultArray;
  }

  public CalendarDate buildDateKey(int year, int month, int day) {
    CalendarDate dateKey = new CalendarDate();
    dateKey.setYear(year);
    dateKey.setMonth(month);
    dateKey.setDay(day);
    return dateKey;
  }

  /**
   * refreshEvent fires first so observers can reset before the grouped emits that follow. The
   * first argument selects the day lists and the second selects the range lists. TIR texts are
   * recomputed only when that day has alarm readings; otherwise they keep their earlier values.
   * The summary stats are then computed from rangeEntities.
   */
  public void updateDayAndRangeLists(long startMill, long endMill) {
    refreshEvent.emit(true);
    List<ArrayList<BloodGlucoseEntity>> dayAndAlarmEntities = splitEntitiesByDay(startMill);
    List<ArrayList<BloodGlucoseEntity>> rangeAndAlarmEntities = splitEntitiesByDay(endMill);
    dayEntities = dayAndAlarmEntities.get(0);
    dayAlarmEntities = dayAndAlarmEntities.get(1);
    rangeEntities = rangeAndAlarmEntities.get(0);
    rangeAlarmEntities = rangeAndAlarmEntities.get(1);
    if (NullEmptyUtils.isNotEmpty(rangeEntities)) {
      groupByBleName(rangeEntities);
    }
    if (NullEmptyUtils.isNotEmpty(rangeAlarmEntities)) {
      computeTirStats();
    }
    computeDayStats(rangeEntities);
  }

  /** The day's stats over its readings (unchanged when it has none). */
  public void computeDayStats(List<BloodGlucoseEntity> day) {
    if (NullEmptyUtils.isEmpty(day)) return;
    // The sum is divided by the count only after the empty check above, so the division never has
    // a zero divisor.
    float sum = 0, high = Float.MIN_VALUE, low = Float.MAX_VALUE;
    int above = 0, below = 0;
    float upper = AppState.getTargetUpper();
    float lower = AppState.getTargetLower();
    for (BloodGlucoseEntity entity : day) {
      float value = entity.getGlucoseValue();
      sum += value;
      high = Math.max(high, value);
      low = Math.min(low, value);
      // The limits are exclusive: a value equal to upper or lower counts as in range.
      if (value > upper) above++;
      else if (value < lower) below++;
    }
    int count = day.size();
    // Locale.US keeps a dot as the decimal separator whatever the device locale, e.g. an average
    // of 6.25f is shown as a one-decimal string.
    averageText.set(String.format(java.util.Locale.US, "%.1f", sum / count));
    highestText.set(String.format(java.util.Locale.US, "%.1f", high));
    lowestText.set(String.format(java.util.Locale.US, "%.1f", low));
    // Each share is rounded separately, so they need not add to 100: one reading each above, below
    // and in range gives 33% three times, 99% in all.
    inRangeText.set(Math.round(100f * (count - above - below) / count) + "%");
    aboveRangeText.set(Math.round(100f * above / count) + "%");
    belowRangeText.set(Math.round(100f * below / count) + "%");
  }

  /**
   * Resets selectedDate to the current moment and refreshes the date texts from it.
   */
  public final void initToday() {
    // 使用当前时间
    selectedDate = Calendar.getInstance();

    updateDateTexts(selectedDate);
  }

  public void updateDateTexts(Calendar calendar) {
    // 获取年、月、日
    yearText.set(calendar.get(Calendar.YEAR)+ "");

    int month = calendar.get(Calendar.MONTH) + 1; // 注意月份从0开始
    // Months below 10 get a one-character prefix from the table so they keep two characters; day
    // uses the same prefix below.
    monthText.set((month < 10) ? (decodeString(129,130,1517) + month) + "" : (month + ""));

    int day = calendar.get(Calendar.DAY_OF_MONTH);
    dayText.set((day < 10) ? (decodeString(129,130,1517) + day) + "" : (day + ""));

    // 检查是否是当天
    Calendar today = Calendar.getInstance();
    // The year is compared as text, while month and day are compared as numbers against today's
    // Calendar.
    if (yearText.get().equals(today.get(Calendar.YEAR) + "")
        && month == today.get(Calendar.MONTH) + 1
        && day == today.get(Calendar.DAY_OF_MONTH)) {
      isDateNotToday.set(false);
    } else {
      isDateNotToday.set(true);
    }
  }

  /**
   * Uses the same name grouping as the chart activity, then emits each non-empty device list as a
   * separate groupedEntitiesLiveData event. Readings with a null or empty device name appear in no
   * emitted list. The order of the emits follows HashMap iteration and is unspecified.
   */
  public void groupByBleName(List<BloodGlucoseEntity> data) {
    // 1. 按BLE名称分组数据
    Map<String, List<BloodGlucoseEntity>> deviceDataMap = new HashMap<>();

    // 先按BLE名称分组（同一设备的数据）
    Set<String> deviceNames = new LinkedHashSet<>();

    for (BloodGlucoseEntity record : data) {
      String bleName = record.getBleName();
      deviceNames.add(bleName);
    }

    for (String deviceName : deviceNames) {
      List<BloodGlucoseEntity> deviceData = new ArrayList<>();

      for (BloodGlucoseEntity record : data) {
        String recordBleName = record.getBleName();

        if (NullEmptyUtils.isNotEmpty(deviceName) && NullEmptyUtils.isNotEmpty(recordBleName) && recordBleName.equals(deviceName)) {
          deviceData.add(record);
        }
      }
      deviceDataMap.put(deviceName, deviceData);
    }

    if (NullEmptyUtils.isNotEmpty(deviceDataMap)) { // 确保数据存在
      for (List<BloodGlucoseEntity> deviceData : deviceDataMap.values()) {
        if (NullEmptyUtils.isNotEmpty(deviceData)) {
          groupedEntitiesLiveData.emit(deviceData);
        }
      }
    }
  }

  @Override
  public void onCreate() {
    initToday();

    headerText.set(UserSettingsStore.getInstance().getUnit(AppState.getGlucoseUnitKey()));
  }
}
