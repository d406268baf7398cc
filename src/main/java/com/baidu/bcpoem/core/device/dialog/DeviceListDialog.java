/*
 * Dialog that lists the pads held in DeviceGlobalDataHolder's dialog list, under an optional title
 * from the "title" argument. onCreate takes that list and dismisses when it is null or empty;
 * onStart builds the vertical RecyclerView with a DevListAdapter over it; dismiss clears the
 * shared list, so each showing needs the list set again beforehand.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.base.uibase.BaseDialogFragment;
import com.baidu.bcpoem.base.widget.LinearItemDecoration;
import com.baidu.bcpoem.basic.adapter.DevListAdapter;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;

import java.util.List;

public class DeviceListDialog extends BaseDialogFragment {

    public String mTitleText;
    public ImageView mIconClose;
    public TextView mTvTitle;
    public RecyclerView mRecyclerView;
    public DevListAdapter mAdapter;

    public List<GroupPadDetailBean> mPadList;

    @Override
    public void onStart() {
        super.onStart();
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (myArguments != null) {
            mTitleText = myArguments.getString("title");
        }

        // The caller must store the list in the global holder before showing the dialog; nothing
        // here loads it.
        mPadList = DeviceGlobalDataHolder.instance().getDialogPadBeanList();
        if (mPadList == null || mPadList.size() == 0) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing after closing keeps a later dialog from showing this run's stale list.
        DeviceGlobalDataHolder.instance().setDialogPadBeanList(null);
    }

    private void initView() {
        mIconClose = mContentView.findViewById(R.id.icon_close);
        mTvTitle = mContentView.findViewById(R.id.tv_title);
        mIconClose.setOnClickListener(v -> dismiss());
        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(mTitleText)) {
            mTvTitle.setText(mTitleText);
        }

        mRecyclerView = mContentView.findViewById(R.id.recycler_view_device_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // onStart can run more than once on the same view, and without this check each run would
        // stack another divider.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new LinearItemDecoration(LinearLayoutManager.VERTICAL, (int) getResources().getDimension(R.dimen.base_px_30), -1));
        }
        // A new adapter is built over mPadList on every onStart call.
        mAdapter = new DevListAdapter(getActivity(), mPadList);
        mAdapter.setDevListItemClickListener(bean -> {
        });
        mRecyclerView.setAdapter(mAdapter);
    }
}
