/*
 * Gson wrapper that puts the device descriptor under the header's device key.
 */
package dev.bravaria.libreview.dto;

import com.google.gson.annotations.SerializedName;

public class DeviceDataHeader
{
  @SerializedName("device")
  public DeviceDataHeaderDevice device;
}
