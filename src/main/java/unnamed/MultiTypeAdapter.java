/*
 * Registers two node providers and picks a view type from each item's class: 1 for TreeNodeItem,
 * checked first, 2 for ClickableItem and -1 for anything else. The click provider is kept in
 * typeManager so setItemListener can hand it a listener.
 */
package unnamed;

import java.util.List;
import org.jetbrains.annotations.NotNull;

public class MultiTypeAdapter extends BaseNodeAdapter {

    public static final int DEFAULT_VIEW_TYPE_COUNT = 110;
    public ClickableItemProvider typeManager;

    public MultiTypeAdapter() {
        addNodeProvider(new TreeNodeProvider());
        addNodeProvider(typeManager = new ClickableItemProvider());
    }

    public void setItemListener(ClickableItemProvider.OnItemClickListener onItemClickListener) {
        typeManager.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public int getItemType(@NotNull List<? extends TreeNode2> data, int position) {
        TreeNode2 item = data.get(position);
        int itemType = -1;
        if (item instanceof TreeNodeItem) {
            itemType = 1;
        } else if (item instanceof ClickableItem) {
            itemType = 2;
        }
        return itemType;
    }

}
