/*
 * Connects a float menu dialog to the views of its layout and sends their clicks to the dialog's
 * onViewClicked. The constructor looks up each view by id under the given root, stores it in a
 * field of the target, and for twelve clickable views also keeps its own reference and attaches a
 * debouncing click listener. unbind reverses this by clearing the target's view fields, detaching
 * every listener and dropping the kept references. It must be called at most once after
 * construction; a second call throws because the target reference has already been cleared.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class FloatMenuVerticalDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled and whose onViewClicked receives clicks; set to null by unbind,
   * which is also how a repeated unbind is detected.
   */
  public FloatMenuVerticalDialog target;

  /**
   * Each View field below is kept only so unbind can remove the click listener from that view;
   * views that only fill target fields need no such reference.
   */
  public View rlDialogContainerView;

  public View customServiceView;

  public View menuVerticalView;

  public View homeVerticalView;

  public View backVerticalView;

  public View tvLineView;

  public View moreView;

  public View currentPadNameView;

  public View exitVerticalView;

  public View qualityBtnVerticalView;

  public View modeProfessionalVerticalView;

  public View floatMenuDialogBgView;

  /**
   * Lookups run in sequence against source, so the first missing id stops construction with an
   * exception and leaves the fields bound so far in place.
   */
  public FloatMenuVerticalDialog_ViewBinding(final FloatMenuVerticalDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is absent
    // under source, so a layout without this view fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.rl_dialog_container, "field 'rlDialogContainer' and method 'onViewClicked'");
    target.rlDialogContainer = view;
    rlDialogContainerView = view;
    // All listeners forward to the same target method, which must tell the views apart by the id
    // of v; the debouncing base ignores further clicks until the main thread re-enables them, so a
    // rapid double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_service, "field 'rlCustomServiceItem' and method 'onViewClicked'");
    target.rlCustomServiceItem = view;
    customServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without a listener are only read or changed by the dialog itself and get no kept
    // reference here.
    target.rlControlModeItem = Utils.findRequiredView(source, R.id.rl_control_mode, "field 'rlControlModeItem'");
    target.rlMoreAndExitItem = Utils.findRequiredView(source, R.id.ll_more_and_exit, "field 'rlMoreAndExitItem'");
    target.llBottomFunc1 = Utils.findRequiredView(source, R.id.ll_bottom_func_1, "field 'llBottomFunc1'");
    target.llBottomFunc2 = Utils.findRequiredView(source, R.id.ll_bottom_func_2, "field 'llBottomFunc2'");
    // findRequiredViewAsType looks up and casts in one step, so a view in the layout whose type
    // differs from ImageView or TextView fails at bind time with this description.
    target.iconNetWorkSpeedVertical = Utils.findRequiredViewAsType(source, R.id.icon_network_speed_vertical, "field 'iconNetWorkSpeedVertical'", ImageView.class);
    target.tvNetWorkSpeedVertical = Utils.findRequiredViewAsType(source, R.id.tv_network_speed_vertical, "field 'tvNetWorkSpeedVertical'", TextView.class);
    target.tvNetWorkFpsVertical = Utils.findRequiredViewAsType(source, R.id.tv_network_fps_vertical, "field 'tvNetWorkFpsVertical'", TextView.class);
    target.tvQualityVertical = Utils.findRequiredViewAsType(source, R.id.tv_quality_vertical, "field 'tvQualityVertical'", TextView.class);
    target.tvQualityTitleVertical = Utils.findRequiredViewAsType(source, R.id.tv_quality_title_vertical, "field 'tvQualityTitleVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_menu_vertical, "field 'layoutMenuVertical' and method 'onViewClicked'");
    target.layoutMenuVertical = view;
    menuVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFloatMenuTaskVertical = Utils.findRequiredViewAsType(source, R.id.iv_float_menu_task_vertical, "field 'ivFloatMenuTaskVertical'", ImageView.class);
    target.tvFloatMenuTaskVertical = Utils.findRequiredViewAsType(source, R.id.tv_float_menu_task_vertical, "field 'tvFloatMenuTaskVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_home_vertical, "field 'layoutHomeVertical' and method 'onViewClicked'");
    target.layoutHomeVertical = view;
    homeVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFloatMenuHomeVertical = Utils.findRequiredViewAsType(source, R.id.iv_float_menu_home_vertical, "field 'ivFloatMenuHomeVertical'", ImageView.class);
    target.tvFloatMenuHomeVertical = Utils.findRequiredViewAsType(source, R.id.tv_float_menu_home_vertical, "field 'tvFloatMenuHomeVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_back_vertical, "field 'layoutBackVertical' and method 'onViewClicked'");
    target.layoutBackVertical = view;
    backVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFloatMenuBackVertical = Utils.findRequiredViewAsType(source, R.id.iv_float_menu_back_vertical, "field 'ivFloatMenuBackVertical'", ImageView.class);
    target.tvFloatMenuBackVertical = Utils.findRequiredViewAsType(source, R.id.tv_float_menu_back_vertical, "field 'tvFloatMenuBackVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine' and method 'onViewClicked'");
    // The view is looked up once as a plain View for the listener and then cast to TextView for
    // the field; both names refer to the same object.
    target.tvLine = Utils.castView(view, R.id.tv_line, "field 'tvLine'", TextView.class);
    tvLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = view;
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.vOther = Utils.findRequiredView(source, R.id.tv_other, "field 'vOther'");
    view = Utils.findRequiredView(source, R.id.tv_current_pad_name, "field 'tvCurrentPadName' and method 'onViewClicked'");
    target.tvCurrentPadName = Utils.castView(view, R.id.tv_current_pad_name, "field 'tvCurrentPadName'", TextView.class);
    currentPadNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSwitchPad = Utils.findRequiredViewAsType(source, R.id.ll_switch_pad, "field 'llSwitchPad'", RelativeLayout.class);
    // These four clickable views have no field in the dialog, so the reference kept here is the
    // only one and is needed to clear their listeners on unbind.
    view = Utils.findRequiredView(source, R.id.ll_exit_vertical, "method 'onViewClicked'");
    exitVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quality_btn_vertical, "method 'onViewClicked'");
    qualityBtnVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_professional_vertical, "method 'onViewClicked'");
    modeProfessionalVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The dialog background is clickable as well, so taps outside the menu content also reach
    // onViewClicked with this view's id.
    view = Utils.findRequiredView(source, R.id.float_menu_dialog_bg, "method 'onViewClicked'");
    floatMenuDialogBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the field can be cleared before the view fields are nulled through
    // the copy.
    FloatMenuVerticalDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means a second unbind, even one after a failure partway through,
    // throws instead of repeating work.
    this.target = null;

    // Nulling the dialog's fields stops it from holding views after unbind; code in the dialog
    // that reads them afterward will see null.
    target.rlDialogContainer = null;
    target.rlCustomServiceItem = null;
    target.rlControlModeItem = null;
    target.rlMoreAndExitItem = null;
    target.llBottomFunc1 = null;
    target.llBottomFunc2 = null;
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
    target.layoutBackVertical = null;
    target.ivFloatMenuBackVertical = null;
    target.tvFloatMenuBackVertical = null;
    target.tvLine = null;
    target.llMore = null;
    target.vDivider = null;
    target.vOther = null;
    target.tvCurrentPadName = null;
    target.llSwitchPad = null;

    // Each listener captures target, so removing it keeps views that outlive this binding from
    // holding the dialog; every one of the twelve kept references is cleared in turn.
    rlDialogContainerView.setOnClickListener(null);
    rlDialogContainerView = null;
    customServiceView.setOnClickListener(null);
    customServiceView = null;
    menuVerticalView.setOnClickListener(null);
    menuVerticalView = null;
    homeVerticalView.setOnClickListener(null);
    homeVerticalView = null;
    backVerticalView.setOnClickListener(null);
    backVerticalView = null;
    tvLineView.setOnClickListener(null);
    tvLineView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    currentPadNameView.setOnClickListener(null);
    currentPadNameView = null;
    exitVerticalView.setOnClickListener(null);
    exitVerticalView = null;
    qualityBtnVerticalView.setOnClickListener(null);
    qualityBtnVerticalView = null;
    modeProfessionalVerticalView.setOnClickListener(null);
    modeProfessionalVerticalView = null;
    floatMenuDialogBgView.setOnClickListener(null);
    floatMenuDialogBgView = null;
  }
}
