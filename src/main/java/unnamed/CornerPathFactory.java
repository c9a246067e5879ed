/*
 * Factory interface producing a FlaggedRange from a position, angle and sweep angle.
 */
package unnamed;

import android.os.Build;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public interface CornerPathFactory {
  FlaggedRange create(float x, float y, float angle, float sweepAngle);
}
