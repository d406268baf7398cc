/*
 * Runs a full-screen, transparent floating menu dialog for the portrait play screen. It shows the
 * current pad name, line label, quality level and network delay, and sends each menu click to a
 * FuncDialogOnClickListener. A caller builds the arguments with getArgumentsBundle and sets the
 * listener before the dialog inflates. On inflation, initData reads the bundle, rotates the
 * container and enables or greys out the controls, then showAnimator grows the panel out of the
 * floating view's position. The host then pushes live figures in through setNetworkSpeed, setFps
 * and setRotation. Tapping the background runs hiddenAnimator, which shrinks the panel back toward
 * the floating view and dismisses on animation end.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.AppUtil;
import com.baidu.bcpoem.core.device.activity.PlayActivity;
import com.baidu.bcpoem.core.device.biz.play.funcdialogs.FuncDialogOnClickListener;
import com.baidu.bcpoem.core.device.helper.PadLineHelper;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

/**
 * IOS 竖屏菜单面板交互
 */
public class FloatMenuVerticalIOSDialog extends BaseDialog implements VideoQualityDialog.VideoQualityListener {

    /**
     * Root panel that initData and setRotation rotate, and that both animators move and scale
     * relative to the screen centre.
     */
    @BindView(R.id.rl_dialog_container)
    public View rlDialogContainer;

    @BindView(R.id.tv_current_pad_name)
    public TextView tvCurrentPadName;

    /**
     * Bound to the custom-service row; clicks on it go to jumpToCustomService in onViewClicked.
     */
    @BindView(R.id.ll_custom_service)
    public View layoutExitVertical;

    @BindView(R.id.tv_custom_service)
    public TextView tvFloatMenuExitVertical;

    @BindView(R.id.iv_custom_service)
    public ImageView ivFloatMenuExitVertical;


    @BindView(R.id.ll_keyboard_vertical)
    public View layoutKeyboardVertical;

    @BindView(R.id.tv_keyboard_vertical)
    public TextView tvFloatMenuKeyboardVertical;

    @BindView(R.id.iv_keyboard_vertical)
    public ImageView ivFloatMenuKeyboardVertical;

    @BindView(R.id.tv_quality_vertical)
    public TextView tvQualityVertical;

    @BindView(R.id.tv_quality_btn_vertical_title)
    public TextView tvQualityTitleVertical;


    @BindView(R.id.net_work_speed_icon_vertical)
    public ImageView iconNetWorkSpeedVertical;

    @BindView(R.id.tv_net_work_speed_vertical)
    public TextView tvNetWorkSpeedVertical;

    @BindView(R.id.tv_net_work_fps_vertical)
    public TextView tvNetWorkFpsVertical;



    @BindView(R.id.ll_reboot_vertical)
    public View layoutRebootVertical;

    @BindView(R.id.tv_reboot_vertical)
    public TextView tvFloatMenuRebootVertical;

    @BindView(R.id.iv_reboot_vertical)
    public ImageView ivFloatMenuRebootVertical;


    @BindView(R.id.ll_menu_vertical)
    public View layoutMenuVertical;

    @BindView(R.id.tv_menu_vertical)
    public TextView tvFloatMenuTaskVertical;

    @BindView(R.id.iv_menu_vertical)
    public ImageView ivFloatMenuTaskVertical;


    @BindView(R.id.ll_home_vertical)
    public View layoutHomeVertical;

    @BindView(R.id.tv_home_vertical)
    public TextView tvFloatMenuHomeVertical;

    @BindView(R.id.iv_home_vertical)
    public ImageView ivFloatMenuHomeVertical;

    @BindView(R.id.tv_line)
    public TextView tvLine;
    /**
     * Both come from the arguments bundle; lineName is kept so setNetworkSpeed can rebuild the
     * line label with the delay appended on every update.
     */
    public String padName;
    public String lineName;
    /**
     * Signal icons for the three delay tiers on wifi and on mobile data, decoded on first use by
     * setNetworkSpeed and reused on later calls.
     */
    public Bitmap bitmapWifi1;
    public Bitmap bitmapWifi2;
    public Bitmap bitmapWifi3;
    public Bitmap bitmapFlow1;
    public Bitmap bitmapFlow2;
    public Bitmap bitmapFlow3;

