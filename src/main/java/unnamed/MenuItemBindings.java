/*
 * Static factories that turn an Android MenuItem into click Observable2 streams or into Consumer2
 * callbacks that set its checked, enabled, icon, title or visible state. Every factory first
 * checks its arguments with Guava's Preconditions.checkNotNull, using a message rebuilt by
 * decodeString, so a null argument fails with NullPointerException at the call rather than later.
 * The click factories differ in the type they emit and in whether the caller gives a filter
 * predicate. The consumers capture the item and apply each received value directly.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CheckReturnValue;

public final class MenuItemBindings {
    /**
     * Holds the check messages back to back, each range XORed with its own salt; decodeString
     * rebuilds one range per call and nothing is cached.
     */
    private static short[] encodedChars = {
            5101, 5068, 4995, 5066, 5069, 5072, 5079, 5058, 5069, 5056, 5062, 5072, 5005, 6719, 6711, 6716, 6695, 6683, 6694, 6711, 6719, 6770, 6767, 6767, 6770, 6716, 6695, 6718, 6718, 8325, 8333, 8326, 8349, 8353, 8348, 8333, 8325, 8392, 8405, 8405, 8392, 8326, 8349, 8324, 8324, 7213, 7204, 7211, 7201, 7209, 7200, 7201, 7269, 7288, 7288, 7269, 7211, 7216, 7209, 7209, 7704, 7696, 7707, 7680, 7740, 7681, 7696, 7704, 7765, 7752, 7752, 7765, 7707, 7680, 7705, 7705, 640, 648, 643, 664, 676, 665, 648, 640, 717, 720, 720, 717, 643, 664, 641, 641, 9602, 9610, 9601, 9626, 9638, 9627, 9610, 9602, 9679, 9682, 9682, 9679, 9601, 9626, 9603, 9603, 1980, 1973, 1978, 1968, 1976, 1969, 1968, 2036, 2025, 2025, 2036, 1978, 1953, 1976, 1976, 7108, 7116, 7111, 7132, 7136, 7133, 7116, 7108, 7049, 7060, 7060, 7049, 7111, 7132, 7109, 7109, 6286, 6278, 6285, 6294, 6314, 6295, 6278, 6286, 6339, 6366, 6366, 6339, 6285, 6294, 6287, 6287, 5980, 5972, 5983, 5956, 6008, 5957, 5972, 5980, 5905, 5900, 5900, 5905, 5983, 5956, 5981, 5981, 5024, 5032, 5027, 5048, 4996, 5049, 5032, 5024, 5101, 5104, 5104, 5101, 5027, 5048, 5025, 5025, 3875, 3883, 3872, 3899, 3847, 3898, 3883, 3875, 3950, 3955, 3955, 3950, 3872, 3899, 3874, 3874, 707, 715, 704, 731, 743, 730, 715, 707, 654, 659, 659, 654, 704, 731, 706, 706};

    /**
     * Returns end - offset characters starting at encodedChars[offset], each XORed with salt. end
     * below offset throws NegativeArraySizeException, and indexes past the array throw
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int offset, int end, int salt) {
        char[] decodedCharsString = new char[end - offset];
        for (int i = 0; i < end - offset; i++) {
            decodedCharsString[i] = (char) (encodedChars[offset + i] ^ salt);
        }
        return new String(decodedCharsString);
    }


    /**
     * Calling this always fails with AssertionError, so the class is used only through its static
     * methods.
     */
    public MenuItemBindings() {
        throw new AssertionError(decodeString(0, 13, 5027));
    }

    /**
     * Emits MenuItemProvider values through MenuItemProviderObservable, with the shared
     * AlwaysTrue.ALWAYS_TRUE predicate where clicksWith takes the caller's.
     */
    @NonNull
    @CheckReturnValue
    public static Observable2<MenuItemProvider> clicks(@NonNull MenuItem menuItem) {
        Preconditions.checkNotNull(menuItem, decodeString(13, 29, 6738));
        return new MenuItemProviderObservable(menuItem, AlwaysTrue.ALWAYS_TRUE);
    }

    /**
     * Same observable as clicks, but each click goes through the caller's predicate, which must be
     * non-null.
     */
    @NonNull
    @CheckReturnValue
    public static Observable2<MenuItemProvider> clicksWith(@NonNull MenuItem menuItem,
                                                           @NonNull Predicate<? super MenuItemProvider> predicate) {
        Preconditions.checkNotNull(menuItem, decodeString(29, 45, 8424));
        Preconditions.checkNotNull(predicate, decodeString(45, 60, 7237));
        return new MenuItemProviderObservable(menuItem, predicate);
    }

    /**
     * Each call returns a new Consumer2 holding the item; a null Boolean fails on unboxing in
     * setChecked.
     */
    @Deprecated
    @NonNull
    @CheckReturnValue
    public static Consumer2<? super Boolean> checked(@NonNull final MenuItem menuItem) {
        Preconditions.checkNotNull(menuItem, decodeString(60, 76, 7797));
        return new Consumer2<Boolean>() {
            @Override public void accept(Boolean checked) {
                menuItem.setChecked(checked);
            }
        };
    }

    /**
     * Emits plain Object values through MenuItemClickObservable. Here the predicate tests the
     * MenuItem itself, unlike clicksWith, whose predicate takes a MenuItemProvider.
     */
    @NonNull
    @CheckReturnValue
    public static Observable2<Object> clicksAny(@NonNull MenuItem menuItem) {
        Preconditions.checkNotNull(menuItem, decodeString(76, 92, 749));
        return new MenuItemClickObservable(menuItem, AlwaysTrue.ALWAYS_TRUE);
    }

    @NonNull
    @CheckReturnValue
    public static Observable2<Object> clicksAnyWith(@NonNull MenuItem menuItem,
                                                    @NonNull Predicate<? super MenuItem> predicate) {
        Preconditions.checkNotNull(menuItem, decodeString(92, 108, 9711));
        Preconditions.checkNotNull(predicate, decodeString(108, 123, 2004));
        return new MenuItemClickObservable(menuItem, predicate);
    }

    @Deprecated
    @NonNull
    @CheckReturnValue
    public static Consumer2<? super Boolean> enabled(@NonNull final MenuItem menuItem) {
        Preconditions.checkNotNull(menuItem, decodeString(123, 139, 7081));
        return new Consumer2<Boolean>() {
            @Override public void accept(Boolean enabled) {
                menuItem.setEnabled(enabled);
            }
        };
    }

    @Deprecated
    @NonNull
    @CheckReturnValue
    public static Consumer2<? super Drawable> icon(@NonNull final MenuItem menuItem) {
        Preconditions.checkNotNull(menuItem, decodeString(139, 155, 6371));
        return new Consumer2<Drawable>() {
            @Override public void accept(Drawable icon) {
                menuItem.setIcon(icon);
            }
        };
    }

    /**
     * Passes the resource id to setIcon(int); a null Integer throws NullPointerException at
     * intValue.
     */
    @Deprecated
    @NonNull
    @CheckReturnValue
    public static Consumer2<? super Integer> iconRes(@NonNull final MenuItem menuItem) {
        Preconditions.checkNotNull(menuItem, decodeString(155, 171, 5937));
        return new Consumer2<Integer>() {
            @Override public void accept(Integer iconRes) {
                menuItem.setIcon(iconRes.intValue());
            }
        };
    }

    @Deprecated
    @NonNull
    @CheckReturnValue
    public static Consumer2<? super CharSequence> title(@NonNull final MenuItem menuItem) {
        Preconditions.checkNotNull(menuItem, decodeString(171, 187, 5069));
        return new Consumer2<CharSequence>() {
            @Override public void accept(CharSequence title) {
                menuItem.setTitle(title);
            }
        };
    }

    /**
     * Same as iconRes but calls setTitle(int).
     */
    @Deprecated
    @NonNull
    @CheckReturnValue
    public static Consumer2<? super Integer> titleRes(@NonNull final MenuItem menuItem) {
        Preconditions.checkNotNull(menuItem, decodeString(187, 203, 3918));
        return new Consumer2<Integer>() {
            @Override public void accept(Integer titleRes) {
                menuItem.setTitle(titleRes.intValue());
            }
        };
    }

    @Deprecated
    @NonNull
    @CheckReturnValue
    public static Consumer2<? super Boolean> visible(@NonNull final MenuItem menuItem) {
        Preconditions.checkNotNull(menuItem, decodeString(203, 219, 686));
        return new Consumer2<Boolean>() {
            @Override public void accept(Boolean visible) {
                menuItem.setVisible(visible);
            }
        };
    }
}
