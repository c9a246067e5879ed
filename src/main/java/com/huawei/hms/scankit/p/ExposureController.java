package com.huawei.hms.scankit.p;

import android.hardware.Camera;

public final class ExposureController {
  private Camera a;

  /**
   * Reads max, min, current and step. Each one comes from its own getParameters call.
   */
  public final synchronized c_2 a() {
    return new c_2(this.a
        .getParameters().getMaxExposureCompensation(), this.a
        .getParameters().getMinExposureCompensation(), this.a
        .getParameters().getExposureCompensation(), this.a
        .getParameters().getExposureCompensationStep());
  }

  /**
   * The call is ignored while no camera is set. A RuntimeException while applying the value is
   * dropped, so the caller gets no signal when it fails.
   */
  public final synchronized void a(int compensation) {
    if (this.a == null)
      return; 
    try {
      Camera.Parameters parameters = this.a.getParameters();
      parameters.setExposureCompensation(compensation);
      this.a.setParameters(parameters);
      return;
    } catch (RuntimeException runtimeException) {
      return;
    } 
  }

  public final synchronized void a(Camera camera) {
    this.a = camera;
  }
}
