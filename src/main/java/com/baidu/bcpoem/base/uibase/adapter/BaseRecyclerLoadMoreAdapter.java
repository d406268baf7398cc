/*
 * A base for lists that end in a load-more footer, built on the refreshview library's
 * BaseRecyclerAdapter. The constructor enables the footer and installs a CustomFooter that
 * showLoadMoreFault later drives. Subclasses supply rows from dataList, which the constructor and
 * setData replace with an empty list when given null.
 */
package com.baidu.bcpoem.base.uibase.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.base.widget.CustomFooter;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerLoadMoreAdapter<T> extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    public Context context;

    public CustomFooter footer;

    public List<T> dataList;

    public BaseRecyclerLoadMoreAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
        if (this.dataList == null) {
            this.dataList = new ArrayList<T>();
        }

        insideEnableFooter(true);
        footer = new CustomFooter(context);
        // The same footer instance is kept in the field, so getFooter and showLoadMoreFault act on
        // the view the library shows.
        setCustomLoadMoreView(footer);
    }

    @Override
    public int getAdapterItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view with no extra
        // fields.
        return new RecyclerView.ViewHolder(view) {};
    }

    public void addData(List<T> dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        // Appends to the held list, which may be the caller's own; a null argument throws in
        // addAll, and nothing here notifies the adapter.
        this.dataList.addAll(dataList);
    }

    public void setData(List<T> dataList) {
        // Keeps the given list by reference; like addData, it does not notify the adapter.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    public List<T> getData() {
        return dataList;
    }

    public CustomFooter getFooter() {
        return footer;
    }

    public void showLoadMoreFault() {
        footer.showLoadMoreFault();
    }
}
