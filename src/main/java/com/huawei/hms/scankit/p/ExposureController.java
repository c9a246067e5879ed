/*
 * Reads and sets exposure compensation on whichever Camera was last passed to setCamera, with
 * every method synchronized on the instance.
 */
package com.huawei.hms.scankit.p;

import android.hardware.Camera;

public final class ExposureController {
  private Camera camera;

  /**
   * Passes max, min, current and step, in that order, to a c_2, each read from a fresh
   * getParameters() call.
   */
  public final synchronized c_2 getExposureCompensation() {
    return new c_2(this.camera
        .getParameters().getMaxExposureCompensation(), this.camera
        .getParameters().getMinExposureCompensation(), this.camera
        .getParameters().getExposureCompensation(), this.camera
        .getParameters().getExposureCompensationStep());
  }

  public final synchronized void setExposureCompensation(int compensation) {
    if (this.camera == null)
      return; 
    // A RuntimeException from the camera, such as a value that setParameters rejects, is swallowed
    // and the call has no effect.
    try {
      Camera.Parameters parameters = this.camera.getParameters();
      parameters.setExposureCompensation(compensation);
      this.camera.setParameters(parameters);
      return;
    } catch (RuntimeException runtimeException) {
      return;
    } 
  }

  public final synchronized void setCamera(Camera camera) {
    this.camera = camera;
  }
}
