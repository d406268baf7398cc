package com.baidu.bcpoem.base.uibase.adapter;

import android.view.View;

/**
 * One kind of row of a BaseRvAdapter: its layout, its views once inflated, and how a model fills
 * them.
 */
public interface AdapterItem<T> {
    int getLayoutResId();

    void initItemViews(View itemView);

    void onSetViews();

    void onUpdateViews(T model, int position);
}
