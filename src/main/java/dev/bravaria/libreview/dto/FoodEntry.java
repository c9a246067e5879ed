/*
 * Single carbohydrate log entry built from a gram amount and an epoch time. The constructor
 * derives a numeric record number and a local timestamp from LibreView's shared formatters. It
 * then renders the same instant in a fixed time zone for the factory timestamp in
 * extendedProperties.
 */
package dev.bravaria.libreview.dto;

import com.google.gson.annotations.SerializedName;

import dev.bravaria.libreview.LibreView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class FoodEntry
{
  private static short[] encodedChars = {8036, 8031, 8026, 8031, 8030, 8006, 8031, 9856, 100, 101, 114};
  
  // Decodes a slice of encodedChars by XOR-ing each element with the key
  private static String decryptString(int start, int end, int key)
  {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++)
    {
      int encoded = encodedChars[(start + i)];
      chars[i] = ((char)(encoded ^ key));
    }
    return new String(chars);
  }
  @SerializedName("extendedProperties")
  public FoodEntryExtendedProperties extendedProperties = new FoodEntryExtendedProperties();
  @SerializedName("foodType")
  private final String foodType = decryptString(0, 7, 7985);
  @SerializedName("gramsCarbs")
  private final double gramsCarbs;
  @SerializedName("recordNumber")
  private final long recordNumber;
  @SerializedName("timestamp")
  private final String timestamp;
  
  public FoodEntry(double gramsCarbs, long timeMillis)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(timeMillis);
    this.gramsCarbs = gramsCarbs;
    // The record number is a one-character prefix from the table followed by the formatted time,
    // parsed as a long; Long.parseLong throws NumberFormatException if the result is not all
    // digits or exceeds Long.MAX_VALUE.
    this.recordNumber = Long.parseLong(decryptString(7, 8, 9906) + LibreView.recordNumberFormat.format(calendar.getTime()));
    this.timestamp = LibreView.dateFormat.format(calendar.getTime());
    // Changing the calendar's zone does not move the instant, so getTime below returns the same
    // Date. An unknown zone ID makes TimeZone fall back to GMT.
    calendar.setTimeZone(TimeZone.getTimeZone(decryptString(8, 11, 49)));
    // Cloned so that setting the zone leaves the shared LibreView.dateFormat unchanged for other
    // entries.
    DateFormat factoryFormat = (DateFormat) LibreView.dateFormat.clone();
    factoryFormat.setTimeZone(calendar.getTimeZone());
    this.extendedProperties.factoryTimestamp = factoryFormat.format(calendar.getTime());
  }
  
  public double getCarbs()
  {
    return this.gramsCarbs;
  }
}
