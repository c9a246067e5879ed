// Stand-in for xpopup's OnSelectListener: the entry of a list popup that was tapped.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
