// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager: only its item layout params,
// whose full-span flag makes an item take a whole row.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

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
