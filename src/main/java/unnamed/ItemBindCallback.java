package unnamed;

/** Chooses, for each item, the layout and the variable it is bound to (through the ItemBinding). */
public interface ItemBindCallback<T> {
    void onItemBind(ItemBinding itemBinding, int position, T item);
}
