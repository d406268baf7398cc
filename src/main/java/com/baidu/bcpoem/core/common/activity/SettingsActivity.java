/*
 * Settings screen that mirrors stored preferences into switch icons and list labels, and writes
 * them back when the user taps a row. onCreate shows rows that depend on build flags, then
 * initEvent reads each preference through CCSPUtil and paints the icons with setImageSwitch. Every
 * tap enters onViewClicked. A tap either toggles a boolean preference and repaints its icon, opens
 * a CommonListDialog that stores the chosen index, or hands off to another screen. Three switches
 * (network, dialog hint, voice) show the inverse of their stored value, so their read, write and
 * repaint steps must stay inverted together.
 */
package com.baidu.bcpoem.core.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogHelper;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogStyleUtils;
import com.baidu.bcpoem.base.uibase.dialog.template.MessageTemplate;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.CommonListDialog;
import com.baidu.bcpoem.basic.global.Constants;
import com.baidu.bcpoem.basic.helper.SettingUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.global.LoginOutHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.Arrays;

/**
 * Has no presenter; its state lives in shared preferences and the bound views rather than in
 * fields of its own.
 */
public class SettingsActivity extends BaseMvpActivity2 {

    /**
     * Icon for the network switch; it shows on when the stored networkSetting flag is false.
     */
    @BindView(R.id.switch_network_setting)
    public ImageView mSwitchNetworkSetting;

    /**
     * Icon for the dialog hint switch, drawn inverted from the stored dialogplay flag.
     */
    @BindView(R.id.dialog_hint_setting)
    public ImageView mDialogHintSetting;

    /**
     * Icon for the voice switch, drawn inverted from the stored pad_voice flag.
     */
    @BindView(R.id.switch_voice_setting)
    public ImageView mSwitchVoiceSetting;

    /**
     * 虚拟按键设置开关
     */
    @BindView(R.id.switch_virtual_key_setting)
    public ImageView mSwitchVirtualKeySetting;

    /**
     * Label showing the entry of Constants.NO_WIFI_NET_TIP selected by the stored
     * no_wifi_net_tip_dialog_config index.
     */
    @BindView(R.id.tv_no_wifi_state)
    public TextView mTvNoWifiState;

    /**
     * Label showing the chosen entry of Constants.SCREENSHOT_DEFINITION by list position.
     */
    @BindView(R.id.tv_dev_screenshot_definition)
    public TextView mTvDevScreenshotDefinition;

    /**
     * 沉浸式
     */
    @BindView(R.id.switch_fully_screen_setting)
    public ImageView mSwitchFullyScreenSetting;

    /**
     * Icon for show_pad_tips, drawn directly from the stored value, which defaults to true.
     */
    @BindView(R.id.switch_pad_tips)
    public ImageView mSwitchPadTips;

    /**
     * Made visible in onCreate only under AppBuildConfig.supportAccountManage; setUserNotLogin
     * hides it again after a confirmed logout.
     */
    @BindView(R.id.ll_switch_account)
    public LinearLayout llSwitchAccount;

    /**
     * Same visibility rules as the switch-account row.
     */
    @BindView(R.id.ll_logout)
    public LinearLayout llLogout;

    @BindView(R.id.login_machine_manager_item)
    public LinearLayout llLoginManage;

    @BindView(R.id.ll_about_item)
    public LinearLayout llAboutItem;

    @BindView(R.id.tv_about)
    public TextView tvAbout;

    @Override
    public int getContentLayoutId() {
        // Outer shell layout; the settings content itself comes from getMainViewLayoutId.
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.common_fragment_settings;
    }

