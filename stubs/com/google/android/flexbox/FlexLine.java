// Stand-in for com.google.android.flexbox.FlexLine (flexbox-layout, an AAR): one line of a flexbox
// layout, with the positions of its first (o) and last (p) item under their obfuscated names.
package com.google.android.flexbox;

public class FlexLine {
    public int o;
    public int p;

    public FlexLine(int firstIndex, int lastIndex) {
        this.o = firstIndex;
        this.p = lastIndex;
    }
}
