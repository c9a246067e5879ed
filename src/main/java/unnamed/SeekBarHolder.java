/*
 * Abstract holder whose subclasses must supply a non-null SeekBar.
 */
package unnamed;

import android.widget.SeekBar;
import androidx.annotation.NonNull;

public abstract class SeekBarHolder {

    @NonNull
    public abstract SeekBar getSeekBar();
}
