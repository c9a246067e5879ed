/*
 * Callback pair through which a measurement request reports either a failure message or a
 * MeasurementsResponse.
 */
package dev.bravaria.libreview;

import dev.bravaria.libreview.dto.MeasurementsResponse;

public abstract interface MeasurementsLibreViewListener
{
  public abstract void onMeasurementsFailure(String error);
  
  public abstract void onMeasurementsSuccess(MeasurementsResponse response);
}
