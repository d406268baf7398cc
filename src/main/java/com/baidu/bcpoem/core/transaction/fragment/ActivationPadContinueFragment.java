/*
 * Lets the user renew one of their cloud phones with an activation code. On inflate it sets up the
 * keyboard helper, the explanatory text and an input watcher, then asks the presenter for the
 * device list. The success callback filters the pads into activationPadList and builds the
 * drop-down selector, and the adapter's selected position decides which pad is both shown and
 * renewed. Tapping apply checks the code, asks for confirmation on an unsupported CPU, then sends
 * the code, instance code and device id to the presenter. The result callbacks hide the progress
 * bar, show a toast and log statistics; on success the screen closes and the main page opens.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.dialog.BasicDialog;
import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.base.utils.ui.TextViewUtil;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.CpuUtil;
import com.baidu.bcpoem.basic.adapter.DeviceSelectAdapter;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.transaction.presenter.AddActivationPadPresenter;
import com.baidu.bcpoem.core.transaction.presenter.impl.AddActivationPadPresenterImp;
import com.baidu.bcpoem.core.transaction.view.AddActivationPadView;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.sys.KeyBoardHelper;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseTimeCountUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 续期界面
 */

public class ActivationPadContinueFragment extends BaseMvpFragment<AddActivationPadPresenter> implements AddActivationPadView {

    @BindView(R.id.activation_code)
    public EditText mActivationCode;
    @BindView(R.id.apply)
    public Button mApply;
    @BindView(R.id.progress)
    public ProgressBar mProgress;
    @BindView(R.id.ll_select_device)
    public LinearLayout mSelectDeviceView;
    @BindView(R.id.iv_select_device_level)
    public SimpleDraweeView mSelectDeviceLevel;
    @BindView(R.id.tv_select_device_name)
    public TextView mSelectDeviceName;
    @BindView(R.id.rl_hint_content)
    public RelativeLayout mRlHintContent;
    @BindView(R.id.iv_up_down_show)
    public ImageView mIvUpDownShow;
    @BindView(R.id.tv_renew_activation_pad)
    public TextView mTvRenewActivationPad;
    /**
     * Popup that holds the device list; it is rebuilt each time initPopView runs with a non-empty
     * list, and tapping ll_select_device shows it.
     */
    public PopupWindow mSelectDeviceDialog;
    public View mDeviceSelectView;
    public RecyclerView mListView;
    /**
     * Its select position is read by both reDeviceInfo and continuePad, so it decides which pad
     * the header shows and which pad is renewed.
     */
    public DeviceSelectAdapter mDeviceSelectAdapter;
    public BaseTimeCountUtil time;

    /**
     * 续期云手机列表
     */
    public List<PadBean> activationPadList = new ArrayList<>();

    /**
     * 续期云手机code
     */
    public String mDefaultSelectPad = "";

    public BasicDialog mApplyDialog;
    /**
     * Trimmed code captured when apply is tapped; continuePad and the statistics payload in every
     * result callback reuse it.
     */
    public String activationCode;
    public KeyBoardHelper boardHelper;

    @Override
    public AddActivationPadPresenter initPresenter() {
        return new AddActivationPadPresenterImp();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_fragment_activation_pad_continue;
    }

    @Override
    public void inflateView(View rootView) {
        // Created here and released in onDestroy through onDestory, so the two calls must stay
        // paired.
        boardHelper = new KeyBoardHelper(getActivity());
        boardHelper.onCreate();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);

        // Builds the notice by putting the app name between three string resources, then indents
        // it with TextViewUtil using the value 15.
        TextViewUtil.textIndent(getContext(), mTvRenewActivationPad, getResources().getString(R.string.transaction_service_activation_code_continue_1) + AppBuildConfig.appName
                + getResources().getString(R.string.transaction_service_activation_code_continue_2) + AppBuildConfig.appName
                + getResources().getString(R.string.transaction_service_activation_code_continue_3), 15);

        mActivationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // getResources below needs an attached fragment, so edits that arrive after detach
                // return early.
                if (getContext() == null || !isAdded() || !LifeCycleChecker.isFragmentSurvival(ActivationPadContinueFragment.this)) {
                    return;
                }
                // The button is enabled whenever the text is non-empty, and a code of only spaces
                // counts as non-empty here; onViewClicked therefore trims and checks again.
                if (TextUtils.isEmpty(s.toString())) {
                    mApply.setBackground(getResources().getDrawable(R.drawable.base_bg_filley_gradual_gray_5dp));
                    mApply.setEnabled(false);
                } else {
                    mApply.setBackground(getResources().getDrawable(R.drawable.base_bg_primary));
                    mApply.setEnabled(true);
                }
            }
        });
        // This runs before initData, so it builds the popup only if the list already holds pads;
        // otherwise the popup is built once getDeviceListSuccess fills the list.
        initPopView();
        initData();
    }

    private void initData() {
        // The success callback appends to the list instead of replacing it, so the list is cleared
        // first to keep a repeated load from adding duplicates.
        activationPadList.clear();
        mPresenter.getDeviceList();
    }

    /**
     * Takes effect only if called before the device list arrives, because initPopView reads the
     * code only while it builds the adapter.
     */
    public void setSelectRenewPadCode(String padCode) {
        mDefaultSelectPad = padCode;
    }

    @Override
    public void getDeviceListFail(String msg) {

    }

    @Override
    public void getDeviceListSuccess(DeviceBean deviceBean) {
        List<PadBean> padList = deviceBean.getPadList();
        for (int j = 0; j < padList.size(); j++) {
            PadBean padBean = padList.get(j);
            if (padBean != null) {
                Rlog.d("activation", "padList:" + padList.get(j).getPadName() + "等级：" + padList.get(j).getGradeName());
                // Null entries and pads whose grant status is "2" are left out, so the selector
                // and adapter positions cover only the pads that are kept.
                if (!"2".equals(padBean.getPadGrantStatus())) {
                    activationPadList.add(padBean);
                }
            }
        }
        // Rebuilds the popup and adapter from the filtered list, which also refreshes the header
        // name and icon.
        initPopView();
    }

    /**
     * 初始化云手机列表
     */
    private void initPopView() {
        // With no pads, no popup is created and mSelectDeviceDialog keeps its earlier value, so
        // the selector tap does nothing on first load.
        if (activationPadList == null) {
            return;
        }
        if (activationPadList.size() == 0) {
            return;
        }
        // Defaults to position 0. If the preset code matches the third pad, selectItem is 2; the
        // first match wins because of the break.
        int selectItem = 0;
        if (!TextUtils.isEmpty(mDefaultSelectPad)) {
            for (int i = 0; i < activationPadList.size(); i++) {
                PadBean padBean = activationPadList.get(i);
                if (padBean == null) {
                    continue;
                }
                if (mDefaultSelectPad.equals(padBean.getInstanceCode())) {
                    selectItem = i;
                    break;
                }
            }
        }
        mDeviceSelectView = LayoutInflater.from(mContext).inflate(R.layout.transaction_item_list_device_select, null, false);
        mListView = mDeviceSelectView.findViewById(R.id.list);
        mDeviceSelectAdapter = new DeviceSelectAdapter(mContext, activationPadList);
        mDeviceSelectAdapter.setSelectPosition(selectItem);
        mDeviceSelectAdapter.setSelectDrawable(R.drawable.basic_icon_network_select_device);
        mDeviceSelectAdapter.setSelectTextColor(R.color.basic_color_777578);
        mListView.setAdapter(mDeviceSelectAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        int dialogHeight = 0;
        // reDeviceInfo reads the adapter's select position, so the header shows the picked pad
        // only once the adapter has recorded it.
        mDeviceSelectAdapter.setDeviceSelectListener(position -> {
            if (LifeCycleChecker.isFragmentSurvival(this) && isAdded()) {
                if (mSelectDeviceDialog != null && mSelectDeviceDialog.isShowing()) {
                    mSelectDeviceDialog.dismiss();
                }
                reDeviceInfo();
            }
        });
        // Caps the visible rows at five. With 8 pads the height is 5 × px_135 + 2 ×
        // padding_larger; with 3 pads it is 3 × px_135 + 2 × padding_larger.
        int itemMaxSize = 5;//可以显示的设备最大数量
        if (activationPadList.size() > itemMaxSize) {
            int itemH = getResources().getDimensionPixelSize(R.dimen.px_135);
            dialogHeight = itemH * itemMaxSize + getResources().getDimensionPixelSize(R.dimen.padding_larger) * 2;
        } else {
            int itemH = getResources().getDimensionPixelSize(R.dimen.px_135);
            dialogHeight = activationPadList.size() * itemH + getResources().getDimensionPixelSize(R.dimen.padding_larger) * 2;
        }
        // The last argument makes the popup focusable.
        mSelectDeviceDialog = new PopupWindow(mDeviceSelectView, ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight, true);
        // Fills the header at once so a preselected pad is visible before the user opens the list.
        reDeviceInfo();
    }

    /**
     * 刷新已选云手机的名称和等级图标
     */
    private void reDeviceInfo() {
        // If any of these is missing the header keeps its previous content.
        if (mDeviceSelectAdapter != null && activationPadList != null && activationPadList.size() != 0 && mSelectDeviceName != null && mSelectDeviceLevel != null) {
            int selectPosition = mDeviceSelectAdapter.getSelectPosition();
            // An out-of-range position returns before get() can throw.
            if (activationPadList.size() <= selectPosition) {
                return;
            }
            PadBean padBean = activationPadList.get(selectPosition);
            String padName = padBean.getPadName();
            if (padName != null) {
                // 名称按显示宽度截取，窄字符算 1，其余算 2，最多 16
                int width = 0;
                for (int i = 0; i < padName.length(); i++) {
                    char c = padName.charAt(i);
                    // Only characters from space (32) up to 'z' count as narrow, so '{', '|', '}',
                    // '~' and all other characters count as 2.
                    if (c >= 32 && c <= 'z') {
                        width += 1;
                    } else {
                        width += 2;
                    }
                    if (width > 16) {
                        break;
                    }
                    // The text is set inside the loop, so the final text is the longest prefix
                    // that fits; an empty name leaves the previous text unchanged.
                    mSelectDeviceName.setText(padName.substring(0, i + 1));
                }
            }

            // A pad with unionType 1 gets a bundled resource icon; any other pad loads its icon
            // from the URI built from getIcons().
            if (padBean.getUnionType() == 1) {
                mSelectDeviceLevel.setImageResource(PadLevelHelper.getPadIcon(padBean));
            } else {
                mSelectDeviceLevel.setImageURI(PadLevelHelper.getPadIconUri(padBean.getIcons()));
            }
            mSelectDeviceLevel.setVisibility(View.VISIBLE);
        }
    }

    private void readyContinuePad() {
        // The progress bar is shown here and hidden again by the result callbacks.
        mProgress.setVisibility(View.VISIBLE);
        continuePad();
    }

    /**
     * 续期激活码
     */
    private void continuePad() {
        // The selected position must still index into the list, because the list may have been
        // rebuilt since the popup was built.
        if (mPresenter != null && activationPadList != null && mDeviceSelectAdapter != null && activationPadList.size() > mDeviceSelectAdapter.getSelectPosition()) {
            GroupPadDetailBean selectPad = activationPadList.get(mDeviceSelectAdapter.getSelectPosition());
            String padInstanceCode = selectPad.getInstanceCode();
            String deviceId = "";
            // Only pads with unionType 1 send their user pad id; every other pad sends an empty
            // device id.
            if (selectPad.getUnionType() == 1) {
                deviceId = selectPad.getUserPadId();
            }
            mPresenter.checkActivationCodeContinuePad(activationCode, padInstanceCode, deviceId);
        }
    }


    @Override
    public void checkActivationCodeErrorCode(String msg, String errCode) {
        // Returns without touching views or logging once the fragment is no longer alive.
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        mProgress.setVisibility(View.GONE);
        // Shows the server's message as given.
        ToastHelper.show(msg);
        JSONObject params = new JSONObject();
        params.put("activationCode", activationCode);
        StatisticsHelper.statisticsStatInfo("click_activation_renew_pad_fail", params);
    }

    @Override
    public void checkActivationCodeFail(String msg) {
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        mProgress.setVisibility(View.GONE);
        // Shows a generic connection-failure string instead of msg, but logs the same failure
        // event as the error-code path.
        ToastHelper.show(getResources().getString(R.string.basic_connect_to_server_fail));
        JSONObject params = new JSONObject();
        params.put("activationCode", activationCode);
        StatisticsHelper.statisticsStatInfo("click_activation_renew_pad_fail", params);
    }

    @Override
    public void checkActivationCodeSuccess(JSONObject params) {
        //续期成功
        JSONObject activationPadParams = new JSONObject();
        activationPadParams.put("activationCode", activationCode);
        StatisticsHelper.statisticsStatInfo("click_activation_renew_pad_success", activationPadParams);

        // Default toast text, replaced only by a non-empty activationMsg in the first
        // activateSuccess entry.
        String activationSuccess = "激活成功";
        try {
            // For example, {"activateSuccess":[{"activationMsg":"M"}]} gives the toast "M". A
            // missing key, an empty array or an empty message keeps the default, and a type
            // mismatch throws into the catch, which also keeps it.
            if (params != null && params.containsKey("activateSuccess")) {
                JSONArray activateSuccess = params.getJSONArray("activateSuccess");
                if (activateSuccess != null && activateSuccess.size() > 0) {
                    JSONObject statParams = activateSuccess.getJSONObject(0);
                    if (statParams.containsKey("activationMsg")) {
                        String activationMsg = statParams.getString("activationMsg");
                        if (!TextUtils.isEmpty(activationMsg)) {
                            activationSuccess = activationMsg;
                        }
                    }
                }
            }

        } catch (Exception error) {
            /**
             * 当前代码块只做接口提示解析，正常数据格式及值若不存在，则不做处理并给出默认值
             */
            SystemPrintUtil.out(error.getMessage());
        }
        // Sets the shared GlobalUtil.needRefreshPadList flag before this screen closes.
        GlobalUtil.needRefreshPadList = true;
        ToastHelper.show(activationSuccess);
        mProgress.setVisibility(View.GONE);
        // 激活成功后，关闭输入法，并返回主页面
        try {
            // Hides the keyboard while the activity still exists; any failure is only printed, so
            // the jump below still happens.
            InputMethodUtil.hideActivitySoftInput(getActivity());
        } catch (Exception error) {
            SystemPrintUtil.out(error.getMessage());
        }
        // The activity finishes first and then the main page is launched with mContext.
        finishActivity();
        GlobalJumpUtil.launchMain(mContext);
    }

    @Override
    public void loginOut(String msg) {
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        mProgress.setVisibility(View.GONE);
        ToastHelper.show(msg);
        // After the toast, GlobalJumpUtil.loginOut takes over.
        GlobalJumpUtil.loginOut(mContext);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // time is cancelled only if something assigned it.
        if (time != null) {
            time.cancel();
        }
        // Matches the onCreate call in inflateView.
        boardHelper.onDestory();
    }

    @OnClick({R.id.apply, R.id.ll_select_device, R.id.rl_up_down_show})
    public void onViewClicked(View v) {
        // Drops fast repeat taps on top of the debouncing in the binding class.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.apply:
                activationCode = mActivationCode.getText().toString().trim();
                if (activationCode.isEmpty()) {
                    ToastHelper.show("请输入激活码");
                    return;
                }
                // Checks the pad count before sending, since continuePad needs a selectable pad.
                if (activationPadList.size() <= 0) {
                    ToastHelper.show("您当前没有云手机");
                    return;
                }
                // On a CPU that CpuUtil reports as unsupported, the request goes out only from the
                // dialog's OK listener; no other listener is attached.
                if (!CpuUtil.isCPUSupportPlay()) {
                    String message = getResources().getString(R.string.transaction_will_cpu_model_activation_pad);
                    mApplyDialog = new BasicDialog();
                    mApplyDialog.setOkClickListener(() -> readyContinuePad());
                    openDialog(this, mApplyDialog, mApplyDialog.getArgumentsBundle(11, message, null, null, null, "确定", "取消"));
                } else {
                    readyContinuePad();
                }
                // Logged right after either branch, so the event is recorded even while the
                // confirmation dialog is still open.
                JSONObject params = new JSONObject();
                params.put("activationCode", activationCode);
                StatisticsHelper.statisticsStatInfo("click_activation_renew_pad_measure", params);
                break;
            case R.id.ll_select_device:
                // Shows the list only if it has been built and is not already open, anchored
                // directly below the selector row.
                if (mSelectDeviceDialog != null && !mSelectDeviceDialog.isShowing()) {
                    mSelectDeviceDialog.showAsDropDown(mSelectDeviceView, 0, 0);
                }
                break;
            case R.id.rl_up_down_show:
                // Swaps the expand arrow for the hint content; nothing here hides the hint again.
                mIvUpDownShow.setVisibility(View.INVISIBLE);
                mRlHintContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 键盘状态变化监听器
    public KeyBoardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {

        @Override
        public void onKeyBoardPop(int keyBoardheight) {
            // Pop events reporting a height below 250 are ignored.
            if (keyBoardheight < 250) {
                return;
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mApply.getLayoutParams();
            mApply.setLayoutParams(layoutParams);
        }

        @Override
        public void onKeyBoardClose(int oldKeyBoardHeight) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mApply.getLayoutParams();
            // Puts the apply button's bottom margin back to padding_double when the keyboard
            // closes.
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.padding_double);
            mApply.setLayoutParams(layoutParams);
        }
    };

}
