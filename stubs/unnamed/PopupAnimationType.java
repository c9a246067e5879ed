// Stand-in for xpopup's PopupAnimation enum under the app's name: how a popup comes in.
package unnamed;

public enum PopupAnimationType {
    PERMISSION_EXPLAIN,
    l
}
