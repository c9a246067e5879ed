/*
 * Holds only the factory timestamp, which FoodEntry fills in its constructor.
 */
package dev.bravaria.libreview.dto;

import com.google.gson.annotations.SerializedName;

public class FoodEntryExtendedProperties
{
  @SerializedName("factoryTimestamp")
  public String factoryTimestamp;
}
