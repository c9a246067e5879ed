package unnamed;

import android.widget.SeekBar;

public abstract class SeekBarHolder {

    @NonNull3
    public abstract SeekBar getSeekBar();
}
