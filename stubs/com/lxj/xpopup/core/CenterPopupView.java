// Stand-in for xpopup's CenterPopupView: a popup shown in the middle of the window.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
