// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager: its item layout params,
// whose full-span flag makes an item take a whole row; its span count (V2) and the last wholly
// shown item of each span (G2), the items taking the spans in turn.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
    }

    /** getSpanCount under its obfuscated name. */
    public int V2() {
        return spanCount;
    }

    /** findLastCompletelyVisibleItemPositions under its obfuscated name. */
    public int[] G2(int[] into) {
        if (into == null) into = new int[spanCount];
        java.util.Arrays.fill(into, RecyclerView.NO_POSITION);
        for (int i = 0; i < getChildCount(); i++) {
            int position = getPosition(getChildAt(i));
            if (position != RecyclerView.NO_POSITION && completelyVisible(getChildAt(i))) into[position % spanCount] = position;
        }
        return into;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        private boolean fullSpan;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public boolean isFullSpan() {
            return fullSpan;
        }

        public void setFullSpan(boolean fullSpan) {
            this.fullSpan = fullSpan;
        }
    }
}