    /**
     * Set in onAttach; while null, inflateView skips all setup and animation.
     */
    public Context mContext;
    /**
     * Supplied through setFuncDialogOnClickListener; showAnimator reads the float position from it
     * without a null check, so it must be set before the view inflates.
     */
    public FuncDialogOnClickListener funcDialogOnClickListener;
    /**
     * Boxed so it can be null before initData runs; initData fills it with getInt, which yields 0
     * when the key is absent, and 0 greys out the controls.
     */
    public Integer mountState;

    /**
     * Casts the context to Activity, so the dialog must be attached to an Activity; mActivity
     * feeds every survival check in this class.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (Activity) context;
    }

    /**
     * Without arguments this returns before anything is set, so the rotation, labels and enabled
     * state keep their layout defaults.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        padName = arguments.getString("padName");
        lineName = arguments.getString("lineName");
        mountState = arguments.getInt("mountState");
        final int direction = arguments.getInt("direction");
        // The container rotates by the degrees passed as "direction" (see getArgumentsBundle), not
        // the whole window.
        rlDialogContainer.setRotation(direction);
        initDialog();
    }


    /**
     * initialize dialog content
     */
    private void initDialog() {

        // Skips all view updates once the host activity is finishing or gone.
        if(!LifeCycleChecker.isActivitySurvival(mActivity)){
            return;
        }

        // mount state 2: the pad is mounted and its functions are usable
        if (mountState == null || mountState == 2) {
            setEnableForQuality(true);
            setEnableForTask(true);
            setEnableForHome(true);
            setEnableForReboot(true);
        } else {
            setEnableForQuality(false);
            setEnableForTask(false);
            setEnableForHome(false);
            setEnableForReboot(false);
        }

        // The quality title is filled only when the controls are enabled; otherwise the label
        // keeps whatever text the layout gives it.
        if (mountState == null || mountState == 2) {
            String defaultTitle;
            // The key is prefixed with the stored user id, e.g. userId 123 gives
            // "123radioGroupChecked"; with nothing stored the default 2 selects "高速", and any
            // value outside 0 to 3 falls to "自动".
            switch ((int) CCSPUtil.get(mContext, CCSPUtil.get(mContext, "userId", 0L) + "radioGroupChecked", 2)) {
                case 0:
                    defaultTitle = "高清";
                    break;
                case 1:
                    defaultTitle = "普通";
                    break;
                case 2:
                    defaultTitle = "高速";
                    break;
                case 3:
                    defaultTitle = "极速";
                    break;
                default:
                    defaultTitle = "自动";
                    break;
            }
            setQuality(defaultTitle);
        }

        tvCurrentPadName.setText(padName);
        // Shows the display name for lineName; setNetworkSpeed later replaces this text with the
        // same name plus the delay.
        tvLine.setText(PadLineHelper.getInstance().getNameByLineName(lineName));
    }


    /**
     * Makes the dialog window non-focusable and stops outside touches and the back key from
     * cancelling it; back presses instead reach the key listener below.
     */
    private void setBackListener() {
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams
                .FLAG_NOT_FOCUSABLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN forwards one onBackPressed per press instead of two
                // (down and up), and returning true consumes the event.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                    Rlog.d("dialog", "dialog 也处理了这个事件");
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
    }

