// Stand-in for androidx.recyclerview.widget.RecyclerView: binds one holder per item (no recycling)
// and lays the item views out as its layout manager says (linear or grid).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(observer);
            for (ViewHolder holder : holders) this.adapter.onViewRecycled(holder);
            holders.clear();
        }
        this.adapter = adapter;
        if (adapter != null) adapter.observers.add(observer);
        if (adapter != null) adapter.onAttachedToRecyclerView(this);
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) layoutManager.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** The adapter position of an item view of this list, or NO_POSITION. */
    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) return holder.position;
        }
        return NO_POSITION;
    }

    public void setHasFixedSize(boolean fixed) {
    }

    public void scrollToPosition(int position) {
    }

    public void smoothScrollToPosition(int position) {
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        if (adapter != null) for (ViewHolder holder : holders) adapter.onViewDetachedFromWindow(holder);
        removeAllViews();
        if (adapter != null) for (ViewHolder holder : holders) adapter.onViewRecycled(holder);
        holders.clear();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int viewType = adapter.getItemViewType(i);
            ViewHolder holder = adapter.onCreateViewHolder(this, viewType);
            holder.position = i;
            holder.itemViewType = viewType;
            holder.owner = this;
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            View item = holder.itemView;
            LayoutParams lp = item.getLayoutParams() instanceof LayoutParams ? (LayoutParams) item.getLayoutParams()
                    : item.getLayoutParams() instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) item.getLayoutParams())
                    : item.getLayoutParams() != null ? new LayoutParams(item.getLayoutParams())
                    : layoutManager != null ? layoutManager.generateDefaultLayoutParams()
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView(item, lp);
            adapter.onViewAttachedToWindow(holder);
        }
        requestLayout();
    }

    private int orientation() {
        return layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) layoutManager).getOrientation() : VERTICAL;
    }

    private int spans() {
        return layoutManager instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layoutManager).getSpanCount()) : 1;
    }

    private Rect offsets(View child) {
        Rect out = new Rect();
        for (ItemDecoration d : decorations) {
            Rect r = new Rect();
            d.getItemOffsets(r, child, this, new State());
            out.left += r.left;
            out.top += r.top;
            out.right += r.right;
            out.bottom += r.bottom;
        }
        return out;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int spans = spans();
        boolean horizontal = orientation() == HORIZONTAL && spans == 1;
        int used = 0;
        int cross = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            Rect o = offsets(child);
            int extraW = lp.leftMargin + lp.rightMargin + o.left + o.right + getPaddingLeft() + getPaddingRight();
            int extraH = lp.topMargin + lp.bottomMargin + o.top + o.bottom;
            if (horizontal) {
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), extraW, lp.width),
                        getChildMeasureSpec(heightSpec, extraH + getPaddingTop() + getPaddingBottom(), lp.height));
                used += child.getMeasuredWidth() + extraW - getPaddingLeft() - getPaddingRight();
                cross = Math.max(cross, child.getMeasuredHeight() + extraH);
            } else {
                int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / spans;
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), extraW - getPaddingLeft() - getPaddingRight(), lp.width),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), extraH, lp.height));
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + extraH);
                if (i % spans == spans - 1 || i == getChildCount() - 1) {
                    used += rowHeight;
                    rowHeight = 0;
                }
            }
        }
        int measuredW = horizontal ? used + getPaddingLeft() + getPaddingRight() : width;
        int measuredH = horizontal ? cross + getPaddingTop() + getPaddingBottom() : used + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(measuredW, widthSpec), resolveSize(measuredH, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = spans();
        boolean horizontal = orientation() == HORIZONTAL && spans == 1;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / spans;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            Rect o = offsets(child);
            if (horizontal) {
                int left = x + lp.leftMargin + o.left;
                int top = y + lp.topMargin + o.top;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                x = left + child.getMeasuredWidth() + lp.rightMargin + o.right;
            } else {
                int column = i % spans;
                int left = getPaddingLeft() + column * cellWidth + lp.leftMargin + o.left;
                int top = y + lp.topMargin + o.top;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + o.top + o.bottom);
                if (column == spans - 1 || i == getChildCount() - 1) {
                    y += rowHeight;
                    rowHeight = 0;
                }
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /** Binds with the payloads of a partial change; without its own handling a full bind. */
        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        /** Called when a list starts showing this adapter. */
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        /** Called when a holder's row leaves the list to be reused. */
        public void onViewRecycled(VH holder) {
        }

        /** Called when a holder's row is added to the list's views. */
        public void onViewAttachedToWindow(VH holder) {
        }

        /** Called when a holder's row is taken out of the list's views. */
        public void onViewDetachedFromWindow(VH holder) {
        }

        /** Asked when a row in a transient state is to be recycled; true lets it be reused. */
        public boolean onFailedToRecycleView(VH holder) {
            return false;
        }

        public abstract int getItemCount();

        /** getItemCount under its obfuscated name. */
        public int r() {
            return getItemCount();
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_POSITION;
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            notifyDataSetChanged();
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    /**
     * Adapter under its obfuscated name h, its members under theirs: r getItemCount, s getItemId,
     * t getItemViewType, K onCreateViewHolder, I onBindViewHolder, H/L attached to / detached from a
     * list, N/O a row attached to / detached from the window, P a row recycled, Q/T register /
     * unregister a data observer.
     */
    public abstract static class h<VH extends f0> extends Adapter<VH> {
        public abstract VH K(ViewGroup parent, int viewType);

        public abstract void I(VH holder, int position);

        @Override
        public abstract int r();

        public long s(int position) {
            return NO_POSITION;
        }

        public int t(int position) {
            return 0;
        }

        public void H(RecyclerView recyclerView) {
        }

        public void L(RecyclerView recyclerView) {
        }

        public void N(VH holder) {
        }

        public void O(VH holder) {
        }

        public void P(VH holder) {
        }

        public void Q(j_2 observer) {
            observers.add(observer);
        }

        public void T(j_2 observer) {
            observers.remove(observer);
        }

        @Override
        public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return K(parent, viewType);
        }

        @Override
        public final void onBindViewHolder(VH holder, int position) {
            I(holder, position);
        }

        @Override
        public final int getItemCount() {
            return r();
        }

        @Override
        public final long getItemId(int position) {
            return s(position);
        }

        @Override
        public final int getItemViewType(int position) {
            return t(position);
        }

        @Override
        public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
            H(recyclerView);
        }

        @Override
        public final void onViewAttachedToWindow(VH holder) {
            N(holder);
        }

        @Override
        public final void onViewDetachedFromWindow(VH holder) {
            O(holder);
        }

        @Override
        public final void onViewRecycled(VH holder) {
            P(holder);
        }
    }

    /** ViewHolder under its obfuscated name f0. */
    public abstract static class f0 extends ViewHolder {
        public f0(View itemView) {
            super(itemView);
        }
    }

    /** AdapterDataObserver under its obfuscated name j_2. */
    public abstract static class j_2 extends AdapterDataObserver {
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        public final int getAbsoluteAdapterPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return recyclerView == null ? null : recyclerView.getChildAt(index);
        }

        public int getHeight() {
            return recyclerView == null ? 0 : recyclerView.getHeight();
        }

        public int getPosition(View view) {
            return recyclerView == null ? NO_POSITION : recyclerView.getChildAdapterPosition(view);
        }

        /** getPosition under its obfuscated name. */
        public int u0(View view) {
            return getPosition(view);
        }

        /** Whether the child lies wholly inside the list's bounds. */
        boolean completelyVisible(View child) {
            return child.getLeft() >= 0 && child.getTop() >= 0 && child.getRight() <= recyclerView.getWidth()
                    && child.getBottom() <= recyclerView.getHeight();
        }

        /** Layout params for item views that bring none. */
        public LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public static class State {
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }

        /** Draws under the items; nothing by default. */
        public void onDraw(Canvas canvas, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
