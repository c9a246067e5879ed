package com.huawei.hms.scankit.p;

import android.graphics.Point;

/**
 * The scan camera's settings (j_2 applies them): the wanted preview size, the capture mode (0
 * also takes pictures), whether to hint recording, and the flash mode.
 */
public final class CameraConfig {
  private final Point a;
  private final int c;
  private final boolean e;
  private final String f;

  public CameraConfig(Point size, int mode, boolean recordingHint, String flashMode) {
    this.a = size;
    this.c = mode;
    this.e = recordingHint;
    this.f = flashMode;
  }

  public final Point a() {
    return this.a;
  }

  public final int c() {
    return this.c;
  }

  public final boolean e() {
    return this.e;
  }

  public final String f() {
    return this.f;
  }
}
