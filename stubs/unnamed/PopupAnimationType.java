// Stand-in for xpopup's PopupAnimation enum under the name the code uses: the animations a popup
// can be shown with (only the one callers name).
package unnamed;

public enum PopupAnimationType {
    PERMISSION_EXPLAIN
}
