/*
 * Binds the views of a device-info screen to fields of a PadNewInfoActivity and sends their clicks
 * to its onViewClicked method. The constructor looks up each view by resource ID, casts it to the
 * field's type and stores it on the activity. For each clickable view it also keeps its own
 * reference and attaches a debounced listener. unbind reverses this: it clears the activity
 * fields, removes every listener and drops the activity reference, and it can run only once per
 * instance.
 */
package com.baidu.bcpoem.core.device.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity while bound, plus one reference for each of the eleven views that receive a
 * click listener.
 */
public class PadNewInfoActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  public PadNewInfoActivity target;

  /**
   * The eleven fields ending in View exist only so unbind can detach the listeners set in the
   * constructor. The back and fl_phone_model views have no activity field, so these are their only
   * references.
   */
  public View tvSelectView;

  public View rlBtnImeiView;

  public View rlBtnAndroidIdView;

  public View rlBtnWifiMacView;

  public View rlBtnIndexCodeView;

  public View tvPhoneBrandView;

  public View tvPhoneModelView;

  public View llNewInfoView;

  public View rlNoticeView;

  public View backView;

  public View flPhoneModelView;

  /**
   * Uses the window's decor view as the root, so IDs are searched across the whole activity
   * window. The content view must already be set, or the required-view lookups fail.
   */
  public PadNewInfoActivity_ViewBinding(PadNewInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils throws IllegalStateException when an ID is
   * missing or its view has the wrong type. A layout change that drops or retypes any of these IDs
   * therefore fails here.
   */
  public PadNewInfoActivity_ViewBinding(final PadNewInfoActivity target, View source) {
    this.target = target;

    // The quoted string is used only to build the error message, naming the field that could not
    // be bound.
    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
    target.tvDeviceNames = Utils.findRequiredViewAsType(source, R.id.tv_device_names, "field 'tvDeviceNames'", TextView.class);
    // One local view is reused for each click-bound lookup, so find, cast, store and attach always
    // happen together for one ID before the next starts.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // Each listener captures the final target parameter, not this.target, so it keeps calling the
    // activity until unbind removes it. DebouncingOnClickListener ignores a further click that
    // arrives before the main thread re-enables clicks, which stops double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same method, so onViewClicked must tell the sources apart
        // from v alone.
        target.onViewClicked(v);
      }
    });
    target.llSelectPad = Utils.findRequiredViewAsType(source, R.id.ll_select_pad, "field 'llSelectPad'", LinearLayout.class);
    target.tvImeiHint = Utils.findRequiredViewAsType(source, R.id.tv_imei_hint, "field 'tvImeiHint'", TextView.class);
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tvImei'", TextView.class);
    target.cbImei = Utils.findRequiredViewAsType(source, R.id.cb_imei, "field 'cbImei'", CheckBox.class);
    // The IMEI, Android ID, Wi-Fi MAC and index-code rows repeat one pattern: hint text, value
    // text, checkbox, then a clickable row. Only the row gets a listener, so the checkboxes are
    // not wired to onViewClicked here.
    view = Utils.findRequiredView(source, R.id.rl_btn_imei, "field 'rlBtnImei' and method 'onViewClicked'");
    target.rlBtnImei = Utils.castView(view, R.id.rl_btn_imei, "field 'rlBtnImei'", LinearLayout.class);
    rlBtnImeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAndroidIdHint = Utils.findRequiredViewAsType(source, R.id.tv_android_id_hint, "field 'tvAndroidIdHint'", TextView.class);
    target.tvAndroidId = Utils.findRequiredViewAsType(source, R.id.tv_android_id, "field 'tvAndroidId'", TextView.class);
    target.cbAndroidId = Utils.findRequiredViewAsType(source, R.id.cb_android_id, "field 'cbAndroidId'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_android_id, "field 'rlBtnAndroidId' and method 'onViewClicked'");
    target.rlBtnAndroidId = Utils.castView(view, R.id.rl_btn_android_id, "field 'rlBtnAndroidId'", LinearLayout.class);
    rlBtnAndroidIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWifiMacHint = Utils.findRequiredViewAsType(source, R.id.tv_wifi_mac_hint, "field 'tvWifiMacHint'", TextView.class);
    target.tvWifiMac = Utils.findRequiredViewAsType(source, R.id.tv_wifi_mac, "field 'tvWifiMac'", TextView.class);
    target.cbWifiMac = Utils.findRequiredViewAsType(source, R.id.cb_wifi_mac, "field 'cbWifiMac'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_wifi_mac, "field 'rlBtnWifiMac' and method 'onViewClicked'");
    target.rlBtnWifiMac = Utils.castView(view, R.id.rl_btn_wifi_mac, "field 'rlBtnWifiMac'", LinearLayout.class);
    rlBtnWifiMacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIndexCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_index_code_hint, "field 'tvIndexCodeHint'", TextView.class);
    target.tvIndexCode = Utils.findRequiredViewAsType(source, R.id.tv_index_code, "field 'tvIndexCode'", TextView.class);
    target.cbIndexCode = Utils.findRequiredViewAsType(source, R.id.cb_index_code, "field 'cbIndexCode'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_index_code, "field 'rlBtnIndexCode' and method 'onViewClicked'");
    target.rlBtnIndexCode = Utils.castView(view, R.id.rl_btn_index_code, "field 'rlBtnIndexCode'", LinearLayout.class);
    rlBtnIndexCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The phone brand text takes clicks itself, while the brand has no checkbox or row field.
    view = Utils.findRequiredView(source, R.id.tv_phone_brand, "field 'tvPhoneBrand' and method 'onViewClicked'");
    target.tvPhoneBrand = Utils.castView(view, R.id.tv_phone_brand, "field 'tvPhoneBrand'", TextView.class);
    tvPhoneBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhoneModelHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_model_hint, "field 'tvPhoneModelHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_model, "field 'tvPhoneModel' and method 'onViewClicked'");
    target.tvPhoneModel = Utils.castView(view, R.id.tv_phone_model, "field 'tvPhoneModel'", TextView.class);
    tvPhoneModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // For the phone model, the row rl_btn_phone_model is bound without a listener, unlike the
    // other four rows. Model clicks come through tv_phone_model and fl_phone_model instead.
    target.cbPhoneModel = Utils.findRequiredViewAsType(source, R.id.cb_phone_model, "field 'cbPhoneModel'", CheckBox.class);
    target.rlBtnPhoneModel = Utils.findRequiredViewAsType(source, R.id.rl_btn_phone_model, "field 'rlBtnPhoneModel'", LinearLayout.class);
    target.btnNewInfo = Utils.findRequiredViewAsType(source, R.id.btn_new_info, "field 'btnNewInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_info, "field 'llNewInfo' and method 'onViewClicked'");
    target.llNewInfo = Utils.castView(view, R.id.ll_new_info, "field 'llNewInfo'", LinearLayout.class);
    llNewInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onViewClicked'");
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any view type under iv_line_1 is accepted.
    target.ivLine1 = Utils.findRequiredView(source, R.id.iv_line_1, "field 'ivLine1'");
    target.topDot1 = Utils.findRequiredViewAsType(source, R.id.top_dot_1, "field 'topDot1'", FrameLayout.class);
    target.topText1 = Utils.findRequiredViewAsType(source, R.id.top_text_1, "field 'topText1'", TextView.class);
    target.topDot2 = Utils.findRequiredViewAsType(source, R.id.top_dot_2, "field 'topDot2'", FrameLayout.class);
    target.topText2 = Utils.findRequiredViewAsType(source, R.id.top_text_2, "field 'topText2'", TextView.class);
    // This lookup's description names only the method because there is no field to assign. A
    // missing back view still throws.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_phone_model, "method 'onViewClicked'");
    flPhoneModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field first so the null check and the clearing below act on one value.
    PadNewInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing before the field resets means any later unbind on this instance fails fast with the
    // exception above.
    this.target = null;

    // Nulls every view field on the activity so it no longer holds the view tree after unbinding.
    // Views the activity reads after this point will be null.
    target.tvSelectedCount = null;
    target.tvDeviceNames = null;
    target.tvSelect = null;
    target.llSelectPad = null;
    target.tvImeiHint = null;
    target.tvImei = null;
    target.cbImei = null;
    target.rlBtnImei = null;
    target.tvAndroidIdHint = null;
    target.tvAndroidId = null;
    target.cbAndroidId = null;
    target.rlBtnAndroidId = null;
    target.tvWifiMacHint = null;
    target.tvWifiMac = null;
    target.cbWifiMac = null;
    target.rlBtnWifiMac = null;
    target.tvIndexCodeHint = null;
    target.tvIndexCode = null;
    target.cbIndexCode = null;
    target.rlBtnIndexCode = null;
    target.tvPhoneBrand = null;
    target.tvPhoneModelHint = null;
    target.tvPhoneModel = null;
    target.cbPhoneModel = null;
    target.rlBtnPhoneModel = null;
    target.btnNewInfo = null;
    target.llNewInfo = null;
    target.rlNotice = null;
    target.ivLine1 = null;
    target.topDot1 = null;
    target.topText1 = null;
    target.topDot2 = null;
    target.topText2 = null;

    // Removing each listener drops the reference it holds to the activity through the captured
    // target. If this step were skipped, the views would keep the activity reachable and could
    // still call onViewClicked.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    rlBtnImeiView.setOnClickListener(null);
    rlBtnImeiView = null;
    rlBtnAndroidIdView.setOnClickListener(null);
    rlBtnAndroidIdView = null;
    rlBtnWifiMacView.setOnClickListener(null);
    rlBtnWifiMacView = null;
    rlBtnIndexCodeView.setOnClickListener(null);
    rlBtnIndexCodeView = null;
    tvPhoneBrandView.setOnClickListener(null);
    tvPhoneBrandView = null;
    tvPhoneModelView.setOnClickListener(null);
    tvPhoneModelView = null;
    llNewInfoView.setOnClickListener(null);
    llNewInfoView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    backView.setOnClickListener(null);
    backView = null;
    flPhoneModelView.setOnClickListener(null);
    flPhoneModelView = null;
  }
}
