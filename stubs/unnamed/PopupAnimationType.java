// Stand-in for xpopup's PopupAnimation enum under the name the code uses: the animations a popup
// can be shown with (only the ones callers name).
package unnamed;

public enum PopupAnimationType {
    PERMISSION_EXPLAIN,
    /** Slides in from the bottom (xpopup's TranslateFromBottom under its obfuscated name). */
    l,
    /** The animation an attached pop-up is shown with, under its obfuscated name. */
    d
}
