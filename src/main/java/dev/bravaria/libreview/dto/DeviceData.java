/*
 * Upload payload made of a device header and a measurement log. Every constructor creates a fresh
 * device descriptor and a new MeasurementLog, then fills the log list or lists that match its
 * arguments. The String constructor also sets the device identifier.
 */
package dev.bravaria.libreview.dto;

import com.google.gson.annotations.SerializedName;

public class DeviceData
{
  @SerializedName("header")
  public final DeviceDataHeader header = new DeviceDataHeader();
  @SerializedName("measurementLog")
  public final MeasurementLog measurementLog;
  
  public DeviceData(double carbs, long timeMillis)
  {
    this.header.device = new DeviceDataHeaderDevice();
    this.measurementLog = new MeasurementLog();
    this.measurementLog.foodEntries = new FoodEntry[] { new FoodEntry(carbs, timeMillis) };
  }
  
  /**
   * These overloads differ only by the middle parameter: a boolean selects this insulin form and
   * an int selects the glucose form below, so the caller's argument type decides which log list is
   * filled.
   */
  public DeviceData(double units, boolean firstInsulinType, long timeMillis)
  {
    this.header.device = new DeviceDataHeaderDevice();
    this.measurementLog = new MeasurementLog();
    this.measurementLog.insulinEntries = new InsulinEntry[] { new InsulinEntry(units, firstInsulinType, timeMillis) };
  }
  
  public DeviceData(double value, int trend, long timeMillis)
  {
    this.header.device = new DeviceDataHeaderDevice();
    this.measurementLog = new MeasurementLog();
    // The same reading goes into both the scheduled and the unscheduled lists, differing only in
    // the last GlucoseEntry argument (false, then true).
    this.measurementLog.scheduledContinuousGlucoseEntries = new GlucoseEntry[] { new GlucoseEntry(value, trend, timeMillis, false) };
    this.measurementLog.unscheduledContinuousGlucoseEntries = new GlucoseEntry[] { new GlucoseEntry(value, trend, timeMillis, true) };
  }
  
  public DeviceData(String uniqueIdentifier)
  {
    this.header.device = new DeviceDataHeaderDevice();
    // Only this constructor sets uniqueIdentifier; the other three leave it null.
    this.header.device.uniqueIdentifier = uniqueIdentifier;
    this.measurementLog = new MeasurementLog();
    this.measurementLog.genericEntries = new GenericEntry[] { new GenericEntry() };
  }
}
