/*
 * Menu extension declaring integer constants, including masks for the high and low 16 bits of an
 * int.
 */
package unnamed;

import android.view.Menu;

@Keep2(Keep2.KeepTarget.LIBRARY_GROUP)
public interface MenuFlags extends Menu {
   int COMBINED_FLAGS = 69647;
   int FOUR = 4;
   int HIGH_HALF_MASK = -65536;
   int LOW_HALF_MASK = 65535;
   int NONE = 0;
   int SIXTEEN = 16;

   @Override
   void setGroupDividerEnabled(boolean enabled);
}
