/*
 * A FrameLayout overlay container registered on a parent ViewGroup through a view tag and added to
 * that parent's OverlayManager. It holds GhostViewEntry children kept sorted by the drawing order
 * of the views they represent. addGhostView builds the target view's ancestor chain and
 * binary-searches the existing children by comparing chains, so views drawn later land later. When
 * the last child is removed, the holder clears the tag, leaves the overlay and marks itself
 * detached. After that, adding a view or calling refresh throws IllegalStateException.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;

import java.util.ArrayList;

import ru.lanrivo.common.R;

@SuppressLint(value={"ViewConstructor"})
public class GhostViewHolder
extends FrameLayout {
    @NonNull
    public ViewGroup parent;
    // This is true from construction until the holder empties out in onViewRemoved.
    public boolean attached;
    private static short[] encodedStrings = {7809, 7869, 7868, 7846, 7925, 7826, 7869, 7866, 7846, 7841, 7811, 7868,
            7856, 7842, 7837, 7866, 7865, 7857, 7856, 7847, 7925, 7868, 7846, 7925, 7857, 7856, 7841, 7860, 7862, 7869,
            7856, 7857, 7924, -10526, -10530, -10529, -10555, -10602, -10511, -10530, -10535, -10555, -10558, -10528,
            -10529, -10541, -10559, -10498, -10535, -10534, -10542, -10541, -10556, -10602, -10529, -10555, -10602,
            -10542, -10541, -10558, -10537, -10539, -10530, -10541, -10542, -10601};

    private static String decodeString(int n, int n2, int n3) {
        char[] cArray = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            int n5 = n4++;
            int n6 = encodedStrings[n + n5];
            int n7 = n3;
            char c = (char)(n6 ^ n7);
            cArray[n5] = c;
        }
        return new String(cArray);
    }

    public GhostViewHolder(ViewGroup viewGroup) {
        super(viewGroup.getContext());
        // Clipping is disabled so that children may draw outside the holder's bounds.
        this.setClipChildren(false);
        this.parent = viewGroup;
        viewGroup.setTag(R.id.ghost_view_holder, this);
        ViewGroup viewGroup2 = this.parent;
        OverlayManager.get(viewGroup2).add(this);
        this.attached = true;
    }

    // Returns null when no holder has been stored on this parent.
    public static GhostViewHolder getHolder(@NonNull ViewGroup viewGroup) {
        return (GhostViewHolder)viewGroup.getTag(R.id.ghost_view_holder);
    }

    // Recurses before adding, so the list runs from the outermost ViewGroup ancestor down to the
    // view itself. For example, root R > A > V gives [R, A, V].
    public static void collectAncestors(View view, ArrayList<View> arrayList) {
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            GhostViewHolder.collectAncestors((View)viewParent, arrayList);
        }
        arrayList.add(view);
    }

    // Expects two siblings under a ViewGroup parent. The higher Z wins outright. On equal Z,
    // children are walked in drawing order through OverlayManager.childIndex, and whichever is met
    // first is drawn below. So meeting object first returns false. If neither is found, the result
    // is true.
    public static boolean isAbove(View object, View view) {
        ViewGroup viewGroup = (ViewGroup)object.getParent();
        int n = viewGroup.getChildCount();
        float f = object.getZ();
        float f2 = view.getZ();
        if (f != f2) {
            float f3 = object.getZ();
            float f4 = view.getZ();
            return f3 > f4;
        }
        int n2 = 0;
        while (n2 < n) {
            int n3;
            View view2 = viewGroup.getChildAt(OverlayManager.childIndex(viewGroup, n2));
            if (view2 == object) {
                return false;
            }
            if (view2 == view) {
                return true;
            }
            n2 = n3 = n2 + 1;
        }
        return true;
    }

    // Returns true when the first chain should be placed after the second. Empty chains or
    // different roots give true. Otherwise the first differing pair past the shared root is
    // decided by isAbove. When one chain is a prefix of the other, the result is false only if the
    // second is longer. So [R,A] against [R,A,B] gives false, and [R,A,B] against [R,A] gives
    // true.
    public static boolean compareAncestorPaths(ArrayList<View> arrayList, ArrayList<View> arrayList2) {
        boolean result = true;
        boolean bl = arrayList.isEmpty();
        if (!bl && !(bl = arrayList2.isEmpty()) && arrayList.get(0) == arrayList2.get(0)) {
            int n = Math.min(arrayList.size(), arrayList2.size());
            int n2 = 1;
            while (n2 < n) {
                int n3;
                View e = arrayList.get(n2);
                View e2 = arrayList2.get(n2);
                if (e != e2) {
                    return GhostViewHolder.isAbove(e, e2);
                }
                n2 = n3 = n2 + 1;
            }
            int n4 = arrayList2.size();
            if (n4 != n) {
                result = false;
            }
        }
        return result;
    }

    public void addGhostView(GhostViewEntry object) {
        ArrayList<View> list = new ArrayList<>();
        GhostViewHolder.collectAncestors(object.view, list);
        int n2 = this.findInsertIndex(list);
        // findInsertIndex returns 0 to childCount. The childCount case appends at the end.
        if (n2 >= 0 && n2 < this.getChildCount()) {
            this.addView(object, n2);
        } else {
            this.addView(object);
        }
    }

    // Keeps lo and hi over the sorted children. When the new chain belongs after the middle child,
    // lo moves past it, otherwise hi moves before it, and lo ends as the insertion point. For
    // example, with 4 children and the new view above only the first two: mid=1 sets lo=2, mid=2
    // sets hi=1, and 2 is returned. Every child must be a GhostViewEntry.
    public final int findInsertIndex(ArrayList<View> arrayList) {
        int n;
        int n2;
        ArrayList<View> arrayList2 = new ArrayList<>();
        int n3 = 0;
        int n4 = this.getChildCount() - 1;
        // binary search over the children ordered by their ancestor paths
        while ((n = n4) >= (n2 = n3)) {
            int n5 = (n2 + n) / 2;
            GhostViewEntry ghostViewEntry = (GhostViewEntry)this.getChildAt(n5);
            GhostViewHolder.collectAncestors(ghostViewEntry.view, arrayList2);
            boolean bl = GhostViewHolder.compareAncestorPaths(arrayList, arrayList2);
            if (bl) {
                n3 = n5 + 1;
            } else {
                n4 = n5 - 1;
            }
            // The scratch list is reused, so it must be emptied before the next chain is
            // collected.
            arrayList2.clear();
        }
        return n3;
    }

    // Removes the holder from its parent's overlay and adds it back, and only works while
    // attached.
    public void refresh() {
        if (!this.attached) {
            String string = GhostViewHolder.decodeString(0, 33, 7893);
            throw new IllegalStateException(string);
        }
        ViewGroup viewGroup = this.parent;
        OverlayManager.get(viewGroup).remove(this);
        ViewGroup viewGroup2 = this.parent;
        OverlayManager.get(viewGroup2).add(this);
    }

    @Override
    public void onViewAdded(View view) {
        if (!this.attached) {
            String string = GhostViewHolder.decodeString(33, 66, -10570);
            throw new IllegalStateException(string);
        }
        super.onViewAdded(view);
    }

    @Override
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
        int n = this.getChildCount();
        // The holder counts as empty when no child remains, or when the only remaining child is
        // the one being removed. This covers the case where the count still includes that view.
        if (n == 1) {
            View object = this.getChildAt(0);
            if (object != view) return;
        } else {
            int n2 = this.getChildCount();
            if (n2 != 0) return;
        }
        this.parent.setTag(R.id.ghost_view_holder, null);
        ViewGroup viewGroup = this.parent;
        OverlayManager.get(viewGroup).remove(this);
        this.attached = false;
    }
}
