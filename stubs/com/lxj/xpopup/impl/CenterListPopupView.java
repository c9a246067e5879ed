// Stand-in for xpopup's CenterListPopupView: a title and one row per entry; a tap on a row reports
// it to the listener and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    public CenterListPopupView(Context context, CharSequence title, String[] data, OnSelectListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        list.addView(titleView);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(data[i]);
            row.setPadding(24, 24, 24, 24);
            row.setOnClickListener(v -> {
                if (listener != null) listener.onSelect(position, data[position]);
                dismiss();
            });
            list.addView(row);
        }
        contentContainer.addView(list);
    }
}
