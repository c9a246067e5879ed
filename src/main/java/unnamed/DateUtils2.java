package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import ru.lanrivo.common.R;

import com.tencent.mmkv.MMKV;

import ru.lanrivo.common.entity.login.LoginBean;

/**
 * The login-session part of DateUtils2: it keeps (in MMKV, so it outlives the process) the access
 * token of the last login, which HeaderInterceptor sends with every later call, and the app key
 * sent beside it; and the date helpers and date pickers.
 */
public class DateUtils2 {

    /** Keeps the rights record (device, SKU, user) that the PingAn claim screens read: AppState.savePingAnSkuJson. */
    public static void savePingAnSku(String json) {
        AppState.savePingAnSkuJson(json);
    }

    /**
     * The query the rights web pages take to know the user: the session token and the user id
     * (the pages' paths end where the query starts).
     */
    public static String getLinkParam() {
        return "token=" + getToken() + "&userId=" + AppState.getUserId();
    }

    /** getLinkParam for the member page, whose path puts the card number after it. */
    public static String getMemberLinkParam() {
        return getLinkParam();
    }

    /** The id the analytics events are sent with: AppState.getTrackingId. */
    public static String getTrackingId() {
        return AppState.getTrackingId();
    }

    private static final String KEY_TOKEN = "date_utils_token";

    public static void saveLoginBean(LoginBean bean) {
        setToken(bean == null ? null : bean.getAccess_token());
    }

    public static void setToken(String value) {
        MMKV.defaultMMKV().encode(KEY_TOKEN, value);
    }

    public static String getToken() {
        return MMKV.defaultMMKV().decodeString(KEY_TOKEN, null);
    }

    /** The owner of the devices kept on this phone: the logged-in user (AppState.getDeviceId). */
    public static String currentDeviceId() {
        return AppState.getDeviceId();
    }

    /** currentDeviceId under the name the scan screen's events use. */
    public static String getDeviceId() {
        return AppState.getDeviceId();
    }

    /** Whether the app shows the large-font (care) edition. */
    public static boolean isLargeFont() {
        return AppState.getVersionMode() == AppState.VERSION_MODE_CARE;
    }

    /**
     * No call sets an app key, so it is empty; never null, as HeaderInterceptor always adds it.
     */
    public static String getAppKey() {
        return "";
    }

    /**
     * Marks whether the next start is a first launch (welcome screen and privacy pop-up first); the
     * flag is the one AppState.shouldShowWelcome reads.
     */
    public static void setFirstLaunch(boolean firstLaunch) {
        AppState.setFirstLaunch(firstLaunch);
    }

