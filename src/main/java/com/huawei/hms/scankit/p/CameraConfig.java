package com.huawei.hms.scankit.p;

import android.graphics.Point;

/**
 * The scan camera's settings (j_2 applies them): the wanted preview size, the capture mode (0
 * also takes pictures), whether to hint recording, and the flash mode.
 */
public final class CameraConfig {
  private final Point size;
  private final int mode;
  private final boolean recordingHint;
  private final String flashMode;

  public CameraConfig(Point size, int mode, boolean recordingHint, String flashMode) {
    this.size = size;
    this.mode = mode;
    this.recordingHint = recordingHint;
    this.flashMode = flashMode;
  }

  public final Point getSize() {
    return this.size;
  }

  public final int getMode() {
    return this.mode;
  }

  public final boolean isRecordingHint() {
    return this.recordingHint;
  }

  public final String getFlashMode() {
    return this.flashMode;
  }
}
