// Stand-in for xpopup's PopupAnimation enum under the name the code uses: the animations a popup
// can be shown with (only the ones callers name).
package unnamed;

public enum PopupAnimationType {
    PERMISSION_EXPLAIN,
    /** Slides in from the bottom (xpopup's TranslateFromBottom under its obfuscated name). */
    l,
    /** The animation an attached pop-up is shown with, under its obfuscated name. */
    d,
    FROM_TOP,
    FROM_BOTTOM,
    FROM_LEFT,
    FROM_RIGHT,
    FROM_LEFT_TOP,
    FROM_RIGHT_TOP,
    FROM_LEFT_BOTTOM,
    FROM_RIGHT_BOTTOM,
    FROM_CENTER
}
