/*
 * Lets the user pick cloud phones from a list fragment and run one batch action on them, chosen by
 * the functionType extra set through getStartIntent. onCreate configures SelectPadListFragment for
 * that action and registers this activity as its callback, which receives selection counts that
 * update the bottom bar. On submit, reboot and factory reset ask for confirmation and then call
 * the presenter. The presenter's success or fault callbacks show a toast and then either finish
 * the screen or hide the loading dialog. Upload and new-pad put the selection in
 * DeviceGlobalDataHolder and open the next screen.
 */
package com.baidu.bcpoem.core.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.dialog.BasicDialog;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.dialog.CommonTimingDialog;
import com.baidu.bcpoem.basic.dialog.LoadingDialog;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.dialog.DevRebootDialog;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;
import com.baidu.bcpoem.core.device.presenter.BatchOpSelectPresenter;
import com.baidu.bcpoem.core.device.presenter.impl.BatchOpSelectPresenterImp;
import com.baidu.bcpoem.core.device.view.BatchOpSelectView;
import com.baidu.bcpoem.core.device.view.impl.SelectPadListFragment;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量操作选择云手机界面
 */
public class BatchOpSelectPadsActivity
        extends BaseMvpActivity<BatchOpSelectPresenter> implements BatchOpSelectView, SelectPadListFragment.SelectPadListCallback {

    public static final String PARAM_FUNCTION_TYPE = "functionType";
    public int functionType; //重启：1； 上传文件： 2; 一键新机：3，恢复出厂4

    @BindView(R.id.ll_batch_op)
    public LinearLayout llBatchOp;
    @BindView(R.id.tv_selected_tip)
    public TextView tvSelectedTip;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.tv_warn)
    public TextView tvWarn;

    public SelectPadListFragment selectPadListFragment;

    /**
     * Created once per activity and reused, so showLoading can tell from isAdded whether it is
     * already open.
     */
    public LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_batch_op_select_pads;
    }

    /**
     * The caller should pass one of the codes listed for functionType; any other code leaves the
     * submit label empty and makes submit do nothing.
     */
    public static Intent getStartIntent(Context context, int functionType) {
        Intent intent = new Intent(context, BatchOpSelectPadsActivity.class);
        Bundle b = new Bundle();
        b.putInt(PARAM_FUNCTION_TYPE, functionType);
        intent.putExtras(b);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra gives -1, which matches no case, so getFunctionName returns an empty
        // string and doSubmit does nothing.
        functionType = intent.getIntExtra(PARAM_FUNCTION_TYPE, -1);
        String tvSubmitContent = getFunctionName();
        setUpToolBar(R.id.title, "选择云手机");
        tvSubmit.setText(tvSubmitContent);
        selectPadListFragment = new SelectPadListFragment();
        boolean isNeedCancelSelected = false;
        // Only reboot and factory reset pass true here. The two flags after it are computed
        // inline: the first is false for upload and new-pad, and the second is false only for
        // new-pad. Upload (2) therefore passes false, false, true and reboot (1) passes true,
        // true, true.
        if (functionType == 1 || functionType == 4) {
            isNeedCancelSelected = true;
        }
        selectPadListFragment.setArguments(selectPadListFragment.getArgumentsBundle(null,
                "", false, false, false, isNeedCancelSelected,
                functionType != 3 && functionType != 2,
                functionType != 3, tvSubmitContent));
        selectPadListFragment.setSelectPadListCallback(this);
        FragmentUtil.setupActivityFragment(this, R.id.fl_content, selectPadListFragment);
    }

    @Override
    public BatchOpSelectPresenter initPresenter() {
        return new BatchOpSelectPresenterImp();
    }

    /**
     * Maps functionType to the label used on the submit button and in the fault toast; unknown
     * codes yield an empty string.
     */
    private String getFunctionName() {
        String functionName = "";
        switch (functionType) {
            case 1:
                functionName = "重启";
                break;
            case 2:
                functionName = "上传文件";
                break;
            case 3:
                functionName = "一键新机";
                break;
            case 4:
                functionName = "恢复出厂";
                break;
            default:
                break;
        }
        return functionName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 一键新机后返回移除去掉成功的
        if (resultCode == RESULT_OK && requestCode == 3 && data != null && data.hasExtra("successList")) {
            ArrayList<String> successList = data.getStringArrayListExtra("successList");
            if (selectPadListFragment != null) {
                selectPadListFragment.removeSelectedPads(successList);
            }
        }
    }


    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (selectPadListFragment == null) {
            return;
        }
        if (view.getId() == R.id.tv_submit) {
            doSubmit();
        }
    }

    private void doSubmit() {
        List<GroupPadDetailBean> selectDevice = selectPadListFragment.getSelectDevice();
        // Nothing happens with no selection; setTotalSelect also disables the button when the
        // count is 0.
        if (selectDevice == null || selectDevice.size() == 0) {
            return;
        }
        // Upload and new-pad hand the selection to the next screen by storing this fresh ArrayList
        // in DeviceGlobalDataHolder rather than putting it in the intent.
        ArrayList<GroupPadDetailBean> selectedPads = new ArrayList<>();
        switch (functionType) {
            case 1:
                StatisticsHelper.statisticsStatInfo("click_batch_reset_btn", null);
                showGroupRebootDialog(selectDevice);
                break;
            case 2:
                StatisticsHelper.statisticsStatInfo("click_batch_upload_file_btn", null);
                // 去批量上传
                selectedPads.clear();
                selectedPads.addAll(selectDevice);
                DeviceGlobalDataHolder.instance().setBatchOpDeviceBean(selectedPads);
                startActivity(UploadManageActivity.getStartIntent(mContext, false));
                break;
            case 3:
                StatisticsHelper.statisticsStatInfo("click_batch_new_pad_btn", null);
                // 去一键新机
                selectedPads.clear();
                selectedPads.addAll(selectDevice);
                DeviceGlobalDataHolder.instance().setBatchOpDeviceBean(selectedPads);
                Intent intent = new Intent(this, PadNewInfoActivity.class);
                // Started for a result with request code 3 so onActivityResult can react to the
                // pads that succeeded.
                startActivityForResult(intent, 3);
                break;
            case 4:
                StatisticsHelper.statisticsStatInfo("click_batch_resume_factory_btn", null);
                showResumeFactoryDialog(selectDevice);
                break;
            default:
                break;
        }
    }

    private void showResumeFactoryDialog(List<GroupPadDetailBean> selectDevice) {
        CommonTimingDialog commonTimingDialog = new CommonTimingDialog();
        // The reset is sent only after the user confirms. The loading dialog opens first and stays
        // until batchOpResetPadFault hides it or batchOpResetPadSuccess finishes the screen.
        commonTimingDialog.setOkClickeListener(() -> {
            if (mPresenter != null) {
                showLoading();
                // 直接确定恢复
                StatisticsHelper.statisticsStatInfo("click_batch_resume_factory_xx_pad_btn", null);
                mPresenter.resetDevices(selectDevice);
            }
        });
        if (!commonTimingDialog.isVisible()) {
            // The body text counts the pads, so selecting 3 shows 恢复3台云手机出厂设置.
            FragmentUtil.openDialog(getSupportFragmentManager(), commonTimingDialog, commonTimingDialog.getArgumentsBundle("恢复出厂设置",
                    getResources().getString(R.string.device_will_reset_pad), "恢复出厂", String.format("恢复%d台云手机出厂设置",
                            selectDevice == null ? 0 : selectDevice.size()), "取消", 5L));
            BasicDialog.setDialogShow(true);
        }
    }

    @Override
    public void setTotalSelect(int totalCount, int selectCount) {
        // Returns early once the activity is no longer alive, so the views are not touched after
        // teardown.
        if (!LifeCycleChecker.isActivitySurvival(this)) {
            return;
        }
        llBatchOp.setVisibility(View.VISIBLE);
        tvSelectedTip.setText(String.format("已选择%s台云手机", selectCount));
        // Worked example: selectCount 3 shows 已选择3台云手机 and enables submit; a count of 0 disables
        // the button so doSubmit cannot run on an empty list.
        if (selectCount == 0) {
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setEnabled(true);
        }
    }

    @Override
    public void getGroupSuccess(boolean hasData) {
        // Hides the bottom action bar when the fragment reports no data to list.
        if (hasData) {
            llBatchOp.setVisibility(View.VISIBLE);
        } else {
            llBatchOp.setVisibility(View.GONE);
        }
    }

    private void showGroupRebootDialog(List<GroupPadDetailBean> padSimpleBeans) {
        DevRebootDialog dialog = new DevRebootDialog();
        dialog.setOnFunctionClickedListener(new DevRebootDialog.OnFunctionClickedListener() {
            @Override
            public void onRebootClicked() {
                StatisticsHelper.statisticsStatInfo("click_batch_reset_xx_pad_btn", null);
                // Loading is shown as soon as the user confirms. batchOpRebootPadFault hides it
                // and batchOpRebootPadSuccess closes the screen.
                showLoading();
                if (mPresenter != null) {
                    mPresenter.rebootDevices(padSimpleBeans);
                }
            }

            @Override
            public void onCustomServiceClicked() {

            }
        });
        if (!dialog.isVisible()) {
            // The title carries the count, so 2 selected pads give 重启2台云手机.
            openDialog(dialog, dialog.getArgumentsBundle(String.format("重启%d台云手机",
                    padSimpleBeans == null ? 0 : padSimpleBeans.size())));
        }
    }

    @Override
    public void batchOpRebootPadFault(String errorMsg) {
        ToastHelper.show("重启失败!");
        stopLoading();
    }

    @Override
    public void batchOpRebootPadSuccess() {
        ToastHelper.show("云手机将在一分钟内完成重启，期间无法控制云手机");
        finish();
    }

    @Override
    public void batchOpResetPadFault(String errorMsg) {
        ToastHelper.show("恢复出厂失败!");
        stopLoading();
    }

    @Override
    public void batchOpResetPadSuccess() {
        ToastHelper.show("云手机将在一分钟内完成恢复出厂，期间无法控制云手机");
        finish();
    }

    @Override
    public void showLoading() {
        // isAdded stops the same fragment instance from being opened a second time when loading is
        // requested twice.
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            openDialog(loadingDialog, null);
        }
    }


    @Override
    public void stopLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showSelectFaultTips() {
        // Uses the current action label, so functionType 1 gives 重启.
        ToastHelper.show(String.format("该云手机异常，暂不支持%s", getFunctionName()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared batch selection so it does not outlive this screen.
        DeviceGlobalDataHolder.instance().setBatchOpDeviceBean(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this also clears on resume, a selection stored by doSubmit lasts only until this
        // screen returns to the foreground, for example after UploadManageActivity or
        // PadNewInfoActivity closes.
        DeviceGlobalDataHolder.instance().setBatchOpDeviceBean(null);
    }
}
