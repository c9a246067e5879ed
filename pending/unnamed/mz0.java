package unnamed;

import android.widget.Chronometer;

/**
 * Holds only annotations, which map android:onChronometerTick to
 * Chronometer.setOnChronometerTickListener.
 */
@kq7(kq7.a.a)
@s00(@r00(attribute = "android:onChronometerTick",
          method = "setOnChronometerTickListener",
          type = Chronometer.class))
public class mz0 {

}
