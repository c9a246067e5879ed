/*
 * An AutoValue type for one seek-bar change, holding the SeekBar, the progress value and whether
 * the user caused it. AutoValue generates the concrete class with value-based equals and hashCode.
 * Instances are built through create.
 */
package unnamed;

import android.widget.SeekBar;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.errorprone.annotations.CheckReturnValue;

@AutoValue
public abstract class SeekBarChangeEvent extends SeekBarHolder {

  @NonNull
  @CheckReturnValue
  public static SeekBarChangeEvent create(@NonNull SeekBar view, int progress, boolean fromUser) {
    // Construction is routed through the generated subclass. The annotation processor has that
    // class check that the non-primitive view argument is not null.
    return new AutoValue_SeekBarChangeEvent(view, progress, fromUser);
  }

  public abstract int progress();

  public abstract boolean fromUser();
}
