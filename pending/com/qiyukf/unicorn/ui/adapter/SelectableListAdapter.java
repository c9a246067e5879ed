/*
 * List adapter over strings that reports, per position, whether an entry counts as selected
 * against a set shared with the caller.
 */
package com.qiyukf.unicorn.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.uikit.common.adapter.BaseListAdapter;
import com.qiyukf.uikit.common.adapter.ViewHolderFactory;
import com.qiyukf.unicorn.R;

import java.util.List;
import java.util.Set;

public class SelectableListAdapter extends BaseListAdapter<String> {

    private Set<String> selected;
    private List<String> items;
    private int type;
    private String title;

    public SelectableListAdapter(Context context, List<String> items, ViewHolderFactory viewHolderFactory, int type, String title, Set<String> selectedItems) {
        super(context, items, viewHolderFactory);
        this.type = type;
        this.title = title;
        this.items = items;
        this.selected = selectedItems;
    }

    /**
     * Position 0 is accepted outright for type 1 or 4 when the title is empty. An entry equal to
     * the localized other label is refused, and anything else depends on the shared set. With type
     * 4, an empty title and position 0, the result is true even if the set is empty.
     */
    public final boolean isItemSelectable(int position) {
        if (position == 0 && (type == 1 || type == 4) && TextUtils.isEmpty(title)) {
            return true;
        }
        String other = context.getString(R.string.ysf_other);
        if (other.equals(items.get(position))) {
            return false;
        }
        return selected.contains(items.get(position));
    }
}
