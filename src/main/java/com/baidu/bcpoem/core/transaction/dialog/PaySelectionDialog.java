/*
 * Shows a bottom-anchored, non-cancelable list of payment modes. show checks and stores the mode
 * list, default selection, caller listener and a flag, and onStart turns them into a recycler
 * adapter and a close-button handler. Picking an item detaches the close button and dismisses
 * after a 500 ms delay through a shared Handler, while pressing close cancels any pending delay
 * first. Both paths remove the adapter's listeners before dismissing.
 */
package com.baidu.bcpoem.core.transaction.dialog;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.base.uibase.AbstractDialogFragment;
import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.transaction.adapter.PaySelectionAdapter;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

/**
 * 支付方式选择弹窗
 */
public class PaySelectionDialog extends AbstractDialogFragment {

    public TextView mTvTitle;
    public ImageView mIconClose;
    public RecyclerView mRecyclerView;
    public PaySelectionAdapter adapter;
    public List<PayMode> payModeList;
    public String defaultPayModeName;
    public PaySelectionAdapter.OnItemClickListener onItemClickListener;
    public boolean isBaiduOnly;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the dialog. It is set to null once the close button runs.
     */
    public Handler mDismissDelayHandler = new Handler();

    @Override
    public int contentLayoutId() {
        return R.layout.transaction_dialog_layout_pay_selection;
    }

    @Override
    public void initContentView(View view) {
    }

    @Override
    public int width() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean cancelable() {
        return false;
    }

    /**
     * Views and the adapter are built here, after show has stored the data, rather than in
     * initContentView. They are rebuilt whenever onStart runs again.
     */
    @Override
    public void onStart() {
        super.onStart();
        initView();
        initEvent();
    }

    public void show(FragmentManager manager, String defaultPayModeName, List<PayMode> payModeList, PaySelectionAdapter.OnItemClickListener listener) {
        show(manager, defaultPayModeName, payModeList, listener, false);
    }

    public void show(FragmentManager manager, String defaultPayModeName, List<PayMode> payModeList, PaySelectionAdapter.OnItemClickListener listener, boolean isBaiduOnly) {
        // A null or empty list shows a toast and never opens the dialog, so the adapter is never
        // built without data.
        if (payModeList == null || payModeList.size() == 0) {
            ToastHelper.show("数据异常!");
            return;
        }
        this.isBaiduOnly = isBaiduOnly;
        this.payModeList = payModeList;
        this.defaultPayModeName = defaultPayModeName;
        onItemClickListener = listener;
        super.show(manager, "PaySelection");
    }

    private void initView() {
        ConstraintLayout dialogTitleLayout = mContentView.findViewById(R.id.layout_dialog_title);
        mIconClose = dialogTitleLayout.findViewById(R.id.icon_close);
        mTvTitle = dialogTitleLayout.findViewById(R.id.tv_dialog_title);
        mTvTitle.setText("请选择支付方式");
        mRecyclerView = mContentView.findViewById(R.id.recycler_view_pay_selection);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // This callback belongs to the dialog and handles closing, while the caller's listener is
        // added separately below, so a pick reaches both.
        adapter = new PaySelectionAdapter(getActivity(), defaultPayModeName, payModeList, item -> {
            // Detaching close stops the second dismissal path from running during the 500 ms wait.
            mIconClose.setOnClickListener(null);
            mDismissDelayHandler.postDelayed(() -> {
                // 关闭弹窗
                if (mDismissDelayHandler != null) {
                    // Clearing queued callbacks drops any other delayed dismiss posted by repeated
                    // picks.
                    mDismissDelayHandler.removeCallbacksAndMessages(null);
                }
                if (adapter != null) {
                    adapter.removeListeners();
                }
                // Any exception from dismissing is caught and only printed.
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
            }, 500L);
        }, isBaiduOnly);
        adapter.addOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        // Cancels a pending delayed dismiss and drops the handler, then removes the adapter
        // listeners before dismissing.
        mIconClose.setOnClickListener(v -> {
            if (mDismissDelayHandler != null) {
                mDismissDelayHandler.removeCallbacksAndMessages(null);
                mDismissDelayHandler = null;
            }
            if (adapter != null) {
                adapter.removeListeners();
            }
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        });
    }
}
