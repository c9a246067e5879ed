/*
 * Lets layouts bind android:onChronometerTick by calling Chronometer.setOnChronometerTickListener;
 * the annotation alone does this.
 */
package unnamed;

import android.widget.Chronometer;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

@Keep2(Keep2.KeepTarget.LIBRARY)
@BindingMethods(@BindingMethod(attribute = "android:onChronometerTick",
          method = "setOnChronometerTickListener",
          type = Chronometer.class))
public class ChronometerBindingAdapter {

}
