package dev.bravaria.libreview.dto;

import com.google.gson.annotations.SerializedName;

import dev.bravaria.libreview.LibreView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * One continuous glucose reading for the LibreView measurement log, stamped from the given instant
 * like FoodEntry and InsulinEntry. The scheduled entry carries the trend arrow; the unscheduled one
 * is marked actionable.
 */
public class GlucoseEntry
{
  /**
   * LibreView's trend arrow names; the app's trend runs from -2 (falling quickly) to 2 (rising
   * quickly).
   */
  public enum Direction
  {
    NotComputable, FallingQuickly, Falling, Stable, Rising, RisingQuickly;

    public static Direction fromTrend(int trend)
    {
      if (trend < -2 || trend > 2) {
        return NotComputable;
      }
      return values()[trend + 3];
    }
  }

  @SerializedName("extendedProperties")
  public GlucoseEntryExtendedProperties extendedProperties = new GlucoseEntryExtendedProperties();
  @SerializedName("recordNumber")
  private final long recordNumber;
  @SerializedName("timestamp")
  private final String timestamp;
  @SerializedName("valueInMgPerDl")
  private final double valueInMgPerDl;

  public GlucoseEntry(double value, int trend, long timeMillis, boolean unscheduled)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(timeMillis);
    this.valueInMgPerDl = value;
    this.recordNumber = Long.parseLong((unscheduled ? "2" : "1") + LibreView.recordNumberFormat.format(calendar.getTime()));
    this.timestamp = LibreView.dateFormat.format(calendar.getTime());
    DateFormat utcFormat = (DateFormat) LibreView.dateFormat.clone();
    utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    this.extendedProperties.factoryTimestamp = utcFormat.format(calendar.getTime());
    if (unscheduled) {
      this.extendedProperties.isActionable = Boolean.TRUE;
    } else {
      this.extendedProperties.trendArrow = Direction.fromTrend(trend);
    }
  }

  public double getValue()
  {
    return this.valueInMgPerDl;
  }
}
