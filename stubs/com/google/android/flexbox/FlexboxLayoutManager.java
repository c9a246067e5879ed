// Stand-in for com.google.android.flexbox.FlexboxLayoutManager (flexbox-layout, an AAR): lays the
// items out one after another, here one per row.
package com.google.android.flexbox;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class FlexboxLayoutManager extends LinearLayoutManager {
    public FlexboxLayoutManager(Context context) {
        super(context);
    }
}
