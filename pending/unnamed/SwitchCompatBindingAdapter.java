package unnamed;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The thumb and track attributes map straight to setters. Only the text appearance needs the
 * static adapter below.
 */
@kq7(kq7.a.a)
@s00({@r00(attribute = "android:thumb", method = "setThumbDrawable", type = SwitchCompat.class),
        @r00(attribute = "android:track", method = "setTrackDrawable", type = SwitchCompat.class)})
public class SwitchCompatBindingAdapter {
    @k00({"android:switchTextAppearance"})
    public static void setSwitchTextAppearance(SwitchCompat view, int switchTextAppearance) {
        view.k(null, switchTextAppearance);
    }

}
