// Stand-in for xpopup's PopupPosition: the side of its anchor an attached pop-up opens on.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
