/*
 * Binds the menu dialog's views by id. The constructor looks up each view in the inflated source,
 * stores it in the dialog's fields, and routes clicks on the rows and the background to
 * onViewClicked through DebouncingOnClickListener. It also keeps its own reference to each
 * clickable view so that unbind can remove the listeners after the dialog's fields have been
 * cleared. unbind may run only once: it nulls the target and then throws on any later call.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

/**
 * 专业版更多dialog
 */
public class ProfessionalMoreDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind clears it and uses that to detect a second call.
   */
  public ProfessionalMoreDialog target;

  /**
   * Kept separately because unbind nulls the dialog's fields before removing listeners;
   * backgroundView has no matching dialog field at all.
   */
  public View clipboardView;
  public View uploadView;
  public View shakeView;
  public View recoverInputModeView;
  public View rebootView;
  public View screenShareView;
  public View watchSwitchView;
  public View rootView;
  public View backgroundView;

  /**
   * ButterKnife's findRequired helpers throw when an id is absent from source or has the wrong
   * type. The quoted text only names the field or method in that error.
   */
  public ProfessionalMoreDialog_ViewBinding(ProfessionalMoreDialog target, View source) {
    this.target = target;
    View view;

    target.ivClipboard = Utils.findRequiredViewAsType(source, R.id.iv_clipboard, "field 'ivClipboard'", ImageView.class);
    target.tvClipboard = Utils.findRequiredViewAsType(source, R.id.tv_clipboard, "field 'tvClipboard'", TextView.class);
    // Looked up once as a plain View, then cast for the field, because the same view also serves
    // as the click source.
    view = Utils.findRequiredView(source, R.id.ll_clipboard, "field 'llClipboard' and method 'onViewClicked'");
    target.llClipboard = Utils.castView(view, R.id.ll_clipboard, "field 'llClipboard'", LinearLayout.class);
    clipboardView = view;
    // Each anonymous listener forwards the clicked view, so onViewClicked tells rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_upload, "field 'llUpload' and method 'onViewClicked'");
    target.llUpload = Utils.castView(view, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivShake = Utils.findRequiredViewAsType(source, R.id.iv_shake, "field 'ivShake'", ImageView.class);
    target.tvShake = Utils.findRequiredViewAsType(source, R.id.tv_shake, "field 'tvShake'", TextView.class);
    // The shake row is wired to onViewClicked, but that method has no branch for ll_shake, so a
    // click only passes the debounce checks.
    view = Utils.findRequiredView(source, R.id.ll_shake, "field 'llShake' and method 'onViewClicked'");
    target.llShake = Utils.castView(view, R.id.ll_shake, "field 'llShake'", LinearLayout.class);
    shakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRecoverInputMode = Utils.findRequiredViewAsType(source, R.id.iv_recover_input_mode, "field 'ivRecoverInputMode'", ImageView.class);
    target.tvRecoverInputMode = Utils.findRequiredViewAsType(source, R.id.tv_recover_input_mode, "field 'tvRecoverInputMode'", TextView.class);
    // Same as the shake row: clicks reach onViewClicked and match no branch.
    view = Utils.findRequiredView(source, R.id.ll_recover_input_mode, "field 'llRecoverInputMode' and method 'onViewClicked'");
    target.llRecoverInputMode = Utils.castView(view, R.id.ll_recover_input_mode, "field 'llRecoverInputMode'", LinearLayout.class);
    recoverInputModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivReboot = Utils.findRequiredViewAsType(source, R.id.iv_reboot, "field 'ivReboot'", ImageView.class);
    target.tvReboot = Utils.findRequiredViewAsType(source, R.id.tv_reboot, "field 'tvReboot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reboot, "field 'llReboot' and method 'onViewClicked'");
    target.llReboot = Utils.castView(view, R.id.ll_reboot, "field 'llReboot'", LinearLayout.class);
    rebootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivScreenShare = Utils.findRequiredViewAsType(source, R.id.iv_screen_share, "field 'ivScreenShare'", ImageView.class);
    target.tvScreenShare = Utils.findRequiredViewAsType(source, R.id.tv_screen_share, "field 'tvScreenShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen_share, "field 'llScreenShare' and method 'onViewClicked'");
    target.llScreenShare = Utils.castView(view, R.id.ll_screen_share, "field 'llScreenShare'", LinearLayout.class);
    screenShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWatchSwitch = Utils.findRequiredViewAsType(source, R.id.iv_watch_switch, "field 'ivWatchSwitch'", ImageView.class);
    target.tvWatchSwitch = Utils.findRequiredViewAsType(source, R.id.tv_watch_switch, "field 'tvWatchSwitch'", TextView.class);
    // Forwards to the branch that calls clickScreenShare, separate from the screen-share row
    // above.
    view = Utils.findRequiredView(source, R.id.ll_watch_switch, "field 'llWatchSwitch' and method 'onViewClicked'");
    target.llWatchSwitch = Utils.castView(view, R.id.ll_watch_switch, "field 'llWatchSwitch'", LinearLayout.class);
    watchSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Kept as a plain View because only its visibility is changed.
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    target.llSecondMenu = Utils.findRequiredViewAsType(source, R.id.ll_second_menu, "field 'llSecondMenu'", LinearLayout.class);
    // Hidden by setEnableForRoot when rootStatus is 2.
    target.llSecondLine = Utils.findRequiredViewAsType(source, R.id.ll_second_line, "field 'llSecondLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'onViewClicked'");
    target.llRoot = Utils.castView(view, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRoot = Utils.findRequiredViewAsType(source, R.id.iv_root, "field 'ivRoot'", ImageView.class);
    target.tvRoot = Utils.findRequiredViewAsType(source, R.id.tv_root, "field 'tvRoot'", TextView.class);
    // The background is bound only for clicks; onViewClicked dismisses the dialog when it is
    // tapped.
    view = Utils.findRequiredView(source, R.id.professional_more_bg_view, "method 'onViewClicked'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProfessionalMoreDialog target = this.target;
    // A second unbind fails here, so the listener and field clearing below runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setShareScreen's null guard makes it return early, while the setEnableFor
    // methods would dereference null.
    target.ivClipboard = null;
    target.tvClipboard = null;
    target.llClipboard = null;
    target.ivUpload = null;
    target.tvUpload = null;
    target.llUpload = null;
    target.ivShake = null;
    target.tvShake = null;
    target.llShake = null;
    target.ivRecoverInputMode = null;
    target.tvRecoverInputMode = null;
    target.llRecoverInputMode = null;
    target.ivReboot = null;
    target.tvReboot = null;
    target.llReboot = null;
    target.ivScreenShare = null;
    target.tvScreenShare = null;
    target.llScreenShare = null;
    target.ivWatchSwitch = null;
    target.tvWatchSwitch = null;
    target.llWatchSwitch = null;
    target.divideLine = null;
    target.llSecondMenu = null;
    target.llSecondLine = null;
    target.llRoot = null;
    target.ivRoot = null;
    target.tvRoot = null;

    // Listeners are removed through the stored views because the matching dialog fields were
    // nulled above.
    clipboardView.setOnClickListener(null);
    clipboardView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    shakeView.setOnClickListener(null);
    shakeView = null;
    recoverInputModeView.setOnClickListener(null);
    recoverInputModeView = null;
    rebootView.setOnClickListener(null);
    rebootView = null;
    screenShareView.setOnClickListener(null);
    screenShareView = null;
    watchSwitchView.setOnClickListener(null);
    watchSwitchView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}
