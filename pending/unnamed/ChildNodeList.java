/*
 * Collects Target2 nodes reported through onFailure into a growable array, skipping null and the
 * list itself; size counts the filled slots. onCancel empties the list, and copyFrom rebuilds it
 * from another instance by looking up each of that instance's children in a source-to-copy map.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public class ChildNodeList extends Target2 implements ResultCallback3 {

    /**
     * Only indexes below size hold live entries; the array starts with room for four.
     */
    public Target2[] children;
    public int size;

    public ChildNodeList() {
        children = new Target2[4];
        size = 0;
    }

    @Override
    public void onSuccess(ConstraintContainer results) {
    }

    @Override
    public void onFailure(Target2 failedCondition) {
        if (failedCondition != this && failedCondition != null) {
            // Double the array when it is full
            if (this.size + 1 > this.children.length) {
                // Capacity doubles, so 4 becomes 8 on the fifth add, then 16 on the ninth.
                this.children = Arrays.copyOf(this.children, this.children.length * 2);
            }
            this.children[this.size] = failedCondition;
            this.size = this.size + 1;
        }
    }

    @Override
    public void onCancel() {
        this.size = 0;
        Arrays.fill(children, null);
    }

    @Override
    public void copyFrom(Target2 src, HashMap<Target2, Target2> map) {
        super.copyFrom(src, map);
        ChildNodeList c = (ChildNodeList) src;
        // Resetting size before replaying makes onFailure append from slot zero; a child whose map
        // lookup gives null is skipped by onFailure's null check.
        this.size = 0;
        for (int i = 0, c_children_length = c.size; i < c_children_length; i++) {
            Target2 childSrc = c.children[i];
            onFailure(map.get(childSrc));
        }
    }
}
