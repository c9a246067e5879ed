/*
 * Shows a menu as a popup list and provides static helpers to unwrap a header-wrapped adapter,
 * size the popup to its widest item, and test whether any visible item has an icon. onItemClick
 * connects the list back to the menu: it unwraps the list's adapter and passes the clicked item to
 * that adapter's field a, with a flag chosen by isOverflowAllowed. Subclasses supply the anchor,
 * offsets, gravity, modality and menu through the abstract setters. bounds is plain state kept
 * through getBounds and setBounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MenuPopup implements ShowableMenu, androidx.appcompat.view.menu.j_2, AdapterView.OnItemClickListener {

   private static short[] charTable = new short[]{2784, 2760, 2755, 2776, 2813, 2754, 2781, 2776, 2781, 2782, 2701, 2752, 2764, 2755, 2764, 2762, 2760, 2701, 2777, 2757, 2760, 2756, 2783, 2701, 2754, 2778, 2755, 2701, 2779, 2756, 2760, 2778, 2782};

   /**
    * Builds a string of end - start characters by XOR-ing each charTable entry from start up to
    * end with key; only h uses it, for its exception message.
    */
   private static String decodeString(int start, int end, int key) {
      char[] buffer = new char[end - start];
      for (int i = 0; i < end - start; i++) {
         buffer[i] = (char) (charTable[start + i] ^ key);
      }
      return new String(buffer);
   }

   public Rect bounds;

    /**
     * A HeaderViewListAdapter is replaced by the adapter it wraps before the cast; any other
     * adapter is cast directly, so an adapter of a different type throws ClassCastException here.
     */
    public static androidx.appcompat.view.menu.d_2 unwrapMenuAdapter(ListAdapter adapter) {
        return adapter instanceof HeaderViewListAdapter ? (androidx.appcompat.view.menu.d_2) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (androidx.appcompat.view.menu.d_2) adapter;
    }

    public static int measureMaxItemWidth(ListAdapter adapter, ViewGroup root, Context context, int maxWidth) {
        ViewGroup parent = root;
        // Both specs have size 0 and mode 0, which is UNSPECIFIED, so each item reports the width
        // it wants with no limit.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = adapter.getCount();
        int maxContentWidth = 0;
        int currentViewType = 0;
        View itemView = null;
        for (int i = 0; i < count; i++) {
            int viewType = adapter.getItemViewType(i);
            // A recycled view may only be reused for items of the same view type, so the cached
            // view is dropped when the type changes and getView creates a new one.
            if (viewType != currentViewType) {
                currentViewType = viewType;
                itemView = null;
            }
            // getView needs a parent, so when root is null one FrameLayout is created on first use
            // and reused for the remaining items.
            if (parent == null) {
                parent = new FrameLayout(context);
            }
            itemView = adapter.getView(i, itemView, parent);
            itemView.measure(widthSpec, heightSpec);
            int width = itemView.getMeasuredWidth();
            // Returns at the first item that reaches the cap: with maxWidth 250 and widths 120
            // then 300, the result is 250 and later items are never measured. An empty adapter
            // gives 0.
            if (width >= maxWidth) {
                return maxWidth;
            }
            if (width > maxContentWidth) {
                maxContentWidth = width;
            }
        }
        return maxContentWidth;
    }

    /**
     * Stops at the first item that is both visible and has an icon; hidden items with icons do not
     * count, and an empty menu gives false.
     */
    public static boolean hasVisibleIcons(androidx.appcompat.view.menu.e menu) {
        int count = menu.size();
        boolean hasVisibleIcon = false;
        for (int i = 0; i < count; i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                hasVisibleIcon = true;
                break;
            }
        }
        return hasVisibleIcon;
    }

    @Override
    public boolean d(androidx.appcompat.view.menu.e menu, androidx.appcompat.view.menu.h item) {
        return false;
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Always throws UnsupportedOperationException, so this popup cannot supply a menu view through
     * h.
     */
    @Override
    public androidx.appcompat.view.menu.k h(ViewGroup parent) {
        throw new UnsupportedOperationException(decodeString(0, 33, 2733));
    }

    @Override
    public boolean l(androidx.appcompat.view.menu.e menu, androidx.appcompat.view.menu.h item) {
        return false;
    }

    @Override
    public void m(@NonNull Context context, @Nullable androidx.appcompat.view.menu.e menu) {
    }

    public boolean isOverflowAllowed() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
        androidx.appcompat.view.menu.d_2 menuAdapter = unwrapMenuAdapter(adapter);
        // The item is read from the adapter as given, not the unwrapped one, so position includes
        // any header rows of a HeaderViewListAdapter.
        MenuItem item = (MenuItem) adapter.getItem(position);
        // The default isOverflowAllowed gives 0; 4 is passed only when a subclass overrides it to
        // return false.
        int flags = isOverflowAllowed() ? 0 : 4;
        menuAdapter.a.P(item, this, flags);
    }

    public abstract void setAnchorView(View p0);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener p0);

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public abstract void setForceShowIcon(boolean p0);

    public abstract void setHorizontalOffset(int p0);

    public abstract void setVerticalOffset(int p0);

    public abstract void setDropDownGravity(int p0);

    public abstract void setModal(boolean p0);

    public abstract void setMenu(androidx.appcompat.view.menu.e p0);
}