    /**
     * Enabled uses the theme-colored oval outline and normal text colors; disabled switches the
     * title, text and outline to gray and disables the quality text view.
     */
    private void setEnableForQuality(boolean enable) {
        if(!LifeCycleChecker.isActivitySurvival(mActivity)){
            return;
        }
        if (enable) {
            tvQualityVertical.setEnabled(true);
            tvQualityTitleVertical.setTextColor(getResources().getColor(R.color.device_gray_title));
            tvQualityVertical.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));
            tvQualityVertical.setBackgroundResource(R.drawable.device_stroke_oval_theme);
        } else {
            tvQualityVertical.setEnabled(false);
            tvQualityTitleVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            tvQualityVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            tvQualityVertical.setBackgroundResource(R.drawable.device_stroke_oval_gray);
        }
    }

    /**
     * Swaps the home icon between its normal and gray drawables and sets the row's enabled flag
     * and text color to match.
     */
    private void setEnableForHome(boolean enable) {
        if(!LifeCycleChecker.isActivitySurvival(mActivity)){
            return;
        }
        if (enable) {
            layoutHomeVertical.setEnabled(true);
            ivFloatMenuHomeVertical.setImageResource(R.drawable.device_icon_ios_home);
            tvFloatMenuHomeVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutHomeVertical.setEnabled(false);
            ivFloatMenuHomeVertical.setImageResource(R.drawable.device_home_icon_gray);
            tvFloatMenuHomeVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * Same pattern for the task row: normal or gray menu icon, white or gray text.
     */
    private void setEnableForTask(boolean enable) {
        if(!LifeCycleChecker.isActivitySurvival(mActivity)){
            return;
        }
        if (enable) {
            layoutMenuVertical.setEnabled(true);
            ivFloatMenuTaskVertical.setImageResource(R.drawable.device_icon_ios_menu);
            tvFloatMenuTaskVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutMenuVertical.setEnabled(false);
            ivFloatMenuTaskVertical.setImageResource(R.drawable.device_menu_icon_gray);
            tvFloatMenuTaskVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * Same pattern for the reboot row: normal or gray icon, white or gray text.
     */
    private void setEnableForReboot(boolean enable) {
        if(!LifeCycleChecker.isActivitySurvival(mActivity)){
            return;
        }
        if (enable) {
            layoutRebootVertical.setEnabled(true);
            ivFloatMenuRebootVertical.setImageResource(R.drawable.device_icon_ios_reboot);
            tvFloatMenuRebootVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutRebootVertical.setEnabled(false);
            ivFloatMenuRebootVertical.setImageResource(R.drawable.device_back_icon_gray);
            tvFloatMenuRebootVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * Data is bound before showAnimator starts, so the panel grows in with its labels and enabled
     * state already set.
     */
    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (mContext == null) {
            return;
        }
        initData();
        showAnimator();
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    /**
     * Writes the quality label shown on the quality button; initDialog derives it from the saved
     * setting.
     */
    private void setQuality(String defaultTitle) {
        tvQualityVertical.setText(defaultTitle);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_play_float_menu_ios_vertical;
    }

    /**
     * After super returns, the dialog object exists, so setBackListener can set flags and
     * listeners on it before the content is shown.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        setBackListener();
        return inflater;
    }

    /**
     * Runs the show animation in reverse: over 300 ms the panel slides toward the floating view
     * and scales to 0, then onAnimationEnd dismisses the dialog. A cancelled animation does not
     * dismiss.
     */
    public void hiddenAnimator() {
        if(!LifeCycleChecker.isActivitySurvival(mActivity)){
            return;
        }
        float[] activityPos = funcDialogOnClickListener.getFloatViewPosition();
        float px = activityPos[0];
        // Offsets are measured from the screen centre, where the panel sits; e.g. float x 1000 on
        // a 1080-wide screen gives translationX 1000 - 540 = 460.
        float x = px - AppUtil.getScreenWidth(mActivity) / 2.0f;

        float py = activityPos[1];
        float y = py - AppUtil.getScreenHeight(mActivity) / 2.0f;
        ObjectAnimator moveY = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationY", y);
        ObjectAnimator moveX = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationX", x);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rlDialogContainer, "scaleY", 0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rlDialogContainer, "scaleX", 0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(moveX, moveY, scaleY, scaleX);
        animSet.setDuration(300);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet.start();
    }

    /**
     * Starts the panel at the floating view's offset with scale 0 and animates it to translation 0
     * and scale 1 over 300 ms, so it appears to grow out of the floating button.
     */
    private void showAnimator() {
        if(!LifeCycleChecker.isActivitySurvival(mActivity)){
            return;
        }
        // Same offset math as hiddenAnimator; e.g. float y 200 on a 1920-tall screen starts at
        // translationY 200 - 960 = -760.
        float[] activityPos = funcDialogOnClickListener.getFloatViewPosition();
        float px = activityPos[0];
        float x = px - AppUtil.getScreenWidth(mActivity) / 2.0f;

        float py = activityPos[1];
        float y = py - AppUtil.getScreenHeight(mActivity) / 2.0f;
        ObjectAnimator moveY = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationY", y, 0);
        ObjectAnimator moveX = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationX", x, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rlDialogContainer, "scaleY", 0f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rlDialogContainer, "scaleX", 0f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(moveX, moveY, scaleY, scaleX);
        animSet.setDuration(300);
        animSet.start();
    }

    /**
     * Fast repeated taps are ignored, and nothing happens until a listener is set; every action is
     * handed to the listener except the background tap, which animates the panel away before
     * dismissing.
     */
    @OnClick({R.id.ll_custom_service, R.id.ll_keyboard_vertical, R.id.tv_current_pad_name, R.id.tv_line,  R.id.ll_exit_vertical, R.id.ll_quality_btn_vertical, R.id.tv_mode_professional_vertical, R.id.ll_menu_vertical, R.id.ll_home_vertical, R.id.ll_reboot_vertical, R.id.float_menu_dialog_bg})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        if (funcDialogOnClickListener == null) {
            return;
        }

        int id = view.getId();
        if (id == R.id.ll_custom_service) {
            funcDialogOnClickListener.jumpToCustomService();
        } else if (id == R.id.ll_keyboard_vertical) {
            funcDialogOnClickListener.doCallKeyboard();
        } else if (id == R.id.ll_exit_vertical) {
            funcDialogOnClickListener.doExit();
        } else if (id == R.id.ll_quality_btn_vertical) {
            funcDialogOnClickListener.showQuality();
        } else if (id == R.id.tv_mode_professional_vertical) {
            funcDialogOnClickListener.onChangeToProfessionalMode();
        } else if (id == R.id.ll_menu_vertical) {
            //两次
            funcDialogOnClickListener.doHome();
            // The menu row sends the same home action a second time, while the home row below
            // sends it once.
            funcDialogOnClickListener.doHome();
        } else if (id == R.id.ll_home_vertical) {
            //一次
            funcDialogOnClickListener.doHome();
        } else if (id == R.id.ll_reboot_vertical) {
            funcDialogOnClickListener.reBoot();
        } else if (id == R.id.float_menu_dialog_bg) {
            // Background taps call hiddenAnimator, so dismissal waits for the 300 ms shrink to
            // finish.
            hiddenAnimator();
        } else if (id == R.id.tv_line) {
            funcDialogOnClickListener.onClickShowPadLine();
        } else if (id == R.id.tv_current_pad_name) {
            funcDialogOnClickListener.onClickShowSwitchPadList();
        }
    }

    /**
     * Tells the listener on every dismissal, including the one at the end of hiddenAnimator.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (funcDialogOnClickListener != null) {
            funcDialogOnClickListener.onDismiss();
        }
    }

    /**
     * Sizes the dialog window to the activity's display in pixels so the transparent background
     * covers the screen; without an activity the metrics keep the DisplayMetrics zero defaults.
     */
    @Override
    public void setWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        if(mActivity != null) {
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        }
    }

    /**
     * The no-title feature is requested here, before content is set, and the transparent window
     * background lets only the layout draw.
     */
    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    /**
     * Shows the render frame rate in parentheses, e.g. 58 becomes "(58)".
     */
    public void setFps(long renderFps) {
        if(!LifeCycleChecker.isActivitySurvival(mActivity)){
            return;
        }
        tvNetWorkFpsVertical.setText("("+renderFps+")");
    }

    /**
     * Caps the shown delay at 500 ms and picks icon and colors by tier: e.g. delay 90 shows "90ms"
     * and "<line> 90ms" in the SLOW colors with the wifi2 or flow2 icon, while 700 shows "500ms"
     * with the BLOCK styling.
     */
    public void setNetworkSpeed(int delay) {
        if(!LifeCycleChecker.isActivitySurvival(mActivity)){
            return;
        }
        // Wifi or mobile is checked once per call and only chooses between the wifi and flow icon
        // sets.
        final boolean wifi = AbstractNetworkHelper.isWifi(mContext);
        if (delay >= 500) {
            tvNetWorkSpeedVertical.setText("500ms");
            tvLine.setText(String.format("%s 500ms",PadLineHelper.getInstance().getNameByLineName(lineName)));

        } else {
            tvNetWorkSpeedVertical.setText(delay + "ms");
            tvLine.setText(String.format("%s %sms", PadLineHelper.getInstance().getNameByLineName(lineName), delay));
        }
        // up to 60ms smooth, up to 130ms slow, above that blocked
        PlayActivity.Delayed delayed = delay <= 60 ? PlayActivity.Delayed.SMOOTH
                : delay <= 130 ? PlayActivity.Delayed.SLOW : PlayActivity.Delayed.BLOCK;
        // Each tier decodes its icon once, keeps it in the matching field, and skips setting it if
        // decoding returned null or the bitmap is recycled.
        switch (delayed) {
            case SMOOTH: {
                if (wifi) {
                    if (bitmapWifi1 == null) {
                        bitmapWifi1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_wifi1);
                    }
                    if (bitmapWifi1 != null && !bitmapWifi1.isRecycled()) {
                        iconNetWorkSpeedVertical.setImageBitmap(bitmapWifi1);
                    }
                } else {
                    if (bitmapFlow1 == null) {
                        bitmapFlow1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_flow1);
                    }
                    if (bitmapFlow1 != null && !bitmapFlow1.isRecycled()) {
                        iconNetWorkSpeedVertical.setImageBitmap(bitmapFlow1);
                    }
                }
                // Fragment.getResources needs an attached fragment, so colors and backgrounds are
                // changed only while isAdded() is true; the icon above is still updated.
                if(isAdded()) {
                    tvNetWorkSpeedVertical.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                    tvLine.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                    tvLine.setBackground(getResources().getDrawable(R.drawable.device_bg_fillet_pad_line_04d1b5));
                }
            }
            break;
            case SLOW: {
                if (wifi) {
                    if (bitmapWifi2 == null) {
                        bitmapWifi2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_wifi2);
                    }
                    if (bitmapWifi2 != null && !bitmapWifi2.isRecycled()) {
                        iconNetWorkSpeedVertical.setImageBitmap(bitmapWifi2);
                    }
                } else {
                    if (bitmapFlow2 == null) {
                        bitmapFlow2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_flow2);
                    }
                    if (bitmapFlow2 != null && !bitmapFlow2.isRecycled()) {
                        iconNetWorkSpeedVertical.setImageBitmap(bitmapFlow2);
                    }
                }
                if(isAdded()) {

                    tvNetWorkSpeedVertical.setTextColor(getResources().getColor(R.color.basic_delay_color_m));
                    tvLine.setTextColor(getResources().getColor(R.color.basic_delay_color_m));
                    tvLine.setBackground(getResources().getDrawable(R.drawable.device_bg_fillet_pad_line_f5a623));
                }
            }
            break;
            case BLOCK: {
                if (wifi) {
                    if (bitmapWifi3 == null) {
                        bitmapWifi3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_wifi3);
                    }
                    if (bitmapWifi3 != null && !bitmapWifi3.isRecycled()) {
                        iconNetWorkSpeedVertical.setImageBitmap(bitmapWifi3);
                    }
                } else {
                    if (bitmapFlow3 == null) {
                        bitmapFlow3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_flow3);
                    }
                    if (bitmapFlow3 != null && !bitmapFlow3.isRecycled()) {
                        iconNetWorkSpeedVertical.setImageBitmap(bitmapFlow3);
                    }
                }
                if(isAdded()) {

                    tvNetWorkSpeedVertical.setTextColor(getResources().getColor(R.color.device_delay_color));
                    tvLine.setTextColor(getResources().getColor(R.color.device_delay_color));
                    tvLine.setBackground(getResources().getDrawable(R.drawable.device_bg_pad_line_f98a8c));
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Lets the host rotate the panel after it is shown, overriding the initial "direction"
     * rotation.
     */
    public void setRotation(int rotation) {
        if(!LifeCycleChecker.isActivitySurvival(mActivity)){
            return;
        }
        rlDialogContainer.setRotation(rotation);
    }

    /**
     * Builds the bundle initData reads; a null mountState is stored as 2 so the controls start
     * enabled, and the rotation is stored under "direction".
     */
    public Bundle getArgumentsBundle(String padName, String lineName, Integer mountState, int isShareScreen, boolean isPauseShare, int rotation) {
        Rlog.d("enterDialog","getArgumentsBundle");
        Bundle bundle = new Bundle();
        bundle.putInt("mountState", mountState == null ? 2 : mountState);
        bundle.putString("padName", padName);
        bundle.putInt("isShareScreen", isShareScreen);
        bundle.putBoolean("pauseShare", isPauseShare);
        bundle.putInt("direction", rotation);
        bundle.putString("lineName", lineName);
        return bundle;
    }

    @Override
    public void onVideoQualitySelected(int videoStreamLevel) {

    }

    /**
     * Must be called before the dialog inflates, since showAnimator needs the floating view
     * position from this listener.
     */
    public void setFuncDialogOnClickListener(FuncDialogOnClickListener funcDialogOnClickListener) {
        this.funcDialogOnClickListener = funcDialogOnClickListener;
    }
}
