/*
 * Single insulin-dose log entry built from units, a boolean that picks one of two fixed
 * insulin-type strings, and an epoch time. Like FoodEntry, it derives a record number and a local
 * timestamp from LibreView's shared formatters. It then renders the same instant in a fixed zone
 * as the factory timestamp; getInsulin returns the units.
 */
package dev.bravaria.libreview.dto;

import com.google.gson.annotations.SerializedName;

import dev.bravaria.libreview.LibreView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class InsulinEntry
{
  private static short[] encodedChars = {2126, 2173, 2156, 2165, 2168, 2141, 2175, 2152, 2165, 2162, 2171, 8711, 8740, 8741, 8748, 8714, 8744, 8767, 8738, 8741, 8748, 8616, 8075, 8074, 8093};
  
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
  public InsulinEntryExtendedProperties extendedProperties = new InsulinEntryExtendedProperties();
  @SerializedName("insulinType")
  private final String insulinType;
  @SerializedName("recordNumber")
  private final long recordNumber;
  @SerializedName("timestamp")
  private final String timestamp;
  @SerializedName("units")
  private final double units;
  
  public InsulinEntry(double units, boolean firstInsulinType, long timeMillis)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(timeMillis);
    this.units = units;
    // true picks slice 0 to 11 and false picks slice 11 to 21, each decoded with its own key.
    this.insulinType = firstInsulinType ? decryptString(0, 11, 2076) : decryptString(11, 21, 8779);
    // Same record-number scheme as FoodEntry, but with this class's own one-character prefix;
    // parseLong throws if the concatenation is not a valid long.
    this.recordNumber = Long.parseLong(decryptString(21, 22, 8604) + LibreView.recordNumberFormat.format(calendar.getTime()));
    this.timestamp = LibreView.dateFormat.format(calendar.getTime());
    calendar.setTimeZone(TimeZone.getTimeZone(decryptString(22, 25, 8158)));
    // Cloned so the shared formatter's zone stays unchanged while this copy renders the same
    // instant in the fixed zone.
    DateFormat factoryFormat = (DateFormat) LibreView.dateFormat.clone();
    factoryFormat.setTimeZone(calendar.getTimeZone());
    this.extendedProperties.factoryTimestamp = factoryFormat.format(calendar.getTime());
  }
  
  public double getInsulin()
  {
    return this.units;
  }
}
