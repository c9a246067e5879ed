// Stand-in for the calendar library's BaseRecyclerAdapter (obfuscated a): a list adapter over its
// items whose rows are made by a0 (onCreateDefaultViewHolder) and filled by Z (onBindViewHolder,
// with the row's item); h is the context.
package com.haibin.calendarview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class a<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context h;
    public final List<T> items = new ArrayList<>();

    public a(Context context) {
        this.h = context;
    }

    public abstract RecyclerView.ViewHolder a0(ViewGroup parent, int viewType);

    public abstract void Z(RecyclerView.ViewHolder holder, T item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return a0(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Z(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
