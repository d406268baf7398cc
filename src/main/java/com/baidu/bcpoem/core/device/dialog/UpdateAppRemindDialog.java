/*
 * Shows a centered, non-cancelable dialog with two grids of apps taken from an UpdateAppBean: apps
 * to install, shown read-only, and apps needing an update, which the user can select. Selecting an
 * item in the update grid calls back into selectUpdateApp, which refreshes that grid and turns the
 * submit button on or off depending on whether anything is selected. The submit button passes the
 * comma-joined package names of the selected apps to OnUpdateAppRemindListener, and the close
 * button notifies it without data. Both buttons then dismiss the dialog.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.base.widget.LimitMaxHeightScrollView;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.adapter.UpdateAppRemindItem;
import com.baidu.bcpoem.core.device.bean.UpdateAppBean;
import com.baidu.bcpoem.core.device.bean.UpdateAppInfoBean;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.widget.InnerRecyclerView;

import java.util.List;

/**
 * 更新应用弹窗
 */
@SuppressLint("ValidFragment")
public class UpdateAppRemindDialog extends BaseDialog implements UpdateAppRemindItem.UpdateAppRemindItemCallback {

    public static final String KEY_UPDATE_APP_BEAN = "key_update_app_bean";

    @BindView(R.id.sv_content)
    public LimitMaxHeightScrollView mScrollView;
    @BindView(R.id.ll_install_app)
    public LinearLayout mInstallAppLayout;
    @BindView(R.id.rcv_install_app)
    public InnerRecyclerView mInstallAppRcvList;
    @BindView(R.id.ll_need_update_app)
    public LinearLayout mNeedUpdateLayout;
    @BindView(R.id.rcv_need_update_app)
    public InnerRecyclerView mNeedUpdateRcvList;
    @BindView(R.id.tv_submit_update_app)
    public TextView mTvSubmitUpdateApp;
    @BindView(R.id.tv_close_update_app)
    public TextView mTvCloseUpdateApp;

    public BaseRvAdapter<UpdateAppInfoBean> mInstallAppAdapter;
    public BaseRvAdapter<UpdateAppInfoBean> mNeedUpdateAppAdapter;
    /**
     * Supplies both app lists. It is set once in the constructor and read by initEvent and
     * initAdapter, so it must not be null.
     */
    public final UpdateAppBean mUpdateList;
    /**
     * May stay null. Both button handlers check it before calling and still dismiss the dialog.
     */
    public OnUpdateAppRemindListener mListener;

