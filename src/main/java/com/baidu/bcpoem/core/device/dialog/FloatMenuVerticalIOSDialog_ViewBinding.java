/*
 * Binds views from a dialog layout into fields of a FloatMenuVerticalIOSDialog and routes clicks
 * on twelve of them to the dialog's single onViewClicked method. The constructor looks up each
 * view by id. It assigns typed views to the target's fields and wraps each clickable view in a
 * debounced listener, keeping its own reference to that view. unbind() reverses the work: it
 * clears the target's fields, detaches every listener and drops its own references, and it may be
 * called only once per binding.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class FloatMenuVerticalIOSDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It is set to null in unbind, and that null marks the binding as
   * cleared, so a second unbind call fails.
   */
  public FloatMenuVerticalIOSDialog target;

  /**
   * The twelve View fields below hold the clickable views so unbind can detach their listeners;
   * four of them (custom service, quality button, professional mode, background) have no matching
   * field on the target and are reachable only through this binding.
   */
  public View rlDialogContainerView;

  public View layoutMenuVerticalView;

  public View layoutHomeVerticalView;

  public View layoutKeyboardVerticalView;

  public View layoutExitVerticalView;

  public View layoutRebootVerticalView;

  public View tvLineClickView;

  public View tvCurrentPadNameClickView;

  public View customServiceView;

  public View qualityBtnVerticalView;

  public View modeProfessionalVerticalView;

  public View floatMenuDialogBgView;

  public FloatMenuVerticalIOSDialog_ViewBinding(final FloatMenuVerticalIOSDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the description string is
    // used only to build that error message.
    view = Utils.findRequiredView(source, R.id.rl_dialog_container, "field 'rlDialogContainer' and method 'onViewClicked'");
    target.rlDialogContainer = view;
    // The same view is kept twice: in the target field for the dialog's own code, and here so
    // unbind can remove the listener even after the target field is cleared.
    rlDialogContainerView = view;
    // Every clickable view gets a listener that forwards to the same onViewClicked, so that method
    // must tell the buttons apart by the clicked view's id; the debouncing base class suppresses
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // findRequiredViewAsType both looks up and casts, failing with the description if the view is
    // missing or has a different type in the layout.
    target.iconNetWorkSpeedVertical = Utils.findRequiredViewAsType(source, R.id.icon_network_speed_vertical, "field 'iconNetWorkSpeedVertical'", ImageView.class);
    target.tvNetWorkSpeedVertical = Utils.findRequiredViewAsType(source, R.id.tv_network_speed_vertical, "field 'tvNetWorkSpeedVertical'", TextView.class);
    target.tvNetWorkFpsVertical = Utils.findRequiredViewAsType(source, R.id.tv_network_fps_vertical, "field 'tvNetWorkFpsVertical'", TextView.class);
    target.tvQualityVertical = Utils.findRequiredViewAsType(source, R.id.tv_quality_vertical, "field 'tvQualityVertical'", TextView.class);
    target.tvQualityTitleVertical = Utils.findRequiredViewAsType(source, R.id.tv_quality_title_vertical, "field 'tvQualityTitleVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_menu_vertical, "field 'layoutMenuVertical' and method 'onViewClicked'");
    target.layoutMenuVertical = view;
    layoutMenuVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivFloatMenuTaskVertical = Utils.findRequiredViewAsType(source, R.id.iv_float_menu_task_vertical, "field 'ivFloatMenuTaskVertical'", ImageView.class);
    target.tvFloatMenuTaskVertical = Utils.findRequiredViewAsType(source, R.id.tv_float_menu_task_vertical, "field 'tvFloatMenuTaskVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_vertical, "field 'layoutHomeVertical' and method 'onViewClicked'");
    target.layoutHomeVertical = view;
    layoutHomeVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivFloatMenuHomeVertical = Utils.findRequiredViewAsType(source, R.id.iv_float_menu_home_vertical, "field 'ivFloatMenuHomeVertical'", ImageView.class);
    target.tvFloatMenuHomeVertical = Utils.findRequiredViewAsType(source, R.id.tv_float_menu_home_vertical, "field 'tvFloatMenuHomeVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_keyboard_vertical, "field 'layoutKeyboardVertical' and method 'onViewClicked'");
    target.layoutKeyboardVertical = view;
    layoutKeyboardVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivFloatMenuKeyboardVertical = Utils.findRequiredViewAsType(source, R.id.iv_float_menu_keyboard_vertical, "field 'ivFloatMenuKeyboardVertical'", ImageView.class);
    target.tvFloatMenuKeyboardVertical = Utils.findRequiredViewAsType(source, R.id.tv_float_menu_keyboard_vertical, "field 'tvFloatMenuKeyboardVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exit_vertical, "field 'layoutExitVertical' and method 'onViewClicked'");
    target.layoutExitVertical = view;
    layoutExitVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivFloatMenuExitVertical = Utils.findRequiredViewAsType(source, R.id.iv_float_menu_exit_vertical, "field 'ivFloatMenuExitVertical'", ImageView.class);
    target.tvFloatMenuExitVertical = Utils.findRequiredViewAsType(source, R.id.tv_float_menu_exit_vertical, "field 'tvFloatMenuExitVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reboot_vertical, "field 'layoutRebootVertical' and method 'onViewClicked'");
    target.layoutRebootVertical = view;
    layoutRebootVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivFloatMenuRebootVertical = Utils.findRequiredViewAsType(source, R.id.iv_float_menu_reboot_vertical, "field 'ivFloatMenuRebootVertical'", ImageView.class);
    target.tvFloatMenuRebootVertical = Utils.findRequiredViewAsType(source, R.id.tv_float_menu_reboot_vertical, "field 'tvFloatMenuRebootVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine' and method 'onViewClicked'");
    // tvLine is looked up once as a plain View and then cast, so the same lookup serves both the
    // typed TextView field and the click listener.
    target.tvLine = Utils.castView(view, R.id.tv_line, "field 'tvLine'", TextView.class);
    tvLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_pad_name, "field 'tvCurrentPadName' and method 'onViewClicked'");
    // Same pattern as tvLine: one lookup, cast into the typed field, raw view kept for the
    // listener.
    target.tvCurrentPadName = Utils.castView(view, R.id.tv_current_pad_name, "field 'tvCurrentPadName'", TextView.class);
    tvCurrentPadNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The description names only the method, so this view is not stored on the target; it lives
    // only in customServiceView.
    view = Utils.findRequiredView(source, R.id.ll_custom_service, "method 'onViewClicked'");
    customServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quality_btn_vertical, "method 'onViewClicked'");
    qualityBtnVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_professional_vertical, "method 'onViewClicked'");
    modeProfessionalVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The dialog background is bound like the menu items, so a tap on it also reaches
    // onViewClicked with its own id.
    view = Utils.findRequiredView(source, R.id.float_menu_dialog_bg, "method 'onViewClicked'");
    floatMenuDialogBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a repeated unbind throw the
    // IllegalStateException instead of clearing twice.
    FloatMenuVerticalIOSDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the target's fields stops the dialog from keeping references to views of a layout
    // that is being torn down.
    target.rlDialogContainer = null;
    target.iconNetWorkSpeedVertical = null;
    target.tvNetWorkSpeedVertical = null;
    target.tvNetWorkFpsVertical = null;
    target.tvQualityVertical = null;
    target.tvQualityTitleVertical = null;
    target.layoutMenuVertical = null;
    target.ivFloatMenuTaskVertical = null;
    target.tvFloatMenuTaskVertical = null;
    target.layoutHomeVertical = null;
    target.ivFloatMenuHomeVertical = null;
    target.tvFloatMenuHomeVertical = null;
    target.layoutKeyboardVertical = null;
    target.ivFloatMenuKeyboardVertical = null;
    target.tvFloatMenuKeyboardVertical = null;
    target.layoutExitVertical = null;
    target.ivFloatMenuExitVertical = null;
    target.tvFloatMenuExitVertical = null;
    target.layoutRebootVertical = null;
    target.ivFloatMenuRebootVertical = null;
    target.tvFloatMenuRebootVertical = null;
    target.tvLine = null;
    target.tvCurrentPadName = null;

    // The anonymous listeners capture the final target parameter, so each one must be removed;
    // otherwise any surviving view would keep the dialog reachable through its listener.
    rlDialogContainerView.setOnClickListener(null);
    rlDialogContainerView = null;
    layoutMenuVerticalView.setOnClickListener(null);
    layoutMenuVerticalView = null;
    layoutHomeVerticalView.setOnClickListener(null);
    layoutHomeVerticalView = null;
    layoutKeyboardVerticalView.setOnClickListener(null);
    layoutKeyboardVerticalView = null;
    layoutExitVerticalView.setOnClickListener(null);
    layoutExitVerticalView = null;
    layoutRebootVerticalView.setOnClickListener(null);
    layoutRebootVerticalView = null;
    tvLineClickView.setOnClickListener(null);
    tvLineClickView = null;
    tvCurrentPadNameClickView.setOnClickListener(null);
    tvCurrentPadNameClickView = null;
    customServiceView.setOnClickListener(null);
    customServiceView = null;
    qualityBtnVerticalView.setOnClickListener(null);
    qualityBtnVerticalView = null;
    modeProfessionalVerticalView.setOnClickListener(null);
    modeProfessionalVerticalView = null;
    floatMenuDialogBgView.setOnClickListener(null);
    floatMenuDialogBgView = null;
  }
}
