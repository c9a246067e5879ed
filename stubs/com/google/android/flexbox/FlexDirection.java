// Stand-in for com.google.android.flexbox.FlexDirection (flexbox-layout, an AAR): the four
// directions of the main axis.
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
    int ROW_REVERSE = 1;
    int COLUMN = 2;
    int COLUMN_REVERSE = 3;
}
