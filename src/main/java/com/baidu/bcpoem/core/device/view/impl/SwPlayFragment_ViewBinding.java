/*
 * Binds the views of a SwPlayFragment to its fields and routes their clicks to one handler, using
 * ButterKnife's Unbinder contract. The constructor looks up each view by resource id in the given
 * root view, casts it to the field's declared type and stores it on the fragment. Twenty clickable
 * views also get a debouncing listener that forwards to the fragment's onViewClicked, and each of
 * them is kept in this binding. unbind then reverses the work: it clears the fragment's view
 * fields, detaches every listener and forgets the kept views. It can be called only once per
 * binding.
 */
package com.baidu.bcpoem.core.device.view.impl;

import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.widget.DevicePlayLayout;
import com.baidu.bcpoem.core.device.widget.MirrorLinearLayout;
import com.baidu.bcpoem.core.device.widget.ToastTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Unbinder for one fragment instance: the constructor does all the binding and unbind undoes it,
 * after which this object cannot be reused.
 */
public class SwPlayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to reject a
   * second call.
   */
  public SwPlayFragment target;

  /**
   * The viewX fields hold every view that gets a click listener, so unbind can detach it. Eleven
   * of them also back a fragment field, but unbind nulls those fragment fields first. The other
   * nine have no fragment field at all, so these fields are the only reference left.
   */
  public View viewProfessionalChange;

  public View viewProfessionalHome;

  public View viewProfessionalBack;

  public View viewVoiceAdd;

  public View viewVoiceDel;

  public View viewModeNormal;

  public View viewMaskPlay;

  public View viewKeyboardProfessional;

  public View viewMoreProfessional;

  public View viewClear;

  public View viewSubmit;

  public View viewExitControl;

  public View viewCloseNetTip;

  public View viewSwitchLine;

  public View viewPadName;

  public View viewPadLine;

  public View viewLeftMoveCursor;

  public View viewRightMoveCursor;

  public View viewKeyboardDel;

  public View viewKeyboardEnter;

  /**
   * source is the root view that holds every id below. The ids are resolved in a fixed order. If
   * any id is missing or has the wrong type, a ButterKnife lookup throws IllegalStateException
   * partway through. The views bound before that point stay assigned and keep their listeners, and
   * no binder is returned to undo them.
   */
  public SwPlayFragment_ViewBinding(final SwPlayFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so the found view can be cast into its
    // field and kept for unbind.
    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted text only names the member in
    // the exception message when the lookup fails.
    target.mLayoutVideoQuality = Utils.findRequiredViewAsType(source, R.id.layout_video_quality, "field 'mLayoutVideoQuality'", LinearLayout.class);
    target.mTvVideoQuality = Utils.findRequiredViewAsType(source, R.id.tv_professional_definition, "field 'mTvVideoQuality'", TextView.class);
    target.mProfessionalWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_professional_watch_num, "field 'mProfessionalWatchNum'", TextView.class);
    target.mNormalWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_normal_watch_num, "field 'mNormalWatchNum'", TextView.class);
    target.mTopPane = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopPane'", MirrorLinearLayout.class);
    target.mHsvTopMenu = Utils.findRequiredViewAsType(source, R.id.hsv_top_menu, "field 'mHsvTopMenu'", HorizontalScrollView.class);
    // Clickable views are first fetched as a plain View. The description names both the field and
    // the method, so a failure message points at both uses.
    view = Utils.findRequiredView(source, R.id.professional_change, "field 'mLayoutRecentTask' and method 'onViewClicked'");
    // castView throws IllegalStateException, rather than ClassCastException, if the layout's view
    // is not a LinearLayout.
    target.mLayoutRecentTask = Utils.castView(view, R.id.professional_change, "field 'mLayoutRecentTask'", LinearLayout.class);
    // Kept so unbind can clear the listener after the fragment field has already been nulled.
    viewProfessionalChange = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its posted reset
    // has run. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this same method with the clicked view. The
        // argument is the only thing that tells the twenty sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.professional_home, "field 'mProfessionalHome' and method 'onViewClicked'");
    target.mProfessionalHome = Utils.castView(view, R.id.professional_home, "field 'mProfessionalHome'", LinearLayout.class);
    viewProfessionalHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.professional_back, "field 'mProfessionalBack' and method 'onViewClicked'");
    target.mProfessionalBack = Utils.castView(view, R.id.professional_back, "field 'mProfessionalBack'", LinearLayout.class);
    viewProfessionalBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBottomPane = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomPane'", LinearLayout.class);
    target.mTvNetworkSpeed = Utils.findRequiredViewAsType(source, R.id.tv_network_speed, "field 'mTvNetworkSpeed'", TextView.class);
    // Bound untyped, so any kind of view with this id is accepted and no cast can fail.
    target.mVNetworkSpeedBg = Utils.findRequiredView(source, R.id.v_network_speed_bg, "field 'mVNetworkSpeedBg'");
    view = Utils.findRequiredView(source, R.id.llt_voice_add, "field 'mIvAddVoice' and method 'onViewClicked'");
    // The field is declared by its layout class, RelativeLayout. A change to the layout's root
    // type for this id must change this class argument as well.
    target.mIvAddVoice = Utils.castView(view, R.id.llt_voice_add, "field 'mIvAddVoice'", RelativeLayout.class);
    viewVoiceAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_voice_del, "field 'mIvDelVoive' and method 'onViewClicked'");
    target.mIvDelVoive = Utils.castView(view, R.id.llt_voice_del, "field 'mIvDelVoive'", RelativeLayout.class);
    viewVoiceDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_normal_llt, "field 'mDodeNormal' and method 'onViewClicked'");
    target.mDodeNormal = Utils.castView(view, R.id.mode_normal_llt, "field 'mDodeNormal'", LinearLayout.class);
    viewModeNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The panes and the scroll view that follow are bound for the fragment's own use only; no
    // listener is attached to them here.
    target.mRightPanel = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'mRightPanel'", LinearLayout.class);
    target.mSvRightMenu = Utils.findRequiredViewAsType(source, R.id.sv_right_menu, "field 'mSvRightMenu'", ScrollView.class);
    target.mCameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_camera, "field 'mCameraSurfaceView'", SurfaceView.class);
    target.displayLayout = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'displayLayout'", RelativeLayout.class);
    target.mTextViewAdvertise = Utils.findRequiredViewAsType(source, R.id.textView_advertise, "field 'mTextViewAdvertise'", TextView.class);
    // The mask is an ImageView but still takes clicks through the shared handler, like the layout
    // containers above.
    view = Utils.findRequiredView(source, R.id.mask_play, "field 'mMaskPlay' and method 'onViewClicked'");
    target.mMaskPlay = Utils.castView(view, R.id.mask_play, "field 'mMaskPlay'", ImageView.class);
    viewMaskPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDropPlayTip = Utils.findRequiredViewAsType(source, R.id.drop_play, "field 'mDropPlayTip'", TextView.class);
    target.mContinuePlayTip = Utils.findRequiredViewAsType(source, R.id.continue_play, "field 'mContinuePlayTip'", TextView.class);
    target.mPlayContainer = Utils.findRequiredViewAsType(source, R.id.play_container, "field 'mPlayContainer'", RelativeLayout.class);
    // mLoadingView and mAdvertisementView are plain View fields, so no type is checked for them.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
    target.mAdvertisementView = Utils.findRequiredView(source, R.id.advertisement, "field 'mAdvertisementView'");
    target.mDropMenuTip = Utils.findRequiredViewAsType(source, R.id.drop_menu, "field 'mDropMenuTip'", RelativeLayout.class);
    target.sdvLoadGifView = Utils.findRequiredViewAsType(source, R.id.sdv_load_gif_view, "field 'sdvLoadGifView'", SimpleDraweeView.class);
    target.flMountLoading = Utils.findRequiredViewAsType(source, R.id.fl_mount_loading, "field 'flMountLoading'", FrameLayout.class);
    // These icon views sit alongside the clickable containers bound earlier but get no listener
    // themselves, so a tap on the icon reaches the handler only if it falls within the enclosing
    // clickable view.
    target.ivProfessionalChange = Utils.findRequiredViewAsType(source, R.id.iv_professional_change, "field 'ivProfessionalChange'", ImageView.class);
    target.ivProfessionalHome = Utils.findRequiredViewAsType(source, R.id.iv_professional_home, "field 'ivProfessionalHome'", ImageView.class);
    target.ivProfessionalBack = Utils.findRequiredViewAsType(source, R.id.iv_professional_back, "field 'ivProfessionalBack'", ImageView.class);
    target.ivAddVoice = Utils.findRequiredViewAsType(source, R.id.iv_add_voice, "field 'ivAddVoice'", ImageView.class);
    target.ivDelVoice = Utils.findRequiredViewAsType(source, R.id.iv_del_voice, "field 'ivDelVoice'", ImageView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // Same find, cast, keep and listen sequence as the earlier clickable views. The order of these
    // blocks only affects which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.ll_keyboard_professional, "field 'mLLKeyboardProfessional' and method 'onViewClicked'");
    target.mLLKeyboardProfessional = Utils.castView(view, R.id.ll_keyboard_professional, "field 'mLLKeyboardProfessional'", LinearLayout.class);
    viewKeyboardProfessional = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The reboot container is bound as a field only. Unlike its keyboard and more neighbours, it
    // gets no click listener from this binding.
    target.mLLRebootProfessional = Utils.findRequiredViewAsType(source, R.id.ll_reboot_professional, "field 'mLLRebootProfessional'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more_professional, "field 'mLLMoreProfessional' and method 'onViewClicked'");
    target.mLLMoreProfessional = Utils.castView(view, R.id.ll_more_professional, "field 'mLLMoreProfessional'", LinearLayout.class);
    viewMoreProfessional = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The exit icon gets no listener here. Exit clicks are wired through ll_exit_control further
    // down, which has no field of its own.
    target.mIvProfessionalExit = Utils.findRequiredViewAsType(source, R.id.iv_professional_exit, "field 'mIvProfessionalExit'", ImageView.class);
    target.tvLoadingTime = Utils.findRequiredViewAsType(source, R.id.tv_loading_time, "field 'tvLoadingTime'", TextView.class);
    target.tvCurrentPadName = Utils.findRequiredViewAsType(source, R.id.tv_current_pad_name, "field 'tvCurrentPadName'", TextView.class);
    target.rlNetSwitchTip = Utils.findRequiredViewAsType(source, R.id.rl_net_switch_tip, "field 'rlNetSwitchTip'", RelativeLayout.class);
    target.tvLineInfo = Utils.findRequiredViewAsType(source, R.id.tv_line_info, "field 'tvLineInfo'", TextView.class);
    target.devicePlayLayout = Utils.findRequiredViewAsType(source, R.id.dpl_layout, "field 'devicePlayLayout'", DevicePlayLayout.class);
    target.rlCsQueue = Utils.findRequiredViewAsType(source, R.id.cs_queue, "field 'rlCsQueue'", RelativeLayout.class);
    target.tvRRToastView = Utils.findRequiredViewAsType(source, R.id.tv_rr_toast, "field 'tvRRToastView'", ToastTextView.class);
    target.flRRAssist = Utils.findRequiredViewAsType(source, R.id.fl_rr_assist, "field 'flRRAssist'", FrameLayout.class);
    target.btnRRAssist = Utils.findRequiredViewAsType(source, R.id.btn_rr_assist, "field 'btnRRAssist'", ImageView.class);
    // The input-related views (text field, cursor area, visibility check box) are bound as fields
    // only. Any listeners they need must be attached by the fragment.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.flHideKeyboard = Utils.findRequiredViewAsType(source, R.id.fl_hide_keyboard, "field 'flHideKeyboard'", FrameLayout.class);
    target.rlCursor = Utils.findRequiredViewAsType(source, R.id.rl_cursor, "field 'rlCursor'", RelativeLayout.class);
    target.cbEye = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'cbEye'", CheckBox.class);
    // The clear and submit controls need both a field and a click route, so they follow the same
    // pattern as the other clickable views.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only binding: the description names just the method, the fragment has no field for
    // this view, and viewExitControl is the only reference kept.
    view = Utils.findRequiredView(source, R.id.ll_exit_control, "method 'onViewClicked'");
    viewExitControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each remaining block is also click-only. The view is stored only in this binding, and its
    // clicks reach onViewClicked just like the field-backed views.
    view = Utils.findRequiredView(source, R.id.iv_close_net_tip, "method 'onViewClicked'");
    viewCloseNetTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_line, "method 'onViewClicked'");
    viewSwitchLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_padName, "method 'onViewClicked'");
    viewPadName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pad_line, "method 'onViewClicked'");
    viewPadLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_move_cursor, "method 'onViewClicked'");
    viewLeftMoveCursor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_move_cursor, "method 'onViewClicked'");
    viewRightMoveCursor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_keyboard_del, "method 'onViewClicked'");
    viewKeyboardDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last click binding. Its listener and field are released at the end of unbind, matching the
    // order used here.
    view = Utils.findRequiredView(source, R.id.iv_keyboard_enter, "method 'onViewClicked'");
    viewKeyboardEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up. Fragment fields are cleared before listeners are
   * detached, and the kept view fields make that order workable.
   */
  @Override
  public void unbind() {
    // A local copy is taken so this.target can be cleared right away while the fields below are
    // still reached through the copy.
    SwPlayFragment target = this.target;
    // A second call, or a call after a failed clear, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later step throws, the binding already counts as
    // released.
    this.target = null;

    // Each field assigned in the constructor is set back to null, so the fragment no longer refers
    // to the views once they are released. Fields added to the constructor must be added here too.
    target.mLayoutVideoQuality = null;
    target.mTvVideoQuality = null;
    target.mProfessionalWatchNum = null;
    target.mNormalWatchNum = null;
    target.mTopPane = null;
    target.mHsvTopMenu = null;
    target.mLayoutRecentTask = null;
    target.mProfessionalHome = null;
    target.mProfessionalBack = null;
    target.mBottomPane = null;
    target.mTvNetworkSpeed = null;
    target.mVNetworkSpeedBg = null;
    target.mIvAddVoice = null;
    target.mIvDelVoive = null;
    target.mDodeNormal = null;
    target.mRightPanel = null;
    target.mSvRightMenu = null;
    target.mCameraSurfaceView = null;
    target.displayLayout = null;
    target.mTextViewAdvertise = null;
    target.mMaskPlay = null;
    target.mDropPlayTip = null;
    target.mContinuePlayTip = null;
    target.mPlayContainer = null;
    target.mLoadingView = null;
    target.mAdvertisementView = null;
    target.mDropMenuTip = null;
    target.sdvLoadGifView = null;
    target.flMountLoading = null;
    target.ivProfessionalChange = null;
    target.ivProfessionalHome = null;
    target.ivProfessionalBack = null;
    target.ivAddVoice = null;
    target.ivDelVoice = null;
    target.vLine = null;
    target.mLLKeyboardProfessional = null;
    target.mLLRebootProfessional = null;
    target.mLLMoreProfessional = null;
    target.mIvProfessionalExit = null;
    target.tvLoadingTime = null;
    target.tvCurrentPadName = null;
    target.rlNetSwitchTip = null;
    target.tvLineInfo = null;
    target.devicePlayLayout = null;
    target.rlCsQueue = null;
    target.tvRRToastView = null;
    target.flRRAssist = null;
    target.btnRRAssist = null;
    target.etInput = null;
    target.flHideKeyboard = null;
    target.rlCursor = null;
    target.cbEye = null;
    target.ivClear = null;
    target.btnSubmit = null;

    // Detaching each listener removes the views' references back to the target through the
    // anonymous listeners. Each kept reference is then dropped. These calls assume the constructor
    // finished, because every viewX field must be non-null here.
    viewProfessionalChange.setOnClickListener(null);
    viewProfessionalChange = null;
    viewProfessionalHome.setOnClickListener(null);
    viewProfessionalHome = null;
    viewProfessionalBack.setOnClickListener(null);
    viewProfessionalBack = null;
    viewVoiceAdd.setOnClickListener(null);
    viewVoiceAdd = null;
    viewVoiceDel.setOnClickListener(null);
    viewVoiceDel = null;
    viewModeNormal.setOnClickListener(null);
    viewModeNormal = null;
    viewMaskPlay.setOnClickListener(null);
    viewMaskPlay = null;
    viewKeyboardProfessional.setOnClickListener(null);
    viewKeyboardProfessional = null;
    viewMoreProfessional.setOnClickListener(null);
    viewMoreProfessional = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    // The click-only views are released the same way. Without these fields their listeners could
    // not be reached, since the fragment never held them.
    viewExitControl.setOnClickListener(null);
    viewExitControl = null;
    viewCloseNetTip.setOnClickListener(null);
    viewCloseNetTip = null;
    viewSwitchLine.setOnClickListener(null);
    viewSwitchLine = null;
    viewPadName.setOnClickListener(null);
    viewPadName = null;
    viewPadLine.setOnClickListener(null);
    viewPadLine = null;
    viewLeftMoveCursor.setOnClickListener(null);
    viewLeftMoveCursor = null;
    viewRightMoveCursor.setOnClickListener(null);
    viewRightMoveCursor = null;
    viewKeyboardDel.setOnClickListener(null);
    viewKeyboardDel = null;
    // Final release, matching the last listener attached in the constructor; after this the
    // binding holds no views.
    viewKeyboardEnter.setOnClickListener(null);
    viewKeyboardEnter = null;
  }
}
