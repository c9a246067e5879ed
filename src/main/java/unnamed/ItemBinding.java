package unnamed;

import androidx.databinding.ViewDataBinding;

/**
 * Which layout shows an item and under which binding variable the item goes into it; set once,
 * or per item by an ItemBindCallback.
 */
public final class ItemBinding<T> {
    public final ItemBindCallback<T> onItemBind;
    public int variableId;
    public int layoutRes;

    public ItemBinding(ItemBindCallback<T> onItemBind) {
        this.onItemBind = onItemBind;
    }

    public static <T> ItemBinding<T> of(ItemBindCallback<T> onItemBind) {
        if (onItemBind == null) {
            throw new NullPointerException("onItemBind == null");
        }
        return new ItemBinding<>(onItemBind);
    }

    /** One layout and variable for every item. */
    public static <T> ItemBinding<T> of(int variableId, int layoutRes) {
        ItemBinding<T> binding = new ItemBinding<>(null);
        return binding.set(variableId, layoutRes);
    }

    public ItemBinding<T> set(int variableId, int layoutRes) {
        this.variableId = variableId;
        this.layoutRes = layoutRes;
        return this;
    }

    /** Lets the callback, if any, choose the layout and variable for this item. */
    public void onItemBind(int position, T item) {
        if (onItemBind != null) {
            variableId = 0;
            layoutRes = 0;
            onItemBind.onItemBind(this, position, item);
            if (layoutRes == 0) {
                throw new IllegalStateException("the ItemBindCallback set no layout for position " + position);
            }
        }
    }

    /** Puts the item into the binding's variable; false when the layout has no such variable. */
    public boolean bind(ViewDataBinding binding, T item) {
        if (variableId == 0) {
            return false;
        }
        return binding.setVariable(variableId, item);
    }
}
