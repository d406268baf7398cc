/*
 * Wires the views of a landscape floating-menu dialog to that dialog's fields and sends taps on
 * those views to it, using Butter Knife. The constructor looks up each view by resource id inside
 * the given root view and stores it on the dialog. For nine clickable views it also keeps its own
 * reference and attaches a debouncing listener that forwards to the dialog's single
 * onViewClicked(View). unbind() later clears every dialog field and detaches those nine listeners,
 * and it may run only once per binding.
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
 * Holds the dialog being bound and every view that received a click listener, so that unbind() can
 * remove those listeners after clearing the dialog's fields.
 */
public class FloatMenuMoreHorizontalDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value means the bindings have already
   * been cleared.
   */
  public FloatMenuMoreHorizontalDialog target;

  public View screenShareView;

  public View watchSwitchView;

  public View clipboardView;

  public View uploadView;

  public View rebootView;

  public View shakeView;

  public View recoverInputModeView;

  public View rootView;

  /**
   * The dialog has no field for the background view, so this reference exists only to let unbind()
   * remove its listener.
   */
  public View menuBackgroundView;

  /**
   * source must contain every id looked up here, because a required lookup that finds nothing
   * throws; the layout and these ids have to stay in step. Each quoted string names the field or
   * method involved and appears only in that error message.
   */
  public FloatMenuMoreHorizontalDialog_ViewBinding(FloatMenuMoreHorizontalDialog target,
      View source) {
    this.target = target;

    // Reused for each clickable view so that one lookup serves the dialog field, the local
    // reference and the listener.
    View view;
    target.llDialogContainer = Utils.findRequiredView(source, R.id.ll_dialog_container_horizontal, "field 'llDialogContainer'");
    view = Utils.findRequiredView(source, R.id.ll_screen_share_horizontal, "field 'llScreenShareHorizontal' and method 'onViewClicked'");
    // castView checks that the view really is a LinearLayout and throws if it is not.
    target.llScreenShareHorizontal = Utils.castView(view, R.id.ll_screen_share_horizontal, "field 'llScreenShareHorizontal'", LinearLayout.class);
    screenShareView = view;
    // All nine listeners forward to the same onViewClicked, so the dialog must tell them apart by
    // the clicked view's id. The debouncing base class ignores a click that arrives before the
    // previous one has finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivScreenShareHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_screen_share_horizontal, "field 'ivScreenShareHorizontal'", ImageView.class);
    target.tvScreenShareHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_screen_share_horizontal, "field 'tvScreenShareHorizontal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_switch_horizontal, "field 'llWatchSwitchHorizontal' and method 'onViewClicked'");
    target.llWatchSwitchHorizontal = Utils.castView(view, R.id.ll_watch_switch_horizontal, "field 'llWatchSwitchHorizontal'", LinearLayout.class);
    watchSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWatchSwitchHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_watch_switch_horizontal, "field 'ivWatchSwitchHorizontal'", ImageView.class);
    target.tvWatchSwitchHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_watch_switch_horizontal, "field 'tvWatchSwitchHorizontal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clipboard_horizontal, "field 'llClipboardHorizontal' and method 'onViewClicked'");
    // Assigned without a cast, unlike the screen-share and watch-switch rows, so the dialog's
    // field for this row must accept a plain View. The upload and reboot rows below work the same
    // way.
    target.llClipboardHorizontal = view;
    clipboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivClipboardHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_clipboard_horizontal, "field 'ivClipboardHorizontal'", ImageView.class);
    target.tvClipboardHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_clipboard_horizontal, "field 'tvClipboardHorizontal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_upload_horizontal, "field 'llUploadHorizontal' and method 'onViewClicked'");
    target.llUploadHorizontal = view;
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivUploadHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_upload_horizontal, "field 'ivUploadHorizontal'", ImageView.class);
    target.tvUploadHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_upload_horizontal, "field 'tvUploadHorizontal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reboot_horizontal, "field 'llRebootHorizontal' and method 'onViewClicked'");
    target.llRebootHorizontal = view;
    rebootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRebootHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_reboot_horizontal, "field 'ivRebootHorizontal'", ImageView.class);
    target.tvRebootHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_reboot_horizontal, "field 'tvRebootHorizontal'", TextView.class);
    // The shake row's icon and label are looked up before its container, the reverse of the rows
    // above. Each lookup is independent, so this order does not change the result.
    target.ivShakeHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_shake_horizontal, "field 'ivShakeHorizontal'", ImageView.class);
    target.tvShakeHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_shake_horizontal, "field 'tvShakeHorizontal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shake_horizontal, "field 'llShakeHorizontal' and method 'onViewClicked'");
    target.llShakeHorizontal = Utils.castView(view, R.id.ll_shake_horizontal, "field 'llShakeHorizontal'", LinearLayout.class);
    shakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRecoverInputModeHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_recover_input_mode_horizontal, "field 'ivRecoverInputModeHorizontal'", ImageView.class);
    target.tvRecoverInputModeHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_recover_input_mode_horizontal, "field 'tvRecoverInputModeHorizontal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_recover_input_mode_horizontal, "field 'llRecoverInputModeHorizontal' and method 'onViewClicked'");
    target.llRecoverInputModeHorizontal = Utils.castView(view, R.id.ll_recover_input_mode_horizontal, "field 'llRecoverInputModeHorizontal'", LinearLayout.class);
    recoverInputModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no click handling.
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    // The second menu and second line are bound as LinearLayouts but get no listeners, so taps on
    // them are not routed through onViewClicked.
    target.llSecondMenu = Utils.findRequiredViewAsType(source, R.id.ll_second_menu_horizontal, "field 'llSecondMenu'", LinearLayout.class);
    target.llSecondLine = Utils.findRequiredViewAsType(source, R.id.ll_second_line_horizontal, "field 'llSecondLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_root_horizontal, "field 'llRootHorizontal' and method 'onViewClicked'");
    target.llRootHorizontal = Utils.castView(view, R.id.ll_root_horizontal, "field 'llRootHorizontal'", LinearLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRootHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_root_horizontal, "field 'ivRootHorizontal'", ImageView.class);
    target.tvRootHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_root_horizontal, "field 'tvRootHorizontal'", TextView.class);
    // The backdrop gets a click listener but no dialog field, so taps on it reach onViewClicked
    // just like taps on the menu rows.
    view = Utils.findRequiredView(source, R.id.float_menu_more_bg, "method 'onViewClicked'");
    menuBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run at most once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    FloatMenuMoreHorizontalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeat call fails at the check above instead
    // of repeating the cleanup.
    this.target = null;

    // Nulling the dialog's view fields stops the dialog from keeping references to these views
    // after unbinding.
    target.llDialogContainer = null;
    target.llScreenShareHorizontal = null;
    target.ivScreenShareHorizontal = null;
    target.tvScreenShareHorizontal = null;
    target.llWatchSwitchHorizontal = null;
    target.ivWatchSwitchHorizontal = null;
    target.tvWatchSwitchHorizontal = null;
    target.llClipboardHorizontal = null;
    target.ivClipboardHorizontal = null;
    target.tvClipboardHorizontal = null;
    target.llUploadHorizontal = null;
    target.ivUploadHorizontal = null;
    target.tvUploadHorizontal = null;
    target.llRebootHorizontal = null;
    target.ivRebootHorizontal = null;
    target.tvRebootHorizontal = null;
    target.ivShakeHorizontal = null;
    target.tvShakeHorizontal = null;
    target.llShakeHorizontal = null;
    target.ivRecoverInputModeHorizontal = null;
    target.tvRecoverInputModeHorizontal = null;
    target.llRecoverInputModeHorizontal = null;
    target.divideLine = null;
    target.llSecondMenu = null;
    target.llSecondLine = null;
    target.llRootHorizontal = null;
    target.ivRootHorizontal = null;
    target.tvRootHorizontal = null;

    // Each anonymous listener captures the dialog, so removing the listener cuts the link from the
    // view back to the dialog. The local reference is then dropped as well.
    screenShareView.setOnClickListener(null);
    screenShareView = null;
    watchSwitchView.setOnClickListener(null);
    watchSwitchView = null;
    clipboardView.setOnClickListener(null);
    clipboardView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    rebootView.setOnClickListener(null);
    rebootView = null;
    shakeView.setOnClickListener(null);
    shakeView = null;
    recoverInputModeView.setOnClickListener(null);
    recoverInputModeView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    // The backdrop's listener is removed too, even though the dialog never held a field for that
    // view.
    menuBackgroundView.setOnClickListener(null);
    menuBackgroundView = null;
  }
}