    /**
     * Removes the title bar, centers the window, stretches it to full width and wraps its height,
     * and gives it a transparent background so the layout's own background shows. Nothing is
     * changed when the dialog, window or activity is not available yet.
     */
    @Override
    public void initBefore() {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                if (getActivity() != null) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.gravity = Gravity.CENTER;
                    // These are the Android constants MATCH_PARENT (-1) and WRAP_CONTENT (-2).
                    lp.width = -1;
                    lp.height = -2;
                    window.setAttributes(lp);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
        }
    }

    @SuppressLint("ValidFragment")
    public UpdateAppRemindDialog(UpdateAppBean updateList) {
        this.mUpdateList = updateList;
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_update_app_remind;
    }

    /**
     * Layout managers are set in initEvent before initAdapter attaches the adapters to the same
     * lists.
     */
    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
        initEvent();
        initAdapter();
    }

    private void initEvent() {
        // Back presses and outside touches do not close the dialog, so only the two buttons can
        // close it.
        setCancelable(false);
        // When there is no install list, its whole section is hidden and that list gets no layout
        // manager. initAdapter skips its adapter under the same condition.
        if (mUpdateList.getInstallApps() == null || mUpdateList.getInstallApps().size() == 0) {
            mInstallAppLayout.setVisibility(View.GONE);
        } else {
            mInstallAppLayout.setVisibility(View.VISIBLE);
            mInstallAppRcvList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        }
        // Both grids are four columns wide.
        mNeedUpdateRcvList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mTvSubmitUpdateApp.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickSubmit(getSelectPageNames());
            }
            dismiss();
        });
        mTvCloseUpdateApp.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickClose();
            }
            dismiss();
        });
    }

    /**
     * Returns "" when the update list had no adapter, has no data or has nothing selected. For
     * example, items a (selected), b (not selected) and c (selected) give "a,c".
     */
    public String getSelectPageNames() {
        if (mNeedUpdateAppAdapter == null) {
            return "";
        }
        String pageNames = "";
        List<UpdateAppInfoBean> data = mNeedUpdateAppAdapter.getData();
        if (data == null || data.size() == 0) {
            return pageNames;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                // Only the first selected name is appended without a leading comma.
                if (TextUtils.isEmpty(pageNames)) {
                    pageNames = new StringBuilder(pageNames).append(data.get(i).getPackageName()).toString();
                } else {
                    pageNames = new StringBuilder(pageNames).append(",").append(data.get(i).getPackageName()).toString();
                }
            }
        }
        return pageNames;
    }

    /**
     * Builds an adapter only for a non-null, non-empty list, so mNeedUpdateAppAdapter stays null
     * when there is nothing to update.
     */
    private void initAdapter() {
        if (mUpdateList.getInstallApps() != null && mUpdateList.getInstallApps().size() != 0) {
            mInstallAppAdapter = new BaseRvAdapter<UpdateAppInfoBean>(mUpdateList.getInstallApps()) {
                @Override
                public AdapterItem<UpdateAppInfoBean> onCreateItem(int viewType) {
                    // Install items get no callback and false, so tapping them never reaches
                    // selectUpdateApp.
                    return new UpdateAppRemindItem(null, false);
                }
            };
            mInstallAppRcvList.setAdapter(mInstallAppAdapter);
        }
        if (mUpdateList.getNeedUpdateApps() != null && mUpdateList.getNeedUpdateApps().size() != 0) {
            mNeedUpdateAppAdapter = new BaseRvAdapter<UpdateAppInfoBean>(mUpdateList.getNeedUpdateApps()) {
                @Override
                public AdapterItem<UpdateAppInfoBean> onCreateItem(int viewType) {
                    // Update items get this dialog as their callback and true, which links them to
                    // selectUpdateApp.
                    return new UpdateAppRemindItem(UpdateAppRemindDialog.this, true);
                }
            };
            mNeedUpdateRcvList.setAdapter(mNeedUpdateAppAdapter);
        }
    }

    private void initView() {
        // Caps the scroll area at the px_660 dimension, so long lists scroll inside the dialog
        // instead of growing it.
        mScrollView.setMaxHeight(getActivity().getResources().getDimensionPixelSize(R.dimen.px_660));
    }

    /**
     * Uses dismissAllowingStateLoss, so the dialog can close even after its state has been saved.
     * Any exception is printed and swallowed.
     */
    @Override
    public void dismiss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Called by an update item after its selection changes. It redraws the grid and recomputes the
     * selection string: with nothing selected, the submit button turns grey and is not clickable;
     * otherwise it turns red and is clickable.
     */
    @Override
    public void selectUpdateApp(int position) {
        mNeedUpdateAppAdapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(getSelectPageNames())) {
            mTvSubmitUpdateApp.setBackground(getResources().getDrawable(R.drawable.basic_bg_fillet_gray_4));
            mTvSubmitUpdateApp.setClickable(false);
        } else {
            mTvSubmitUpdateApp.setBackground(getResources().getDrawable(R.drawable.basic_common_red_button_bg));
            mTvSubmitUpdateApp.setClickable(true);
        }

    }

    /**
     * onClickSubmit receives the string from getSelectPageNames, which can be empty.
     */
    public interface OnUpdateAppRemindListener {
        void onClickSubmit(String pageNames);

        void onClickClose();
    }

    public void setOnUpdateAppRemindListener(OnUpdateAppRemindListener l) {
        this.mListener = l;
    }
}
