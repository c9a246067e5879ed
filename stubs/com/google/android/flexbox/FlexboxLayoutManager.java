// Stand-in for com.google.android.flexbox.FlexboxLayoutManager (flexbox-layout, an AAR): lays the
// items out one after another, here one per row.
package com.google.android.flexbox;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends LinearLayoutManager {
    public FlexboxLayoutManager(Context context) {
        super(context);
    }

    /** Items run left to right and wrap: the main axis is a row. */
    public int getFlexDirection() {
        return FlexDirection.ROW;
    }

    /** isMainAxisDirectionHorizontal under its obfuscated name. */
    public boolean l() {
        int direction = getFlexDirection();
        return direction == FlexDirection.ROW || direction == FlexDirection.ROW_REVERSE;
    }

    /** isLayoutRtl under its obfuscated name: this stand-in lays out left to right. */
    public boolean V2() {
        return false;
    }

    /** getPositionToFlexLineIndex under its obfuscated name: with one item per row, the position. */
    public int R2(int position) {
        return position < getChildCount() ? position : -1;
    }

    /** The lines laid out, one per item here. */
    public List<FlexLine> getFlexLines() {
        List<FlexLine> lines = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            int position = getPosition(getChildAt(i));
            lines.add(new FlexLine(position, position));
        }
        return lines;
    }

    public List<FlexLine> getFlexLinesInternal() {
        return getFlexLines();
    }
}
