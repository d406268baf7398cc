/*
 * Shows a management dialog for one cloud phone whose PadBean arrives in the arguments under
 * "key_dev_manage_dialog_pad_bean_value". onCreate reads that bean and dismisses when it is absent
 * or of another type; onStart then binds the views and fills the icon, name, remaining time and a
 * grid of management entries. The grid's entries are string keys from PadTypeHelper, and a click
 * looks the key up in mFuncHolder, whose functions were registered with the host listener from
 * getObject(), runs it on the pad and closes the dialog. dismiss releases the holder and layout
 * listeners before closing.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.BaseDialogFragment;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.adapter.PadManageAdapter;
import com.baidu.bcpoem.core.device.biz.DeviceBizUtil;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.baidu.bcpoem.core.device.biz.padgrid.managepanel.functions.abs.PadFuncHolder;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;
import com.baidu.bcpoem.core.device.helper.PadManageListener;
import com.baidu.bcpoem.core.device.helper.PadStatusHelper;
import com.baidu.bcpoem.core.device.helper.PadTypeHelper;
import com.baidu.bcpoem.core.device.widget.DeviceRelativeLayout;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.sys.ClipboardUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DevManageDialog extends BaseDialogFragment {
    public TextView mTvPadName;
    public TextView mTvPadAuthStatus;
    public PadBean mCurrentPad;
    public TextView mTvRemainTime;
    public SimpleDraweeView mIvPadState;
    public final List<String> manageDataList = new ArrayList<>();
    public PadManageAdapter manageAdapter;
    public DeviceRelativeLayout drlManage;
    public final PadFuncHolder mFuncHolder = new PadFuncHolder();

    @Override
    public void onStart() {
        super.onStart();
        // When onCreate found no usable bean, mCurrentPad stays null, so view setup, which
        // dereferences it throughout, is skipped.
        if (mCurrentPad == null) {
            dismiss();
        } else {
            initView();
            initEvent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (myArguments != null) {
            Serializable serializable = myArguments.getSerializable("key_dev_manage_dialog_pad_bean_value");
            // A missing key or any value that is not a PadBean ends in dismiss, leaving
            // mCurrentPad null.
            if (serializable != null && serializable instanceof PadBean) {
                mCurrentPad = (PadBean) serializable;
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (mFuncHolder != null) {
            // Releases the functions registered in initManageGridView.
            mFuncHolder.unregister();
        }
        // drlManage is still null if dismiss runs from onCreate, before initView has bound any
        // views.
        if (drlManage != null) {
            drlManage.unregisterListener();
        }
        // Closing with state loss allowed lets this run from onCreate or click handlers even after
        // instance state was saved, without the exception a plain dismiss would raise.
        super.dismissAllowingStateLoss();
    }

    private void initView() {
        mIvPadState = mContentView.findViewById(R.id.icon_pad_state);
        mTvPadName = mContentView.findViewById(R.id.tv_pad_name);
        mTvPadAuthStatus = mContentView.findViewById(R.id.tv_pad_auth_state);
        mTvRemainTime = mContentView.findViewById(R.id.tv_pad_remain_time);

        drlManage = mContentView.findViewById(R.id.drl_manage);
        mContentView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Needs initView to have run first, because each step reads the view fields it binds and each
     * returns early on a null view.
     */
    private void initEvent() {
        initPadIcon();
        initPadName();
        initPadLeftTime();
        initManageGridView();
    }

    /*初始化机型图标*/
    private void initPadIcon() {
        if (mIvPadState != null) {
            // Union type 1 takes a bundled drawable chosen from the bean; any other type loads an
            // image URI built from the bean's icon data.
            if (mCurrentPad.getUnionType() == 1) {
                mIvPadState.setImageResource(PadLevelHelper.getPadIcon(mCurrentPad));
            } else {
                mIvPadState.setImageURI(PadLevelHelper.getPadIconUri(mCurrentPad.getIcons()));
            }
        }
    }

    private void initPadName() {
        if (mTvPadName == null) {
            return;
        }
        //初始化详情页机型名称
        String shortPadName = DeviceBizUtil.getShortPadName(mCurrentPad);
        mTvPadName.setText(shortPadName);
    }

    /*初始化机型使用时间*/
    private void initPadLeftTime() {
        initLeftTimeTextColor();
        initLeftTimeTextString();
    }

    private void initLeftTimeTextString() {

        if (mTvRemainTime == null) {
            return;
        }
        String leftTimeDesc = mCurrentPad.getLeftTime();
        String recoveryStatus = mCurrentPad.getRecoveryStatus();
        // Recovery status "0" replaces the remaining-time text with the expired message; null,
        // empty or any other status shows getLeftTime() as is.
        if (!TextUtils.isEmpty(recoveryStatus) && "0".equals(recoveryStatus)) {
            mTvRemainTime.setText("云手机已过期");
        } else {
            mTvRemainTime.setText(leftTimeDesc);
        }
    }

    private void initLeftTimeTextColor() {
        if (mTvRemainTime == null) {
            return;
        }
        int leftTimeFromNow = mCurrentPad.getLeftOnlineTime();
        //剩余时间不超过3时变成黄色字体
        if (leftTimeFromNow > 3) {
            mTvRemainTime.setTextColor(getContext().getResources().getColor(R.color.basic_color_67686e));
        } else {
            mTvRemainTime.setTextColor(getContext().getResources().getColor(R.color.basic_bg_gradual_yellow_r));
        }
    }

    private void initAuthorizationStatus() {

        if (mTvPadAuthStatus == null) {
            return;
        }
        String authorStatus = mCurrentPad.getPadGrantStatus();
        switch (authorStatus) {
            case "1": {
                mTvPadAuthStatus.setText("已授权");
                mTvPadAuthStatus.setVisibility(View.VISIBLE);
                break;
            }
            case "2": {
                mTvPadAuthStatus.setText("被授权");
                mTvPadAuthStatus.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                mTvPadAuthStatus.setVisibility(View.GONE);
                break;
            }
        }


    }

    private void updateManageAdapter(PadBean padBean) {
        // Cleared first so that repeated calls (each onStart) refill rather than append duplicate
        // keys.
        manageDataList.clear();
        //管理功能
        List<String> padManageFunctions = PadTypeHelper.getPadManageFunctions(padBean);
        manageDataList.addAll(padManageFunctions);
        //root状态为2时不显示root功能
        if(padBean.getRootStatus() == 2){
            // remove(Object) drops only the first "root" entry and does nothing when the list has
            // none.
            manageDataList.remove("root");
        }
        // The adapter receives its display flags here, and notifyDataSetChanged is called only
        // after the list and all flags are set.
        int padMaintainStatus = PadStatusHelper.getPadMaintainStatus(padBean);
        manageAdapter.setMaintainState(padMaintainStatus);
        manageAdapter.setScreenShare(getShareSwitch(padBean));
        manageAdapter.setIsFree(padBean.getIsFree());
        // Status 1 marks the pad as rooted, status 2 hides the entry entirely, and any other value
        // keeps the entry with the flag false.
        manageAdapter.setIsRoot(padBean.getRootStatus() == 1);
        manageAdapter.notifyDataSetChanged();
    }


    private void initManageGridView() {

        // The adapter is kept across repeated onStart calls and is built on manageDataList, which
        // the click handler below indexes by position.
        if (manageAdapter == null) {
            manageAdapter = new PadManageAdapter(getActivity(), manageDataList);
        }
        Object lis = getObject();
        // If the host object is not a PadManageListener, nothing is registered, lookups find no
        // function and clicks only close the dialog.
        if (lis != null && lis instanceof PadManageListener) {
            mFuncHolder.registerFunctions((PadManageListener) lis);
        }
        manageAdapter.setItemClickListener((v, position) -> {
            String fun = manageDataList.get(position);
            BaseManageFunc newManageFunc = mFuncHolder.getManageFunc(fun);
            if (newManageFunc != null) {
                // An empty user instance name is filled with the pad name on the shared bean
                // itself before the function receives it.
                if (mCurrentPad != null && TextUtils.isEmpty(mCurrentPad.getUserInstanceName())) {
                    mCurrentPad.setUserInstanceName(mCurrentPad.getPadName());
                }
                newManageFunc.onFunctionCall(mCurrentPad);
            }
            // The dialog closes after every click, whether or not a function matched the key.
            dismiss();
        });
        if (drlManage != null) {
            drlManage.setAdapter(manageAdapter);
            if (mCurrentPad != null) {
                drlManage.setDeviceNo(mCurrentPad.getInstanceCode());
            }
            drlManage.registerCopyListener(paramStr -> {
                // Rapid repeat taps are ignored; an empty value or the "---" placeholder shows a
                // toast instead of copying.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (TextUtils.isEmpty(paramStr) || "---".equals(paramStr)) {
                    ToastHelper.show("复制内容为空");
                    return;
                }
                ClipboardUtil.copy2Board(SingletonHolder.application, paramStr);
                ToastHelper.show("云号复制成功");
            });
        }
        // Runs last, after the adapter is attached and its click listener set, so the refreshed
        // list is shown through the listener-equipped adapter.
        updateManageAdapter(mCurrentPad);
    }

    /**
     * Returns true only when the pad's control code equals a non-null entry of the global control
     * code list; for example list ["A", "B"] with code "B" gives true, while a null pad or an
     * empty or null list gives false.
     */
    private boolean getShareSwitch(PadBean padBean) {
        List<String> controlCodeList = DeviceGlobalDataHolder.instance().getControlCodeList();
        if (padBean != null && controlCodeList != null && controlCodeList.size() > 0) {
            for (String minstanceCode : controlCodeList) {
                if (minstanceCode != null && minstanceCode.equals(padBean.getControlCode())) {
                    return true;
                }
            }
        }
        return false;
    }


}