    /**
     * 子类可以指定具体的 的Presenter
     */
    @Override
    public AbsPresenter initPresenter() {
        // No presenter: this screen reads and writes preferences directly.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, getResources().getString(R.string.common_settings));
        // The about row and its label, built from the app name, are shown only when the build
        // supports them; otherwise the row keeps its layout visibility.
        if (AppBuildConfig.supportAbout) {
            tvAbout.setText("关于" + AppBuildConfig.appName);
            llAboutItem.setVisibility(View.VISIBLE);
        }
        // All three account rows depend on this one flag.
        if (AppBuildConfig.supportAccountManage) {
            llLoginManage.setVisibility(View.VISIBLE);
            llSwitchAccount.setVisibility(View.VISIBLE);
            llLogout.setVisibility(View.VISIBLE);
        }
        // Fills the switches and labels from stored preferences once per creation; onResume does
        // not refresh them.
        initEvent();
        StatisticsHelper.statisticsStatInfo("SettingsActivity", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initEvent() {
        // Index into NO_WIFI_NET_TIP, defaulting to 0 when nothing was ever chosen.
        Integer configuration = (Integer) CCSPUtil.get(SingletonHolder.application, "no_wifi_net_tip_dialog_config", 0);
        if (mTvNoWifiState != null) {
            // An index at or past the array length leaves the label as the layout set it.
            if (configuration < Constants.NO_WIFI_NET_TIP.length) {
                mTvNoWifiState.setText(Constants.NO_WIFI_NET_TIP[configuration]);
            }
        }
        // Used directly as the label position; openDevScreenshotDefinition shows how a choice is
        // stored.
        Integer definitionIndex = SettingUtil.getScreenshotDefinitionIndex();
        if (definitionIndex < Constants.SCREENSHOT_DEFINITION.length) {
            mTvDevScreenshotDefinition.setText(Constants.SCREENSHOT_DEFINITION[definitionIndex]);
        }
        boolean networkSetting = (boolean) CCSPUtil.get(mContext, "networkSetting", false);//开关状态
        // Inverted: a stored false draws the switch on.
        setImageSwitch(mSwitchNetworkSetting, !networkSetting);
        boolean dialogHintSwitch = (boolean) CCSPUtil.get(mContext, "dialogplay", false);//开关状态
        setImageSwitch(mDialogHintSetting, !dialogHintSwitch);
        boolean voiceSwitch = (boolean) CCSPUtil.get(mContext, "pad_voice", false);//开关状态
        setImageSwitch(mSwitchVoiceSetting, !voiceSwitch);
        boolean virtualSwitch = (boolean) CCSPUtil.get(mContext, "virtual_key_keep_left", false);
        // Not inverted: the icon matches virtual_key_keep_left as stored.
        setImageSwitch(mSwitchVirtualKeySetting, virtualSwitch);
        // Both default to true, so with nothing stored these two switches show on.
        setImageSwitch(mSwitchFullyScreenSetting, (Boolean) CCSPUtil.get(mContext, "fully_screen_show", true));
        setImageSwitch(mSwitchPadTips, (Boolean) CCSPUtil.get(mContext, "show_pad_tips", true));
    }

    @OnClick({R.id.switch_network_setting, R.id.dialog_hint_setting, R.id.switch_voice_setting, R.id.switch_virtual_key_setting, R.id.switch_fully_screen_setting, R.id.switch_pad_tips, R.id.ll_switch_account, R.id.ll_logout, R.id.login_machine_manager_item, R.id.ll_about_item, R.id.pad_permission_manager_item, R.id.auto_renewal_manager_item, R.id.rl_no_wifi_tip, R.id.rl_dev_screenshot_definition})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any preference is touched, so a double tap cannot
        // flip a switch twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.auto_renewal_manager_item) {
            // no action for this item
        } else if (id == R.id.rl_no_wifi_tip) {
            openNoWifiTipSettingDialog();
        } else if (id == R.id.rl_dev_screenshot_definition) {
            openDevScreenshotDefinition();
        } else if (id == R.id.pad_permission_manager_item) {
            launchActivity(ManagePadPermissionActivity.getStartIntent(mContext));
        } else if (id == R.id.login_machine_manager_item) {
            StatisticsHelper.statisticsStatInfo("click_manage_machine",null);
            // Without a logged-in user, the login-machine manager is replaced by the jump that
            // logs out to login.
            if (DataManager.instance().getSpFetcher().isUserNotLogin()){
                GlobalJumpUtil.loginOut(mContext);
            }else {
                GlobalJumpUtil.launchLoginMachine(mContext);
            }
        } else if (id == R.id.switch_network_setting) {
            // Stores the negation of the current value, then passes the old value to
            // setImageSwitch; because this switch is drawn inverted, the old value equals the new
            // displayed state. Example: stored false (icon on) becomes true and the icon turns
            // off.
            boolean networkSetting = (boolean) CCSPUtil.get(mContext, "networkSetting", false);
            if (networkSetting) {
                CCSPUtil.put(mContext, "networkSetting", false);
            } else {
                CCSPUtil.put(mContext, "networkSetting", true);
            }
            setImageSwitch(mSwitchNetworkSetting, networkSetting);
        } else if (id == R.id.dialog_hint_setting) {
            // Same inverted toggle as the network switch: the repaint uses the value read before
            // the write.
            boolean dialogHintSwitch = (boolean) CCSPUtil.get(mContext, "dialogplay", false);
            if (dialogHintSwitch) {
                CCSPUtil.put(mContext, "dialogplay", false);
            } else {
                CCSPUtil.put(mContext, "dialogplay", true);
            }
            setImageSwitch(mDialogHintSetting, dialogHintSwitch);
        } else if (id == R.id.switch_voice_setting) {
            // Inverted toggle like the two above, for pad_voice.
            boolean voiceSwitch = (boolean) CCSPUtil.get(mContext, "pad_voice", false);
            if (voiceSwitch) {
                CCSPUtil.put(mContext, "pad_voice", false);
            } else {
                CCSPUtil.put(mContext, "pad_voice", true);
            }
            setImageSwitch(mSwitchVoiceSetting, voiceSwitch);
        } else if (id == R.id.switch_virtual_key_setting) {
            boolean virtualSwitch = (boolean) CCSPUtil.get(mContext, "virtual_key_keep_left", false);
            if (virtualSwitch) {
                CCSPUtil.put(mContext, "virtual_key_keep_left", false);
            } else {
                CCSPUtil.put(mContext, "virtual_key_keep_left", true);
            }
            // Drawn from the new value because this switch is not inverted: stored false becomes
            // true and the icon turns on.
            setImageSwitch(mSwitchVirtualKeySetting, !virtualSwitch);
        } else if (id == R.id.switch_fully_screen_setting) {
            boolean isFullyScreenSwitch = (boolean) CCSPUtil.get(mContext, "fully_screen_show", true);
            // With the default of true, the first tap stores false and turns the icon off.
            CCSPUtil.put(mContext, "fully_screen_show", !isFullyScreenSwitch);
            setImageSwitch(mSwitchFullyScreenSetting, !isFullyScreenSwitch);
        } else if (id == R.id.switch_pad_tips) {
            boolean isShowPadTips = (boolean) CCSPUtil.get(mContext, "show_pad_tips", true);
            CCSPUtil.put(mContext, "show_pad_tips", !isShowPadTips);
            setImageSwitch(mSwitchPadTips, !isShowPadTips);
        } else if (id == R.id.ll_about_item) {
            // Guarded by the same flag that makes the row visible in onCreate.
            if (AppBuildConfig.supportAbout){
                StatisticsHelper.statisticsStatInfo("click_about_btn", null);
                GlobalJumpUtil.launcherAboutUs(mContext);
            }
        } else if (id == R.id.ll_switch_account) {
            StatisticsHelper.statisticsStatInfo("click_switch_account_btn", null);
            // Opens the modify screen for a result with request code 0, passing the key userName.
            GlobalJumpUtil.launchModifyForResult(this, "userName", null, null, 0);
        } else if (id == R.id.ll_logout) {
            StatisticsHelper.statisticsStatInfo("click_login_out_btn", null);
            logOut();
        }
    }

