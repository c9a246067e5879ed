package com.huawei.hms.scankit.p;

import android.graphics.Rect;

/**
 * The scan camera's metering state as m_2 reads it: how many metering areas the camera takes and
 * the rect of its first one (null when it could not be read).
 */
public final class MeteringInfo {
  public final int maxAreas;

  public final Rect rect;

  public MeteringInfo(int maxAreas, Rect rect) {
    this.maxAreas = maxAreas;
    this.rect = rect;
  }

  /** One metering area to set: its rect and weight. */
  public static final class Area {
    public Rect rect;

    public int weight;
  }
}
