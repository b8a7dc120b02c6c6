package com.jalmelio.mxauth.ui.view.pickerview.adapter;

import java.util.List;

/**
 * The items of one wheel; each shows as its toString().
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }
}
