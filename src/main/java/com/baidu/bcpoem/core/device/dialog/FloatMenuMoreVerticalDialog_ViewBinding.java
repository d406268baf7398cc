/*
 * Binds the menu dialog's layout views to its fields and routes their clicks to its onViewClicked.
 * The constructor looks up every view by id in the inflated source and casts the ones the dialog
 * declares as LinearLayout. For each clickable item it installs a debouncing listener and keeps
 * that view in a field of its own. unbind later clears the dialog's fields and detaches those
 * listeners; it may run only once.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FloatMenuMoreVerticalDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It is null after unbind, which is how a second unbind is detected.
   */
  public FloatMenuMoreVerticalDialog target;

  /**
   * The view fields here hold each view that got a click listener, so unbind can remove it. The
   * background view has only this reference and no field in the dialog.
   */
  public View viewScreenShareVertical;

  public View viewWatchSwitchVertical;

  public View viewClipboardVertical;

  public View viewUploadVertical;

  public View viewRebootVertical;

  public View viewShakeVertical;

  public View viewRecoverInputModeVertical;

  public View viewRootVertical;

  public View viewFloatMenuMoreBg;

  /**
   * Butterknife's findRequiredView throws IllegalStateException naming the field when an id is
   * missing, so a layout lacking any of these ids fails here instead of later with a
   * NullPointerException.
   */
  public FloatMenuMoreVerticalDialog_ViewBinding(FloatMenuMoreVerticalDialog target, View source) {
    this.target = target;

    // The container field is a plain View, so it is assigned without a cast.
    target.llDialogContainer = Utils.findRequiredView(source, R.id.ll_dialog_container, "field 'llDialogContainer'");
    View view;
    view = Utils.findRequiredView(source, R.id.ll_screen_share_vertical, "field 'llScreenShareVertical' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not a LinearLayout, because the
    // dialog declares the field with that type.
    target.llScreenShareVertical = Utils.castView(view, R.id.ll_screen_share_vertical, "field 'llScreenShareVertical'", LinearLayout.class);
    viewScreenShareVertical = view;
    // Butterknife's DebouncingOnClickListener drops clicks that arrive before its re-enable post
    // has run, so both this layer and ClickUtil in onViewClicked filter repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivScreenShareVertical = Utils.findRequiredViewAsType(source, R.id.iv_screen_share_vertical, "field 'ivScreenShareVertical'", ImageView.class);
    target.tvScreenShareVertical = Utils.findRequiredViewAsType(source, R.id.tv_screen_share_vertical, "field 'tvScreenShareVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_switch_vertical, "field 'llWatchSwitchVertical' and method 'onViewClicked'");
    target.llWatchSwitchVertical = Utils.castView(view, R.id.ll_watch_switch_vertical, "field 'llWatchSwitchVertical'", LinearLayout.class);
    viewWatchSwitchVertical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWatchSwitchVertical = Utils.findRequiredViewAsType(source, R.id.iv_watch_switch_vertical, "field 'ivWatchSwitchVertical'", ImageView.class);
    target.tvWatchSwitchVertical = Utils.findRequiredViewAsType(source, R.id.tv_watch_switch_vertical, "field 'tvWatchSwitchVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clipboard_vertical, "field 'llClipboardVertical' and method 'onViewClicked'");
    // The clipboard, upload and reboot rows are declared as plain View in the dialog, so they are
    // assigned without a cast.
    target.llClipboardVertical = view;
    viewClipboardVertical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivClipboardVertical = Utils.findRequiredViewAsType(source, R.id.iv_clipboard_vertical, "field 'ivClipboardVertical'", ImageView.class);
    target.tvClipboardVertical = Utils.findRequiredViewAsType(source, R.id.tv_clipboard_vertical, "field 'tvClipboardVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_upload_vertical, "field 'llUploadVertical' and method 'onViewClicked'");
    target.llUploadVertical = view;
    viewUploadVertical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivUploadVertical = Utils.findRequiredViewAsType(source, R.id.iv_upload_vertical, "field 'ivUploadVertical'", ImageView.class);
    target.tvUploadVertical = Utils.findRequiredViewAsType(source, R.id.tv_upload_vertical, "field 'tvUploadVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reboot_vertical, "field 'llRebootVertical' and method 'onViewClicked'");
    target.llRebootVertical = view;
    viewRebootVertical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRebootVertical = Utils.findRequiredViewAsType(source, R.id.iv_reboot_vertical, "field 'ivRebootVertical'", ImageView.class);
    target.tvRebootVertical = Utils.findRequiredViewAsType(source, R.id.tv_reboot_vertical, "field 'tvRebootVertical'", TextView.class);
    // The shake icon and label are bound before their row; the order of lookups does not change
    // the result.
    target.ivShakeVertical = Utils.findRequiredViewAsType(source, R.id.iv_shake_vertical, "field 'ivShakeVertical'", ImageView.class);
    target.tvShakeVertical = Utils.findRequiredViewAsType(source, R.id.tv_shake_vertical, "field 'tvShakeVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shake_vertical, "field 'llShakeVertical' and method 'onViewClicked'");
    target.llShakeVertical = Utils.castView(view, R.id.ll_shake_vertical, "field 'llShakeVertical'", LinearLayout.class);
    viewShakeVertical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRecoverInputModeVertical = Utils.findRequiredViewAsType(source, R.id.iv_recover_input_mode_vertical, "field 'ivRecoverInputModeVertical'", ImageView.class);
    target.tvRecoverInputModeVertical = Utils.findRequiredViewAsType(source, R.id.tv_recover_input_mode_vertical, "field 'tvRecoverInputModeVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_recover_input_mode_vertical, "field 'llRecoverInputModeVertical' and method 'onViewClicked'");
    target.llRecoverInputModeVertical = Utils.castView(view, R.id.ll_recover_input_mode_vertical, "field 'llRecoverInputModeVertical'", LinearLayout.class);
    viewRecoverInputModeVertical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The separator and the two row containers the dialog hides get no click listener.
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    target.llSecondMenu = Utils.findRequiredViewAsType(source, R.id.ll_second_menu_vertical, "field 'llSecondMenu'", LinearLayout.class);
    target.llSecondLine = Utils.findRequiredViewAsType(source, R.id.ll_second_line_vertical, "field 'llSecondLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_root_vertical, "field 'llRootVertical' and method 'onViewClicked'");
    target.llRootVertical = Utils.castView(view, R.id.ll_root_vertical, "field 'llRootVertical'", LinearLayout.class);
    viewRootVertical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRootVertical = Utils.findRequiredViewAsType(source, R.id.iv_root_vertical, "field 'ivRootVertical'", ImageView.class);
    target.tvRootVertical = Utils.findRequiredViewAsType(source, R.id.tv_root_vertical, "field 'tvRootVertical'", TextView.class);
    // The background has no field in the dialog. Its click reaches onViewClicked, which starts the
    // closing animation.
    view = Utils.findRequiredView(source, R.id.float_menu_more_bg, "method 'onViewClicked'");
    viewFloatMenuMoreBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a second call finds null and throws instead of nulling the
    // fields twice.
    FloatMenuMoreVerticalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field in the dialog. After this, of the dialog's helpers that touch these
    // views, only setShareScreen checks for null, so the rest must not run.
    target.llDialogContainer = null;
    target.llScreenShareVertical = null;
    target.ivScreenShareVertical = null;
    target.tvScreenShareVertical = null;
    target.llWatchSwitchVertical = null;
    target.ivWatchSwitchVertical = null;
    target.tvWatchSwitchVertical = null;
    target.llClipboardVertical = null;
    target.ivClipboardVertical = null;
    target.tvClipboardVertical = null;
    target.llUploadVertical = null;
    target.ivUploadVertical = null;
    target.tvUploadVertical = null;
    target.llRebootVertical = null;
    target.ivRebootVertical = null;
    target.tvRebootVertical = null;
    target.ivShakeVertical = null;
    target.tvShakeVertical = null;
    target.llShakeVertical = null;
    target.ivRecoverInputModeVertical = null;
    target.tvRecoverInputModeVertical = null;
    target.llRecoverInputModeVertical = null;
    target.divideLine = null;
    target.llSecondMenu = null;
    target.llSecondLine = null;
    target.llRootVertical = null;
    target.ivRootVertical = null;
    target.tvRootVertical = null;

    // Removing each listener drops the view's hold on the dialog through the anonymous listener,
    // and nulling the field drops this binding's hold on the view.
    viewScreenShareVertical.setOnClickListener(null);
    viewScreenShareVertical = null;
    viewWatchSwitchVertical.setOnClickListener(null);
    viewWatchSwitchVertical = null;
    viewClipboardVertical.setOnClickListener(null);
    viewClipboardVertical = null;
    viewUploadVertical.setOnClickListener(null);
    viewUploadVertical = null;
    viewRebootVertical.setOnClickListener(null);
    viewRebootVertical = null;
    viewShakeVertical.setOnClickListener(null);
    viewShakeVertical = null;
    viewRecoverInputModeVertical.setOnClickListener(null);
    viewRecoverInputModeVertical = null;
    viewRootVertical.setOnClickListener(null);
    viewRootVertical = null;
    viewFloatMenuMoreBg.setOnClickListener(null);
    viewFloatMenuMoreBg = null;
  }
}
