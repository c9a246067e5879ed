package ru.lanrivo.common.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * The items of a wheel picker, taken from a list in its order.
 */
public class ListWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int indexOf(T item) {
        return items.indexOf(item);
    }
}
