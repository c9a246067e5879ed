/*
 * Reads and writes metering areas on a Camera set through a(Camera), with each method synchronized
 * on the instance. a() returns the maximum metering area count and the first area's rect as a
 * MeteringInfo, falling back to defaults when the camera throws. a(List) converts each
 * MeteringInfo.Area into a Camera.Area and applies the whole list with one setParameters call,
 * ignoring any RuntimeException that setParameters throws.
 */
package com.huawei.hms.scankit.p;

import android.graphics.Rect;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

public final class m_2 {
  private static short[] $ = {1443, 1409, 1421, 1413, 1426, 1409, 1453, 1413, 1428, 1413, 1426, 1417, 1422, 1415, 1453, 1409, 1422, 1409, 1415, 1413, 1426, 1498, 1498, 1415, 1413, 1428, 1443, 1409, 1421, 1413, 1426, 1409, 1453, 1413, 1428, 1413, 1426, 1417, 1422, 1415, 1444, 1409, 1428, 1409, 1472, 1414, 1409, 1417, 1420, 1413, 1412, 1498, 1472, 4633, 4667, 4663, 4671, 4648, 4667, 4631, 4671, 4654, 4671, 4648, 4659, 4660, 4669, 4631, 4667, 4660, 4667, 4669, 4671, 4648, 4704, 4704, 4649, 4671, 4654, 4633, 4667, 4663, 4671, 4648, 4667, 4631, 4671, 4654, 4671, 4648, 4659, 4660, 4669, 4635, 4648, 4671, 4667, 4730, 4668, 4667, 4659, 4662, 4671, 4670, 4704, 4730};

  private Camera a;

  // Decodes an entry of the string table.
  private static String $(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char)($[start + index] ^ key);
    }
    return new String(chars);
  }

  public final MeteringInfo a() {
    MeteringInfo meteringInfo;
    synchronized (this) {
      int maxAreas = 0;
      Rect rect;
      // If the first call throws, for example with no camera set, maxAreas stays 0. If only the
      // area lookup throws, such as on a null or empty area list, the count is kept and rect is
      // null.
      try {
        maxAreas = this.a.getParameters().getMaxNumMeteringAreas();
        rect = this.a.getParameters().getMeteringAreas().get(0).rect;
      } catch (RuntimeException runtimeException) {
        new StringBuilder($(0, 53, 1504)).append(runtimeException.getMessage());
        rect = null;
      } 
      meteringInfo = new MeteringInfo(maxAreas, rect);
    } 
    return meteringInfo;
  }

  public final void a(Camera camera) {
    synchronized (this) {
      this.a = camera;
    } 
  }

  /**
   * Does nothing while no camera is set. Each entry's rect becomes the area rect and its weight
   * the weight. An empty list is passed on as an empty area list.
   */
  public final void a(List<MeteringInfo.Area> areas) {
    synchronized (this) {
      Camera camera = this.a;
      if (camera == null)
        return; 
      // The areas are set on a fresh copy of the parameters, so other camera settings are carried
      // over unchanged.
      Camera.Parameters parameters = camera.getParameters();
      List<Camera.Area> cameraAreas = new ArrayList<>();
      for (int i = 0; i < areas.size(); i++) {
        cameraAreas.add(new Camera.Area(areas.get(i).rect, areas.get(i).weight));
      }
      parameters.setMeteringAreas(cameraAreas);
      // A RuntimeException for values the camera rejects is swallowed, which leaves the camera's
      // earlier settings in place.
      try {
        this.a.setParameters(parameters);
        return;
      } catch (RuntimeException runtimeException) {
        new StringBuilder($(53, 106, 4698)).append(runtimeException.getMessage());
        return;
      } 
    } 
  }
}
