/*
 * Holds a tint color list and a blend mode, each with a flag that records whether it has been set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

@AccessScope(AccessScope.Mode.LIBRARY_GROUP)
public class TintInfo {

  public ColorStateList tintList;
  public PorterDuff.Mode tintMode;
  public boolean hasTintMode;
  public boolean hasTintList;

  /**
   * Resets both values and both flags, leaving the same state as a newly constructed instance.
   */
  public void clear() {
    tintList = null;
    hasTintList = false;

    tintMode = null;
    hasTintMode = false;
  }
}
