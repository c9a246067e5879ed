/*
 * Generic log entry that DeviceData attaches when built with a device identifier. Its type and
 * extended properties are fixed values. The constructor stamps the current time, then derives the
 * record number and factory timestamp from a moment fifteen minutes earlier.
 */
package dev.bravaria.libreview.dto;

import com.google.gson.annotations.SerializedName;

import dev.bravaria.libreview.LibreView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class GenericEntry
{
  private static short[] encodedChars = {4332, 4320, 4322, 4257, 4334, 4333, 4333, 4320, 4347, 4347, 4331, 4326, 4334, 4333, 4330, 4347, 4330, 4348, 4332, 4334, 4349, 4330, 4257, 4326, 4321, 4329, 4320, 4349, 4322, 4334, 4347, 4326, 4332, 4348, 4257, 4348, 4330, 4321, 4348, 4320, 4349, 4348, 4347, 4334, 4349, 4347, 7734, 7734, 7730, 7737, 7730, 6130, 6131, 6116};
  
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
  private final GenericEntryExtendedProperties extendedProperties = new GenericEntryExtendedProperties();
  @SerializedName("recordNumber")
  private final Long recordNumber;
  @SerializedName("timestamp")
  private final String timestamp;
  @SerializedName("type")
  private final String type = decryptString(0, 46, 4239);
  
  public GenericEntry()
  {
    Calendar calendar = Calendar.getInstance();
    this.timestamp = LibreView.dateFormat.format(calendar.getTime());
    // 12 is Calendar.MINUTE, and the shift happens after timestamp is taken. At 10:30, for
    // example, timestamp shows 10:30 while the record number and factory timestamp use 10:15.
    calendar.add(12, -15);
    // A five-character prefix from the table followed by the formatted shifted time, parsed and
    // then boxed; parseLong throws if the concatenation is not a valid long.
    this.recordNumber = Long.valueOf(Long.parseLong(decryptString(46, 51, 7680) + LibreView.recordNumberFormat.format(calendar.getTime())));
    calendar.setTimeZone(TimeZone.getTimeZone(decryptString(51, 54, 6055)));
    // Cloned so the shared LibreView.dateFormat keeps its own zone while this copy renders the
    // shifted instant in the fixed zone.
    DateFormat factoryFormat = (DateFormat) LibreView.dateFormat.clone();
    factoryFormat.setTimeZone(calendar.getTimeZone());
    this.extendedProperties.factoryTimestamp = factoryFormat.format(calendar.getTime());
  }
}
