/*
 * Connects SettingsActivity's layout to the activity. The constructor looks up each required view,
 * stores it in the matching activity field and attaches a listener that forwards clicks to
 * onViewClicked. Fourteen views get listeners and thirteen activity fields are filled. The
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners later. Binding must happen before the activity uses its fields, and unbind works only
 * once; after it, every bound field on the activity is null.
 */
package com.baidu.bcpoem.core.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

/**
 * Holds the bound activity until unbind; a null target marks a binding that is already cleared.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  public SettingsActivity target;

  /**
   * This field and the clickable-view fields below it are kept only so that unbind can remove
   * their listeners.
   */
  public View switchNetworkSettingView;

  public View dialogHintSettingView;

  public View switchVoiceSettingView;

  public View switchVirtualKeySettingView;

  public View switchFullyScreenSettingView;

  public View switchPadTipsView;

  public View switchAccountView;

  public View logoutView;

  public View loginMachineManagerView;

  public View aboutItemView;

  public View padPermissionManagerView;

  public View autoRenewalManagerView;

  public View noWifiTipView;

  public View devScreenshotDefinitionView;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the id is missing, so
    // a layout that drops this view breaks binding at once rather than later.
    view = Utils.findRequiredView(source, R.id.switch_network_setting, "field 'mSwitchNetworkSetting' and method 'onViewClicked'");
    // castView checks that the view is an ImageView, as the field type requires.
    target.mSwitchNetworkSetting = Utils.castView(view, R.id.switch_network_setting, "field 'mSwitchNetworkSetting'", ImageView.class);
    switchNetworkSettingView = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked, which applies its
    // own ClickUtil check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_hint_setting, "field 'mDialogHintSetting' and method 'onViewClicked'");
    target.mDialogHintSetting = Utils.castView(view, R.id.dialog_hint_setting, "field 'mDialogHintSetting'", ImageView.class);
    dialogHintSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_voice_setting, "field 'mSwitchVoiceSetting' and method 'onViewClicked'");
    target.mSwitchVoiceSetting = Utils.castView(view, R.id.switch_voice_setting, "field 'mSwitchVoiceSetting'", ImageView.class);
    switchVoiceSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_virtual_key_setting, "field 'mSwitchVirtualKeySetting' and method 'onViewClicked'");
    target.mSwitchVirtualKeySetting = Utils.castView(view, R.id.switch_virtual_key_setting, "field 'mSwitchVirtualKeySetting'", ImageView.class);
    switchVirtualKeySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Label views are bound without listeners; the activity only writes text to them.
    target.mTvNoWifiState = Utils.findRequiredViewAsType(source, R.id.tv_no_wifi_state, "field 'mTvNoWifiState'", TextView.class);
    target.mTvDevScreenshotDefinition = Utils.findRequiredViewAsType(source, R.id.tv_dev_screenshot_definition, "field 'mTvDevScreenshotDefinition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_fully_screen_setting, "field 'mSwitchFullyScreenSetting' and method 'onViewClicked'");
    target.mSwitchFullyScreenSetting = Utils.castView(view, R.id.switch_fully_screen_setting, "field 'mSwitchFullyScreenSetting'", ImageView.class);
    switchFullyScreenSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_pad_tips, "field 'mSwitchPadTips' and method 'onViewClicked'");
    target.mSwitchPadTips = Utils.castView(view, R.id.switch_pad_tips, "field 'mSwitchPadTips'", ImageView.class);
    switchPadTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The account rows are bound even when hidden, so the layout must contain them whatever the
    // build flags are.
    view = Utils.findRequiredView(source, R.id.ll_switch_account, "field 'llSwitchAccount' and method 'onViewClicked'");
    target.llSwitchAccount = Utils.castView(view, R.id.ll_switch_account, "field 'llSwitchAccount'", LinearLayout.class);
    switchAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onViewClicked'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_machine_manager_item, "field 'llLoginManage' and method 'onViewClicked'");
    target.llLoginManage = Utils.castView(view, R.id.login_machine_manager_item, "field 'llLoginManage'", LinearLayout.class);
    loginMachineManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_item, "field 'llAboutItem' and method 'onViewClicked'");
    target.llAboutItem = Utils.castView(view, R.id.ll_about_item, "field 'llAboutItem'", LinearLayout.class);
    aboutItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for the activity's about label text; it gets no listener.
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    // This row and the three after it have no activity field; they are looked up only to route
    // clicks, and the description names just the method if the view is missing.
    view = Utils.findRequiredView(source, R.id.pad_permission_manager_item, "method 'onViewClicked'");
    padPermissionManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Still wired, although onViewClicked takes no action for this id.
    view = Utils.findRequiredView(source, R.id.auto_renewal_manager_item, "method 'onViewClicked'");
    autoRenewalManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_no_wifi_tip, "method 'onViewClicked'");
    noWifiTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dev_screenshot_definition, "method 'onViewClicked'");
    devScreenshotDefinitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field first, so a second unbind call fails the
    // check and throws IllegalStateException.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity sees null for every bound field; setImageSwitch and the
    // mTvNoWifiState checks tolerate that.
    target.mSwitchNetworkSetting = null;
    target.mDialogHintSetting = null;
    target.mSwitchVoiceSetting = null;
    target.mSwitchVirtualKeySetting = null;
    target.mTvNoWifiState = null;
    target.mTvDevScreenshotDefinition = null;
    target.mSwitchFullyScreenSetting = null;
    target.mSwitchPadTips = null;
    target.llSwitchAccount = null;
    target.llLogout = null;
    target.llLoginManage = null;
    target.llAboutItem = null;
    target.tvAbout = null;

    // Each listener is removed before its reference is dropped, so the retained views no longer
    // call into the activity.
    switchNetworkSettingView.setOnClickListener(null);
    switchNetworkSettingView = null;
    dialogHintSettingView.setOnClickListener(null);
    dialogHintSettingView = null;
    switchVoiceSettingView.setOnClickListener(null);
    switchVoiceSettingView = null;
    switchVirtualKeySettingView.setOnClickListener(null);
    switchVirtualKeySettingView = null;
    switchFullyScreenSettingView.setOnClickListener(null);
    switchFullyScreenSettingView = null;
    switchPadTipsView.setOnClickListener(null);
    switchPadTipsView = null;
    switchAccountView.setOnClickListener(null);
    switchAccountView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    loginMachineManagerView.setOnClickListener(null);
    loginMachineManagerView = null;
    aboutItemView.setOnClickListener(null);
    aboutItemView = null;
    padPermissionManagerView.setOnClickListener(null);
    padPermissionManagerView = null;
    autoRenewalManagerView.setOnClickListener(null);
    autoRenewalManagerView = null;
    noWifiTipView.setOnClickListener(null);
    noWifiTipView = null;
    devScreenshotDefinitionView.setOnClickListener(null);
    devScreenshotDefinitionView = null;
  }
}
