/*
 * Configures a Camera from a CameraConfig in one pass. a(Camera, CameraConfig) picks the supported
 * preview size nearest the configured size and keeps it in b, and does the same for the picture
 * size (kept in c) only when the config mode is 0. It then sets flash mode, the first supported
 * focus mode from a fixed preference list, zoom 1 and the recording hint. All of these are applied
 * with a single setParameters call.
 */
package com.huawei.hms.scankit.p;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

public final class j_2 {
  private static short[] $ = {6726, 6730, 6731, 6737, 6732, 6731, 6736, 6730, 6736, 6742, 6664, 6741, 6732, 6726, 6737, 6736, 6743, 6720, 1698, 1710, 1711, 1717, 1704, 1711, 1716, 1710, 1716, 1714, 1772, 1719, 1704, 1701, 1700, 1710, 2137, 2125, 2124, 2135, 1878, 1856, 1873, 1891, 1866, 1862, 1872, 1878, 1896, 1866, 1857, 1856, 1823, 1797, 3559, 3552, 3559, 3578, 3533, 3567, 3555, 3563, 3580, 3567, 3550, 3567, 3580, 3567, 3555, 3563, 3578, 3563, 3580, 3581, 3502, 3582, 3580, 3563, 3576, 3559, 3563, 3577, 3533, 3567, 3555, 3563, 3580, 3567, 3549, 3559, 3572, 3563, 3508, 3502, 6627, 6628, 6627, 6654, 6601, 6635, 6631, 6639, 6648, 6635, 6618, 6635, 6648, 6635, 6631, 6639, 6654, 6639, 6648, 6649, 6570, 6650, 6627, 6633, 6654, 6655, 6648, 6639, 6601, 6635, 6631, 6639, 6648, 6635, 6617, 6627, 6640, 6639, 6576, 6570, 157, 148, 148, 9241, 9218, 9247, 9230, 9221, 9281, 9286, 9281, 9308, 9323, 9289, 9285, 9293, 9306, 9289, 9336, 9289, 9306, 9289, 9285, 9293, 9308, 9293, 9306, 9307, 9224, 9304, 9289, 9306, 9289, 9285, 9224, 9281, 9307, 9224, 9281, 9286, 9310, 9289, 9284, 9281, 9292};

  private CameraConfig a;

  /**
   * Chosen preview size; readable by callers after a(Camera, CameraConfig) returns.
   */
  public Point b;

  private Point c;

  // Decodes an entry of the string table.
  private static String $(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char)($[start + index] ^ key);
    }
    return new String(chars);
  }

  /**
   * A null or empty size list yields (0, 0).
   */
  private static Point a(Camera.Parameters parameters, Point targetSize, boolean forPicture) {
    List<Camera.Size> sizes = !forPicture ? parameters.getSupportedPreviewSizes() : parameters.getSupportedPictureSizes();
    if (sizes != null && !sizes.isEmpty())
      return a(sizes, targetSize);
    return new Point(0, 0);
  }

  // Picks the exact size if offered, otherwise the large enough size closest in aspect ratio.
  private static Point a(List<Camera.Size> sizes, Point targetSize) {
    int targetWidth = targetSize.x;
    int targetHeight = targetSize.y;
    // Target aspect ratio, width over height; for example 1920 by 1080 gives about 1.778.
    double targetRatio = (double) targetWidth / targetHeight;
    double bestDifference = Double.MAX_VALUE;
    int bestWidth = 0;
    int bestHeight = 0;
    for (Camera.Size size : sizes) {
      int width = size.width;
      int height = size.height;
      // An exact match returns at once, even if it is below the minimum area.
      if (width == targetSize.x && height == targetSize.y)
        return new Point(width, height);
      // Sizes under 153600 pixels are skipped; 480 by 320 just passes, while 400 by 300 (120000)
      // does not.
      if (width * height < 153600.0D)
        continue;
      double difference = (double) width / height - targetRatio;
      // Strict less-than keeps the first of equally close sizes. Example: for 1920 by 1080, a 1280
      // by 720 size (difference 0) beats 1600 by 1200 (difference about 0.444).
      if (Math.abs(difference) < bestDifference) {
        bestHeight = height;
        bestWidth = width;
        bestDifference = Math.abs(difference);
      }
    }
    // If no size met the area limit, the result stays (0, 0).
    return new Point(bestWidth, bestHeight);
  }

  private static void a(Camera.Parameters parameters) {
    // Three focus modes are tried in this order; the first one the camera supports is set, and if
    // none is supported the focus mode is left unchanged.
    String[] preferredModes = new String[3];
    preferredModes[0] = $(0, 18, 6693);
    preferredModes[1] = $(18, 34, 1729);
    preferredModes[2] = $(34, 38, 2104);
    List<String> supportedModes = parameters.getSupportedFocusModes();
    if (supportedModes == null)
      return;
    String focusMode = null;
    for (int i = 0; i < 3; i++) {
      String candidate = preferredModes[i];
      if (supportedModes.contains(candidate)) {
        focusMode = candidate;
        break;
      }
    }
    if (focusMode != null) {
      StringBuilder logBuilder = new StringBuilder($(38, 52, 1829));
      logBuilder.append(focusMode);
      parameters.setFocusMode(focusMode);
    }
  }

  public final void a(Camera camera, CameraConfig config) {
    // Both arguments are required; either one null throws IllegalArgumentException.
    if (camera == null || config == null)
      throw new IllegalArgumentException($(140, 177, 9256));
    Camera.Parameters parameters = camera.getParameters();
    this.a = config;
    this.b = a(parameters, config.getSize(), false);
    StringBuilder logBuilder = new StringBuilder($(52, 92, 3470));
    logBuilder.append(this.b.toString());
    // The picture size is only worked out when config.getMode() is 0. The same condition guards
    // setPictureSize below, so c is only read when it was set here.
    if (config.getMode() == 0) {
      this.c = a(parameters, config.getSize(), true);
      logBuilder = new StringBuilder($(92, 132, 6538));
      logBuilder.append(this.c.toString());
    } 
    Point previewSize = this.b;
    Point pictureSize = this.c;
    if (this.a == null)
      return;
    // Parameters are fetched again here, so the sizes chosen above are applied to a fresh copy.
    parameters = camera.getParameters();
    parameters.setPreviewSize(previewSize.x, previewSize.y);
    if (this.a.getMode() == 0)
      parameters.setPictureSize(pictureSize.x, pictureSize.y); 
    if (this.a != null) {
      String flashMode = this.a.getFlashMode();
      String fallbackFlashMode = $(132, 135, 242);
      // The config's flash mode is kept only if it equals one of two fixed values; any other value
      // falls back to the first of them.
      parameters.setFlashMode(!flashMode.equals(fallbackFlashMode) && !flashMode.equals($(135, 140, 9325)) ? fallbackFlashMode : flashMode);
    } 
    a(parameters);
    if (parameters.isZoomSupported())
      parameters.setZoom(1); 
    if (this.a.isRecordingHint())
      parameters.setRecordingHint(true); 
    // Every change takes effect together here; a RuntimeException from setParameters is not caught
    // in this method.
    camera.setParameters(parameters);
  }
}
