// Stand-in for xpopup's PartShadowPopupView: a popup that drops down from the top of the window
// layer (below the view the builder's atView names), the rest of the layer shaded.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected int popupGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }
}
