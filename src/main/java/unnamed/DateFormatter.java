/*
 * Wraps a java.text DateFormat built from an optional locale, time zone and pattern, and formats
 * and parses dates through it. Every constructor and every setter for locale, pattern or time zone
 * rebuilds the format through updateFormat, which falls back to the JVM defaults when a field is
 * null. Format and parse with no pattern argument work on a clone of the shared format, while
 * getters and setters synchronize on the instance.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {
	public Locale locale;
	public String pattern;
	public TimeZone timeZone;

	/**
	 * Shared format, rebuilt by updateFormat and handed out by getDateFormat.
	 */
	public DateFormat dateFormat;

	public DateFormatter(Locale locale) {
		this.timeZone = null;
		this.pattern = null;
		this.dateFormat = null;
		this.locale = locale;
		updateFormat();
	}

	public DateFormatter(String pattern) {
		this.timeZone = null;
		this.locale = null;
		this.dateFormat = null;
		this.pattern = pattern;
		updateFormat();
	}

	public DateFormatter(Locale locale, String pattern) {
		this.timeZone = null;
		this.dateFormat = null;
		this.locale = locale;
		this.pattern = pattern;
		updateFormat();
	}

	public DateFormatter(TimeZone timeZone) {
		this.locale = null;
		this.pattern = null;
		this.dateFormat = null;
		this.timeZone = timeZone;
		updateFormat();
	}

	public DateFormatter(TimeZone timeZone, String pattern) {
		this.locale = null;
		this.dateFormat = null;
		this.timeZone = timeZone;
		this.pattern = pattern;
		updateFormat();
	}

	public DateFormatter(TimeZone timeZone, Locale locale) {
		this.pattern = null;
		this.dateFormat = null;
		this.timeZone = timeZone;
		this.locale = locale;
		updateFormat();
	}

	public DateFormatter(TimeZone timeZone, Locale locale, String pattern) {
		this.dateFormat = null;
		this.timeZone = timeZone;
		this.locale = locale;
		this.pattern = pattern;
		updateFormat();
	}

	public DateFormatter() {
		this.timeZone = null;
		this.locale = null;
		this.pattern = null;
		this.dateFormat = null;
		updateFormat();
	}


	/**
	 * 更新时间格式
	 */
	public final synchronized void updateFormat() {
		// Builds a fresh full-style date-and-time format each time, discarding any format set
		// through setDateFormat; locale and zone come through the getters, which the same thread
		// re-enters on this lock and which swap null for the JVM defaults.
		dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, getLocale());
		dateFormat.setTimeZone(getTimeZone());

		// A non-null pattern replaces the full-style layout, while the locale still supplies month
		// and day names and the zone set above is kept.
		if (pattern != null) {
			SimpleDateFormat sdf = (SimpleDateFormat) dateFormat;
			sdf.applyPattern(pattern);
		}
	}

	/**
	 * 格式化时间
	 * @param date 时间对象
	 * @return 格式后的时间
	 */
	public String format(Date date) {
		// DateFormat changes an internal Calendar while formatting, so each call uses its own
		// clone, which keeps locale, zone and pattern and leaves the shared instance untouched.
		return ((DateFormat) this.getDateFormat().clone()).format(date);
	}

	/**
	 * 按照指定格式格式化时间
	 * @param date 时间对象
	 * @param _pattern 时间模式
	 * @return 格式后的时间
	 */
	public String format(Date date, String _pattern) {
		// Only a SimpleDateFormat is cloned and given _pattern; any other DateFormat installed by
		// setDateFormat is used as is and ignores _pattern.
		DateFormat dateFormat = this.getDateFormat();
		if (dateFormat instanceof SimpleDateFormat) {
			dateFormat = (SimpleDateFormat) ((SimpleDateFormat) dateFormat).clone();
			((SimpleDateFormat) dateFormat).applyPattern(_pattern);
		}
		return dateFormat.format(date);
	}

	/**
	 * 获得时间格式
	 * @return 获得时间格式
	 */
	public synchronized DateFormat getDateFormat() {
		return dateFormat;
	}

	/**
	 * 获得本地设置
	 * @return 本地设置
	 */
	public synchronized Locale getLocale() {
		// Null means no locale was chosen; the default in effect at call time is returned and the
		// field stays null.
		if (locale == null) {
			return Locale.getDefault();
		}
		return locale;
	}

	// 获得时间格式模式
	public synchronized String getPattern() {
		return pattern;
	}

	/**
	 * 获得时间格式模式
	 * @return 时间格式模式
	 */
	public synchronized String getPatternText() {
		return pattern;
	}

	/**
	 * 获得时区
	 * @return 时区
	 */
	public synchronized TimeZone getTimeZone() {
		if (timeZone == null) {
			return TimeZone.getDefault();
		}
		return timeZone;
	}

	/**
	 * 将日期字符串解析为日期对象
	 * @param source 字符串时间
	 * @return 日期对象
	 * @throws ParseException ParseException
	 */
	public Date parse(String source) throws ParseException {
		// Clones for the same reason as format; ParseException comes when the start of source does
		// not match the layout.
		return ((DateFormat) this.getDateFormat().clone()).parse(source);
	}

	/**
	 * 将日期字符串解析为日期对象
	 * @param source source
	 * @param _pattern _pattern
	 * @return 日期对象
	 * @throws ParseException ParseException
	 */
	public Date parse(String source, String _pattern) throws ParseException {
		DateFormat dateFormat = this.getDateFormat();
		if (dateFormat instanceof SimpleDateFormat) {
			dateFormat = (SimpleDateFormat) ((SimpleDateFormat) dateFormat).clone();
			((SimpleDateFormat) dateFormat).applyPattern(_pattern);
		}
		return dateFormat.parse(source);
	}

	/**
	 * 设置时间格式
	 * @param dateFormat dateFormat
	 */
	public synchronized void setDateFormat(DateFormat dateFormat) {
		// Stored without a rebuild, so it lasts only until the next locale, pattern or time zone
		// setter calls updateFormat.
		this.dateFormat = dateFormat;
	}

	/**
	 * 设置本地
	 * @param locale locale
	 */
	public synchronized void setLocale(Locale locale) {
		this.locale = locale;
		updateFormat();
	}

	/**
	 * 设置时间格式模式
	 * @param pattern pattern
	 */
	public synchronized void setPattern(String pattern) {
		this.pattern = pattern;
		updateFormat();
	}

	/**
	 * 设置时间格式模式
	 * @param pattern pattern
	 */
	public synchronized void setPatternText(String pattern) {
		// Same effect as setPattern; both write the one pattern field.
		this.pattern = pattern;
		updateFormat();
	}

	/**
	 * 设置时区
	 * @param timeZone timeZone
	 */
	public synchronized void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
		updateFormat();
	}
}
