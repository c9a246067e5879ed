package com.huawei.hms.scankit.p;

/** The camera's exposure compensation as ExposureController reads it: its range, current value and step. */
public final class c_2 {
  private final int max;
  private final int min;
  private final int current;
  private final float step;

  public c_2(int max, int min, int current, float step) {
    this.max = max;
    this.min = min;
    this.current = current;
    this.step = step;
  }
}
