// Stand-in for xpopup's AttachPopupView: a popup shown next to a point or view (the builder's atPoint).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected int popupGravity() {
        return Gravity.TOP | Gravity.START;
    }
}
