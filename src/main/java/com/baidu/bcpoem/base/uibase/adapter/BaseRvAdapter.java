package com.baidu.bcpoem.base.uibase.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows are AdapterItems made by onCreateItem. Rows past the data (an
 * adapter may add its own) are updated with a null model.
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseRvAdapter.ItemHolder> {
    public List<T> data;

    public BaseRvAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract AdapterItem<T> onCreateItem(int viewType);

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addItem(int position, T item) {
        data.add(position, item);
        notifyDataSetChanged();
    }

    public void itemsClear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterItem<T> item = onCreateItem(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        // Items declare their views with @BindView; they are bound before the item sees its view.
        ButterKnife.bind(item, view);
        item.initItemViews(view);
        item.onSetViews();
        return new ItemHolder(view, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ItemHolder holder, int position) {
        T model = position < data.size() ? data.get(position) : null;
        ((AdapterItem<T>) holder.item).onUpdateViews(model, position);
    }

    /** A row's view with the item that fills it. */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final AdapterItem<?> item;

        public ItemHolder(View itemView, AdapterItem<?> item) {
            super(itemView);
            this.item = item;
        }
    }
}