    private void logOut() {
        // A user who is not logged in goes straight to login with no confirmation.
        if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
            // 未登录直接切换至登录界面
            GlobalJumpUtil.loginOut(mContext);
        } else {
            Rlog.d("personal", "label_switch_user");  // 切换账号
            MessageDialogConfig config = new MessageDialogConfig()
                    .setContent("即将退出当前账号，是否确定？")
                    .setBtnText1("取消")
                    .setBtnText2("确认")
                    .setCancelable(true);
            // Button 1 only dismisses. Button 2 clears the stored user and hides the account rows
            // before leaving for the login page, so local state is already cleared when the next
            // screen opens.
            new DialogHelper<>(DialogStyleUtils.getNoTitleStyleMessageDialog(mContext, config), new MessageTemplate())
                    .setListener1((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setListener2((dialog, which) -> {
                        setUserNotLogin();
                        LoginOutHelper.loginOutToLoginPage(this);
                    })
                    .show(SettingsActivity.this);
        }

    }

    private void openDevScreenshotDefinition() {
        CommonListDialog commonListDialog = new CommonListDialog();
        // Preselects the stored index; the list order follows Constants.SCREENSHOT_DEFINITION.
        commonListDialog.setSelectPosition(SettingUtil.getScreenshotDefinitionIndex());
        commonListDialog.setLists(Arrays.asList(Constants.SCREENSHOT_DEFINITION));
        commonListDialog.setCommonListItemClickListener(new CommonListDialog.CommonListItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                // Maps list positions to stored values in reverse: 0 to 3, 1 to 2, 2 to 1, and any
                // other position falls back to 3. Example: choosing the third entry saves 1.
                int saveIndex = 2;
                switch (position) {
                    case 0:
                        saveIndex = 3;
                        break;
                    case 1:
                        saveIndex = 2;
                        break;
                    case 2:
                        saveIndex = 1;
                        break;
                    default:
                        saveIndex = 3;
                        break;
                }
                // The stored value is the mapped number, while the label below uses the raw
                // position.
                CCSPUtil.put(SingletonHolder.application, "screenshot_definition_config", saveIndex);
                if (position < Constants.SCREENSHOT_DEFINITION.length) {
                    mTvDevScreenshotDefinition.setText(Constants.SCREENSHOT_DEFINITION[position]);
                }
            }
        });
        openDialog(commonListDialog, commonListDialog.getArguments());
    }

    private void openNoWifiTipSettingDialog() {
        CommonListDialog commonListDialog = new CommonListDialog();
        // Preselects the stored choice; the list order follows Constants.NO_WIFI_NET_TIP.
        commonListDialog.setSelectPosition(SettingUtil.getNoWifiTipIndex());
        commonListDialog.setLists(Arrays.asList(Constants.NO_WIFI_NET_TIP));
        commonListDialog.setCommonListItemClickListener(position -> {
            // The position is saved as is, unlike the mapped screenshot choice.
            CCSPUtil.put(SingletonHolder.application, "no_wifi_net_tip_dialog_config", position);
            // Choices 1 and 2 also record the current time in milliseconds under
            // no_wifi_net_tip_start_time; other choices leave any earlier timestamp in place.
            if (position == 1 || position == 2) {
                CCSPUtil.put(SingletonHolder.application, "no_wifi_net_tip_start_time", System.currentTimeMillis());
            }
            if (mTvNoWifiState != null) {
                if (position < Constants.NO_WIFI_NET_TIP.length) {
                    mTvNoWifiState.setText(Constants.NO_WIFI_NET_TIP[position]);
                }
            }
        });
        openDialog(commonListDialog, commonListDialog.getArguments());
    }

    /**
     * A null view is ignored, so callers need not check that the binding exists.
     */
    private void setImageSwitch(ImageView view, boolean isOn) {

        if (view == null) {
            return;
        }
        if (isOn) {
            view.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_switch_on));
        } else {
            view.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_switch_off));
        }
    }

    /**
     * 用户未登录状态
     */
    private void setUserNotLogin() {
        // Removes the stored user and hides the rows that need one; the login-machine row stays as
        // it was.
        DataManager.instance().getSpFetcher().deleteUser();
        llLogout.setVisibility(View.GONE);
        llSwitchAccount.setVisibility(View.GONE);
    }
}
