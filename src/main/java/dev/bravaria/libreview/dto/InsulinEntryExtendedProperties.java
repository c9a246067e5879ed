/*
 * Holds only the factory timestamp, which InsulinEntry assigns in its constructor.
 */
package dev.bravaria.libreview.dto;

import com.google.gson.annotations.SerializedName;

public class InsulinEntryExtendedProperties
{
  @SerializedName("factoryTimestamp")
  public String factoryTimestamp;
}