    /** The current local date and time as text (yyyy-MM-dd HH:mm:ss), as events report it. */
    public static String currentDateText() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
    }

    /** Turns the care (elderly) edition of the app on or off (off: the professional version). */
    public static void setCareEdition(boolean careEdition) {
        AppState.setVersionMode(careEdition ? AppState.VERSION_MODE_CARE : AppState.VERSION_MODE_PROFESSIONAL);
    }

    /** Sets the home the app opens on (the user type MainActivity lays out its tabs for). */
    public static void setHomeMode(int homeMode) {
        AppState.setUserType(homeMode);
    }

    private static final String KEY_LOGGED_IN = "date_utils_logged_in";
    private static final String KEY_CONFIG_JSON = "date_utils_config_json";
    private static final String KEY_CONFIG_EXPIRY = "date_utils_config_expiry";
    private static final String KEY_TIP_TEXT = "date_utils_tip_text";
    private static final String KEY_DEVICE_NAMES = "date_utils_device_names";

    /** Whether a login finished (the user info of its token was read). */
    public static void setLoggedIn(boolean loggedIn) {
        MMKV.defaultMMKV().encode(KEY_LOGGED_IN, loggedIn);
    }

    /** Marks the session as logged in, once the user behind the token is known. */
    public static void updateLoginState() {
        setLoggedIn(true);
    }

    /** The client config (JSON of ConfigBean) the server gave; null clears it. */
    public static void saveConfigJson(String json) {
        MMKV.defaultMMKV().encode(KEY_CONFIG_JSON, json);
    }

    /** When the kept client config is to be fetched again (epoch millis). */
    public static void saveConfigExpiry(long millis) {
        MMKV.defaultMMKV().encode(KEY_CONFIG_EXPIRY, String.valueOf(millis));
    }

    /** The tip shown under the login form; empty while none is kept. */
    public static String getTipText() {
        return MMKV.defaultMMKV().decodeString(KEY_TIP_TEXT, "");
    }

    /** The language the app's agreements and texts are recorded under. */
    public static String getInfoKey() {
        return AppState.getLanguage();
    }

    /** The analytics session the device hub's events are logged under (AnalyticsTracker's token). */
    public static String getSessionKey() {
        return AnalyticsTracker.INSTANCE.getTrackingToken();
    }

    /** 1 while the user has no CGM bound and the hub offers "find out now" instead of binding; 0 by default. */
    public static int getBindStatus() {
        return MMKV.defaultMMKV().decodeInt("date_utils_bind_status", 0);
    }

    /** The names of the devices used on this phone by earlier accounts, one after another. */
    public static String getStoredDeviceNames() {
        return MMKV.defaultMMKV().decodeString(KEY_DEVICE_NAMES, "");
    }

    public static void setStoredDeviceNames(String names) {
        MMKV.defaultMMKV().encode(KEY_DEVICE_NAMES, names);
    }

  private static String decodeString(int from, int to, int key) {
    char[] replacementChars = new char[to - from];
    for (int k = 0; k < to - from; k++) {
      replacementChars[k] = (char) (DateUtils2.encodedChars[from + k] ^ key);
    }
    return new String(replacementChars);
  }

  private static short[] encodedChars = new short[] {4255, 4255, 4255, 4255, 4299, 4267, 4267, 4299, 4226, 4226, 9463, 9419, 9414, 9347, 9409, 9418, 9425, 9431, 9419, 9447, 9410, 9434, 9347, 9418, 9424, 9347, 9409, 9414, 9413, 9420, 9425, 9414, 9347, 9453, 9420, 9428, 9357, 9450, 9431, 9348, 9424, 9347, 9430, 9421, 9409, 9414, 9423, 9418, 9414, 9429, 9410, 9409, 9423, 9414, 9346, 4765, 5970, 5974, 5969, 7120, 8707, 8707, 8707, 8707, 8791, 8759, 8759, 8791, 8734, 8734, 9233, 19737, 22385, 17637, 24065, 21413, 18884, 19215, 18876, 17497, 24229, 19468, 18697, 19852, 31745, 7279, 7279, 7279, 7279, 7222, 211, 211, 190, 191, 191, 251, 2377, 2395, 2387, 2347, 2395, 2347, 2394, 6100, 6087, 6087, 6070, 6065, 6070, 6070, 4281, 4259, 4259, 4259, 4259, 4259, 4259, 7634, 7607, 7607, 7607, 7607, 7607, 7607, 22753, 26924, 29156, 31392, 22882, 1188, 1188, 1188, 1188, 1277, 8386, 8386, 8367, 1328, 1328, 1396, 7223, 7205, 7213, 7253, 7205, 7253, 7204, 9421, 9438, 9438, 9391, 9384, 9391, 9391, 21623, 32488, 16506, 17231, 21005, 6487, 6487, 6487, 6487, 6414, 1511, 1511, 1418, 7667, 7667, 7607, 4702, 4684, 4676, 4668, 4684, 4668, 4685, 2391, 2372, 2372, 2357, 2354, 2357, 2357, 175, 181, 181, 181, 181, 181, 181, 153, 252, 252, 252, 252, 252, 252, 16733, 32374, 18183, 28677, 23131, 1512, 1512, 1512, 1512, 1457, 74, 74, 39, 1295, 1295, 1355, 6076, 6062, 6054, 6110, 6062, 6110, 6063, 8057, 8042, 8042, 7963, 7964, 7963, 7963, 2293, 2287, 2287, 2287, 2287, 2287, 2287, 5984, 5893, 5893, 5893, 5893, 5893, 5893, 17185, 18072, 27864, 17432, 20697, 7789, 7789, 7789, 7789, 7732, 5724, 5724, 5681, 4754, 4754, 4822, 6742, 6724, 6732, 6708, 6724, 6708, 6725, 1560, 1547, 1547, 1658, 1661, 1658, 1658, 2559, 2533, 2533, 2533, 2533, 2533, 2533, 879, 778, 778, 778, 778, 778, 778, 31795, 32571, 29356, 31184, 17030};

  /**
   * The request that opens the WeChat mini program in which a report's interpretation is booked.
   * Which mini program (its user name and path) the sources do not say, so the request names none.
   */
  public static com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req buildWeChatRequest() {
    com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req req = new com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req();
    req.miniprogramType = 0;
    return req;
  }

  // 传入字符串类型的用户生日，计算用户年龄。。
  public static int getAge(String birthStr) {
    // Returns 0 when birthStr is null, cannot be parsed or lies in the future, because every
    // exception is swallowed.
    int age = 0;
    try {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(0, 10, 4326));
      Date birth = simpleDateFormat.parse(birthStr);
      // 取出系统当前时间的年、月、日部分
      Calendar now = Calendar.getInstance();
      if (now.getTime().before(birth)) {
        throw new IllegalArgumentException(decodeString(10, 55, 9379));

      }
      int year = now.get(Calendar.YEAR);

      int month = now.get(Calendar.MONTH);

      int day = now.get(Calendar.DAY_OF_MONTH);

      now.setTime(birth);
      int yearBirth = now.get(Calendar.YEAR);

      int monthBirth = now.get(Calendar.MONTH);

      int dayOfMonthBirth = now.get(Calendar.DAY_OF_MONTH);
      // The birthday must have passed in the current year. Born 31 Dec 2000 and checked on
      // 1 Jan 2024, the result is 23.
      age = year - yearBirth;
      if (month < monthBirth || (month == monthBirth && day < dayOfMonthBirth)) {
        age--;
      }
    } catch (Exception e) {
    }
    return age;
  }

  /**
   * 获取当前日期的格式化结果
   */
  public static String formatNow(String formateRule) {
    // A new formatter is made on each call, since SimpleDateFormat is not thread-safe. It uses the
    // default locale and time zone.
    final SimpleDateFormat sdf = new SimpleDateFormat(formateRule);
    return sdf.format(new Date());
  }

  /**
   * 获取指定毫秒时间的格式化结果
   */
  public static String formatMillis(long milSecond, String formateRule) {
    final Date date = new Date(milSecond);
    final SimpleDateFormat sdf = new SimpleDateFormat(formateRule);
    return sdf.format(date);
  }

  /**
   * 返回date所在日期的23:59:59时刻的Date对象
   */
  public static Date endOfDay(Date date) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);

    // Milliseconds are not reset, so 10:15:30.250 becomes 23:59:59.250.
    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 59);
    cal.set(Calendar.SECOND, 59);
    return cal.getTime();
  }

  /**
   * 获得指定月的开始毫秒数
   *
   * @param year 年
   * @param month 月
   * @return 毫秒数
   */
  public static long monthStart(int year, int month) {
    Calendar c = Calendar.getInstance();
    c.set(Calendar.YEAR, year);
    // month is 1-based (1 = January), while Calendar counts from 0.
    c.set(Calendar.MONTH, month - 1);
    int day = c.getMinimum(Calendar.DAY_OF_MONTH);
    c.set(Calendar.DAY_OF_MONTH, day);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    // Milliseconds are cleared as well, so the result is the exact start of the month.
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    return c.getTimeInMillis();
  }

  // 将毫秒时长格式化为小时和分钟
  public static String formatDuration(long time) {
    // Seconds are dropped. For example, 5,400,000 ms is 90 minutes, which gives hours 1 and
    // minutes 30. Negative input gives negative parts.
    long minutes = time / 60000L;
    return minutes / 60L + decodeString(55, 56, 4853) + minutes % 60L + decodeString(56, 59, 5951);
  }

  /**
   * 获得指定月的结束毫秒数
   *
   * @param year 年
   * @param month 月
   * @return 毫秒数
   */
  public static long monthEnd(int year, int month) {
    Calendar c = Calendar.getInstance();
    c.set(Calendar.YEAR, year);
    c.set(Calendar.MONTH, month - 1);
    int day = c.getActualMaximum(Calendar.DAY_OF_MONTH);
    c.set(Calendar.DAY_OF_MONTH, day);
    c.set(Calendar.HOUR_OF_DAY, 23);
    c.set(Calendar.MINUTE, 59);
    c.set(Calendar.SECOND, 59);
    return c.getTimeInMillis();
  }

  /**
   * 返回下一个月
   */
  public static String nextMonthText(long mill) {
    String nextMonth = "";
    SimpleDateFormat formatter = new SimpleDateFormat(decodeString(59, 60, 7069));
    Date curDate = new Date(mill);
    Calendar c = Calendar.getInstance();
    c.setTime(curDate);
    // Calendar.add clamps the day, so 31 January plus one month becomes the last day of February.
    c.add(Calendar.MONTH, 1);
    Date mDate = c.getTime();
    nextMonth = formatter.format(mDate);
    return nextMonth;
  }

  //在某一日期增加或减少天数
  public static Date addDays(long mill, int interval) {
    SimpleDateFormat formatter = new SimpleDateFormat(decodeString(60, 70, 8826));
    Date curDate = new Date(mill);
    Calendar c = Calendar.getInstance();
    c.setTime(curDate);
    // A lenient Calendar rolls across months, so 30 January plus 5 gives 4 February, and a
    // negative interval goes backwards.
    c.set(Calendar.DATE, c.get(Calendar.DATE) + interval);
    Date resultDate = null;
    try {
      // Formatting and then parsing again drops every field the pattern does not carry. The result
      // is null if parsing fails.
      resultDate = formatter.parse(formatter.format(c.getTime()));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return resultDate;
  }

  public static String previousMonthText(long mill) {
    String preMonth = "";
    SimpleDateFormat formatter = new SimpleDateFormat(decodeString(70, 71, 9308));
    Date curDate = new Date(mill);
    Calendar c = Calendar.getInstance();
    c.setTime(curDate);
    c.add(Calendar.MONTH, -1);
    Date monthDate = c.getTime();
    preMonth = formatter.format(monthDate);
    return preMonth;
  }

  // 两个时间相差的年数（按每年365天计）
  public static Long yearsBetween(long millOne, long millTwo) {
    // Every year counts as 365 days, so leap days are ignored. The result is cut toward zero and
    // is negative when millOne is earlier. For example, 730 days gives 2.
    return (millOne - millTwo) / (365 * 24 * 60 * 60 * 1000L);
  }

  /**
   * 返回date所在日期的00:00:00:000时刻的Date对象
   */
  public static Date startOfDay(Date date) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);

    // Unlike endOfDay, this also zeroes the milliseconds.
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    return cal.getTime();
  }

  // 字符串转换为毫秒时间
  public static long parseMillis(String dateStr, String formateRule) {
    SimpleDateFormat format = new SimpleDateFormat(formateRule);
    Date date = new Date();
    try {
      // If parsing fails, the current time is returned, so a caller cannot tell a failure from a
      // real result.
      date = format.parse(dateStr);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return date.getTime();
  }


  //每日六点
  public static Date sixOClock(Date date) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    // Milliseconds are kept from the input.
    cal.set(Calendar.HOUR_OF_DAY, 6);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    return cal.getTime();
  }

  public static String weekdayName(int week) {
    // Values 1 to 6 each have their own label. Every other value, including 7, 0 and negatives,
    // gets the last label.
    return week == 1 ? decodeString(71, 73, 6513) : week == 2 ? decodeString
        (73, 75, 4237) : week == 3 ? decodeString(75, 77, 1997) : week == 4 ? decodeString(77, 79, 8039) : week == 5 ? decodeString
        (79, 81, 4145) : week == 6 ? decodeString(81, 83, 6244) : decodeString(83, 85, 6628);
  }

  /**
   * * 根据时间获取:年,月,日
   * @param s 时间
   * @return 年,月,日
   */
  public static int[] toYearMonthDay(long s) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(s);
    // The month is returned 1-based.
    return new int[]{
        c.get(Calendar.YEAR),
        c.get(Calendar.MONTH) + 1,
        c.get(Calendar.DAY_OF_MONTH)
    };
  }

  public long currentTimeMillis() {
    return System.currentTimeMillis();
  }


  /**
   * 选择生日
   */
  public static void showBirthdayPicker(Context mContext, final DateBinder binder) {
    long date1 = System.currentTimeMillis();
    Date date = new Date(date1);


    //年
    int year = (int) Double.parseDouble(new SimpleDateFormat(decodeString(85, 90, 7190)).format(date));

    //月
    int month = (int) Double.parseDouble(new SimpleDateFormat(decodeString(90, 93, 158)).format(date));

    //日
    int day = (int) Double.parseDouble(new SimpleDateFormat(decodeString(93, 96, 219)).format(date));


    Calendar selectedDate = Calendar.getInstance();
    Calendar startDate = Calendar.getInstance();
    // The selectable range runs from 1 January, 150 years back, up to today minus 18 years. The
    // picker opens at that latest date.
    startDate.set(year - 150, 0, 1);
    Calendar endDate = Calendar.getInstance();
    // The month is treated as 1-based here. On 29 February, if the target year has no such day,
    // the lenient Calendar turns it into 1 March. The time of day stays at the current time.
    endDate.set(year - 18, month - 1, day);

    // Theme mode 3 picks the other title colour.
    int titleColor = AppState
        .getThemeMode() == 3 ? Color.parseColor(decodeString(96, 103, 2410)) : Color.parseColor(decodeString(103, 110, 6135));

    // 时间选择器Builder
    DatePickerBuilder builder = new DatePickerBuilder(mContext, new DateBinder() {
      @Override
      public void onDateBound(Date date, View v) {
        // With a null binder the picker still shows, but the chosen date is ignored.
        if (binder != null) {
          binder.onDateBound(date, v);
        }
      }
    })
        .setType(new boolean[]{true, true, true, false, false, false})
        .setCancelColor(Color.parseColor(decodeString(110, 117, 4250)))
        .setTitleColor(titleColor)
        .setTitleBgColor(Color.parseColor(decodeString(117, 124, 7665)))
        .setLabel(decodeString(124, 125, 1685), decodeString(125, 126, 3620), decodeString(126, 127, 5121), decodeString(127, 128, 8022), decodeString(128, 129, 2916), "")
        .setCenterLabel(false)
        .setTextColorCenter(ColorUtils
            .getColor(mContext, R.color.color_00AFAA))
        .setTextColorOut(ColorUtils
            .getColor(mContext, R.color.color_8B9094))
        .setDate(endDate)
        .setLineSpacingMultiplier(1.2f)
        .setTextXOffset(-10, 0, 10, 0, 0, 0)
        .setRangeDate(startDate, endDate)
        .setDecorView(null);
    builder.build().show();

  }


  /**
   * 选择日期，最晚可选日期为当前日期往前 limitDate 年
   */
  public static void showDatePickerWithLimit(Context context,
      boolean[] type,
      long selectedDate,
      int limitDate,
      final DateBinder binder) {
    long date1 = System.currentTimeMillis();
    Date date = new Date(date1);
    SimpleDateFormat yearSdf = new SimpleDateFormat(decodeString(129, 134, 1245));
    SimpleDateFormat monthSdf = new SimpleDateFormat(decodeString(134, 137, 8335));
    SimpleDateFormat daySdf = new SimpleDateFormat(decodeString(137, 140, 1364));

    //年
    int year = (int) Double.parseDouble(yearSdf.format(date));

    //月
    int month = (int) Double.parseDouble(monthSdf.format(date));

    //日
    int day = (int) Double.parseDouble(daySdf.format(date));


    Date selectedDateObj = new Date(selectedDate);
    Calendar selectedDateCal = Calendar.getInstance();

    // The selected time is rebuilt from its year, month and day fields, so it opens on that day
    // whatever its time of day.
    selectedDateCal.set((int) Double.parseDouble(yearSdf.format(selectedDateObj)),
        (int) Double.parseDouble(monthSdf.format(selectedDateObj)) - 1,
        (int) Double.parseDouble(daySdf.format(selectedDateObj)));

    Calendar startDate = Calendar.getInstance();
    // The earliest date is 1 January 1900. The latest is today minus limitDate years, so 0 means
    // today.
    startDate.set(1900, 0, 1);
    Calendar endDate = Calendar.getInstance();
    endDate.set(year - limitDate, month - 1, day);

    int titleColor = AppState
        .getThemeMode() == 3 ? Color.parseColor(decodeString(140, 147, 7188)) : Color
        .parseColor(decodeString(147, 154, 9454));

    // 时间选择器Builder
    DatePickerBuilder builder = new DatePickerBuilder(context, new DateBinder() {
      @Override
      public void onDateBound(Date date, View v) {
        if (binder != null) {
          binder.onDateBound(date, v);
        }
      }
    })
        .setType(type)
        .setCancelColor(ColorUtils.getColor(context, R.color.color_5c6166))
        .setTitleColor(titleColor)
        .setTitleBgColor(ColorUtils.getColor(context, R.color.color_f7f6f8))
        .setLabel(decodeString(154, 155, 2563), decodeString(155, 156, 6624), decodeString(156, 157, 9631), decodeString(157, 158, 9913), decodeString(158, 159, 11), "")
        .setCenterLabel(false)
        .setTextColorCenter(ColorUtils.getColor(context, R.color.color_00AFAA))
        .setTextColorOut(ColorUtils.getColor(context, R.color.color_8B9094))
        .setDate(selectedDateCal)
        .setLineSpacingMultiplier(2.0f)
        .setRangeDate(startDate, endDate)
        .setDecorView(null);
    builder.build().show();

  }

  public static void showSelectedDatePicker(Context context,
      boolean[] type,
      long selectedDate,
      final DateBinder binder) {
    long date1 = System.currentTimeMillis();
    Date date = new Date(date1);
    SimpleDateFormat yearSdf = new SimpleDateFormat(decodeString(159, 164, 6446));
    SimpleDateFormat monthSdf = new SimpleDateFormat(decodeString(164, 167, 1450));
    SimpleDateFormat daySdf = new SimpleDateFormat(decodeString(167, 170, 7575));

    //年
    int year = (int) Double.parseDouble(yearSdf.format(date));

    //月
    int month = (int) Double.parseDouble(monthSdf.format(date));

    //日
    int day = (int) Double.parseDouble(daySdf.format(date));


    Date selectedDateObj = new Date(selectedDate);
    Calendar selectedDateCal = Calendar.getInstance();

    selectedDateCal.set((int) Double.parseDouble(yearSdf.format(selectedDateObj)),
        (int) Double.parseDouble(monthSdf.format(selectedDateObj)) - 1,
        (int) Double.parseDouble(daySdf.format(selectedDateObj)));

    Calendar startDate = Calendar.getInstance();
    startDate.set(1900, 0, 1);
    Calendar endDate = Calendar.getInstance();
    // The latest date is today. The picker opens at selectedDate.
    endDate.set(year, month - 1, day);

    int titleColor = AppState
        .getThemeMode() == 3 ? Color.parseColor(decodeString(170, 177, 4733)) : Color.parseColor(decodeString(177, 184, 2420));

    // 时间选择器Builder
    DatePickerBuilder builder = new DatePickerBuilder(context, new DateBinder() {
      @Override
      public void onDateBound(Date date, View v) {
        if (binder != null) {
          binder.onDateBound(date, v);
        }
      }
    })
        .setType(type)
        .setCancelColor(Color.parseColor(decodeString(184, 191, 140)))
        .setTitleColor(titleColor)
        .setTitleBgColor(Color.parseColor(decodeString(191, 198, 186)))
        .setLabel(decodeString(198, 199, 7977), decodeString(199, 200, 6526), decodeString(200, 201, 8930), decodeString(201, 202, 5619), decodeString(202, 203, 2141), "")
        .setCenterLabel(false)
        .setTextColorCenter(ColorUtils.getColor(context, R.color.color_00AFAA))
        .setTextColorOut(ColorUtils.getColor(context, R.color.color_8B9094))
        .setDate(selectedDateCal)
        .setLineSpacingMultiplier(1.2f)
        .setTextXOffset(-10, 0, 10, 0, 0, 0)
        .setRangeDate(startDate, endDate)
        .setDecorView(null);
    builder.build().show();

  }

  /**
   * 选择日期，范围为1900年1月1日至今天
   */
  public static void showTodayPicker(Context context,
      boolean[] type,
      final DateBinder binder) {
    long date1 = System.currentTimeMillis();
    Date date = new Date(date1);

    //年
    int year = (int) Double.parseDouble(new SimpleDateFormat(decodeString(203, 208, 1425)).format(date));

    //月
    int month = (int) Double.parseDouble(new SimpleDateFormat(decodeString(208, 211, 7)).format(date));

    //日
    int day = (int) Double.parseDouble(new SimpleDateFormat(decodeString(211, 214, 1387)).format(date));


    Calendar selectedDate = Calendar.getInstance();
    Calendar startDate = Calendar.getInstance();
    startDate.set(1900, 0, 1);
    Calendar endDate = Calendar.getInstance();
    // The range is 1 January 1900 to today, and the picker opens at the current moment.
    endDate.set(year, month - 1, day);

    int titleColor = AppState
        .getThemeMode() == 3 ? Color.parseColor(decodeString(214, 221, 6047)) : Color.parseColor(decodeString(221, 228, 8026));

    // 时间选择器Builder
    DatePickerBuilder builder = new DatePickerBuilder(context, new DateBinder() {
      @Override
      public void onDateBound(Date date, View v) {
        if (binder != null) {
          binder.onDateBound(date, v);
        }
      }
    })
        .setType(type)
        .setCancelColor(Color.parseColor(decodeString(228, 235, 2262)))
        .setTitleColor(titleColor)
        .setTitleBgColor(Color.parseColor(decodeString(235, 242, 5955)))
        .setLabel(decodeString(242, 243, 7509), decodeString(243, 244, 8592), decodeString(244, 245, 2365), decodeString(245, 246, 8686), decodeString(246, 247, 735), "")
        .setCenterLabel(false)
        .setTextColorCenter(ColorUtils.getColor(context, R.color.color_00AFAA))
        .setTextColorOut(ColorUtils.getColor(context, R.color.color_8B9094))
        .setDate(selectedDate)
        .setLineSpacingMultiplier(2.0f)
        .setTextXOffset(-10, 0, 10, 0, 0, 0)
        .setRangeDate(startDate, endDate)
        .setDecorView(null);
    builder.build().show();

  }

  public static void showPickerWithCancel(Context context,
      boolean[] type,
      final DateBinder binder, final View.OnClickListener canceListener) {
    long date1 = System.currentTimeMillis();
    Date date = new Date(date1);

    //年
    int year = (int) Double.parseDouble(new SimpleDateFormat(decodeString(247, 252, 7700)).format(date));

    //月
    int month = (int) Double.parseDouble(new SimpleDateFormat(decodeString(252, 255, 5649)).format(date));

    //日
    int day = (int) Double.parseDouble(new SimpleDateFormat(decodeString(255, 258, 4854)).format(date));


    Calendar selectedDate = Calendar.getInstance();
    Calendar startDate = Calendar.getInstance();
    startDate.set(1900, 0, 1);
    Calendar endDate = Calendar.getInstance();
    endDate.set(year, month - 1, day);

    int titleColor = AppState
        .getThemeMode() == 3 ? Color.parseColor(decodeString(258, 265, 6773)) : Color.parseColor(decodeString(265, 272, 1595));

    // 时间选择器Builder
    DatePickerBuilder builder = new DatePickerBuilder(context, new DateBinder() {
      @Override
      public void onDateBound(Date date, View v) {
        if (binder != null) {
          binder.onDateBound(date, v);
        }
      }
    })
        .setOnCancelClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (canceListener != null) {
              canceListener.onClick(view);
            }
          }
        })
        .setType(type)
        .setCancelColor(Color.parseColor(decodeString(272, 279, 2524)))
        .setTitleColor(titleColor)
        .setTitleBgColor(Color.parseColor(decodeString(279, 286, 844)))
        .setLabel(decodeString(286, 287, 8775), decodeString(287, 288, 6195), decodeString(288, 289, 5961), decodeString(289, 290, 7206), decodeString(290, 291, 4224), "")
        .setCenterLabel(false)
        .setTextColorCenter(ColorUtils.getColor(context, R.color.color_00AFAA))
        .setTextColorOut(ColorUtils.getColor(context, R.color.color_8B9094))
        .setDate(selectedDate)
        .setLineSpacingMultiplier(2.0f)
        .setTextXOffset(-10, 0, 10, 0, 0, 0)
        .setRangeDate(startDate, endDate)
        .setDecorView(null);
    builder.build().show();

  }
    /** Key of the user's settings (glucose unit ...): the logged-in user's id. */
    public static String getUnitKey() {
        return AppState.getUserId();
    }


    /** Upper bound of the user's target range (mmol/L), as set in the alarm settings. */
    public static float getTargetHigh() {
        return UserSettingsStore.getInstance().getHighValue(AppState.getUserId());
    }

    /** Lower bound of the user's target range (mmol/L). */
    public static float getTargetLow() {
        return UserSettingsStore.getInstance().getLowValue(AppState.getUserId());
    }

    /** The current time as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentTime() {
        return formatNow("yyyy-MM-dd HH:mm:ss");
    }

    /** Whether more than twelve hours of the day of the given yyyy-MM-dd HH:mm:ss time have passed. */
    public static boolean isChartOverTwelveHours(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return cal.get(Calendar.HOUR_OF_DAY) >= 12;
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /** Whether the floating glucose ball is on (the same setting as AppState.isFloatingWindowOn). */
    public static boolean isHoverBallEnabled() {
        return AppState.isFloatingWindowOn();
    }

    public static void setHoverBallEnabled(boolean enabled) {
        AppState.setFloatingWindowEnabled(enabled);
    }

    /** Whether the user (by id) has glucose read out (broadcast), kept per user. */
    public static boolean isBroadcastEnabled(String userId) {
        return MMKV.defaultMMKV().decodeBool("broadcast_enabled_" + userId, false);
    }

    public static void setBroadcastEnabled(String userId, boolean enabled) {
        MMKV.defaultMMKV().encode("broadcast_enabled_" + userId, enabled);
    }

    /** Which readings are read out: 0 all, 1 only those out of range; kept per user. */
    public static int getBroadcastType(String userId) {
        return MMKV.defaultMMKV().decodeInt("broadcast_type_" + userId, 0);
    }

    public static void saveBroadcastType(String userId, int type) {
        MMKV.defaultMMKV().encode("broadcast_type_" + userId, type);
    }
}
