/*
 * Shows the portrait floating menu of the device play screen as a full-screen, transparent dialog.
 * getArgumentsBundle packs the pad name, line name, mount state, pad grade and rotation, and
 * initData reads them back once inflateView runs after onAttach. initDialog then sets which items
 * are enabled, and showAnimator grows the menu out of the floating button's position. Taps are
 * forwarded to the FuncDialogOnClickListener, which must be set before inflation because
 * showAnimator asks it for the button position without a null check. The host pushes live delay
 * and frame figures through setNetworkSpeed and setFps. hiddenAnimator shrinks the menu back
 * toward the button and dismisses it.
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class FloatMenuVerticalDialog extends BaseDialog implements VideoQualityDialog.VideoQualityListener {

    @BindView(R.id.tv_quality_title_vertical)
    TextView tvQualityTitleVertical;
    @BindView(R.id.tv_quality_vertical)
    TextView tvQualityVertical;
    @BindView(R.id.layout_menu_vertical)
    View layoutMenuVertical;
    @BindView(R.id.iv_float_menu_task_vertical)
    ImageView ivFloatMenuTaskVertical;
    @BindView(R.id.tv_float_menu_task_vertical)
    TextView tvFloatMenuTaskVertical;
    @BindView(R.id.layout_home_vertical)
    View layoutHomeVertical;
    @BindView(R.id.iv_float_menu_home_vertical)
    ImageView ivFloatMenuHomeVertical;
    @BindView(R.id.tv_float_menu_home_vertical)
    TextView tvFloatMenuHomeVertical;
    @BindView(R.id.layout_back_vertical)
    View layoutBackVertical;
    @BindView(R.id.iv_float_menu_back_vertical)
    ImageView ivFloatMenuBackVertical;
    @BindView(R.id.tv_float_menu_back_vertical)
    TextView tvFloatMenuBackVertical;
    @BindView(R.id.ll_bottom_func1)
    View llBottomFunc1;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.ll_more)
    View llMore;
    @BindView(R.id.v_other)
    View vOther;
    @BindView(R.id.rl_dialog_container)
    View rlDialogContainer;
    @BindView(R.id.ll_bottom_func2)
    View llBottomFunc2;
    @BindView(R.id.iv_network_speed_vertical)
    ImageView iconNetWorkSpeedVertical;
    @BindView(R.id.tv_network_speed_vertical)
    TextView tvNetWorkSpeedVertical;
    @BindView(R.id.tv_network_fps_vertical)
    TextView tvNetWorkFpsVertical;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.ll_switch_pad)
    RelativeLayout llSwitchPad;
    @BindView(R.id.tv_current_pad_name)
    TextView tvCurrentPadName;
    @BindView(R.id.rl_custom_service_item)
    View rlCustomServiceItem;
    @BindView(R.id.rl_mode_item)
    View rlControlModeItem;
    @BindView(R.id.rl_more_and_exit_item)
    View rlMoreAndExitItem;
    /**
     * The six icons are decoded lazily, one per delay tier and network kind, on first use in
     * setNetworkSpeed. Later speed updates reuse the cached bitmap instead of decoding it again.
     */
    private Bitmap bitmapWifi1;
    private Bitmap bitmapWifi2;
    private Bitmap bitmapWifi3;
    private Bitmap bitmapFlow1;
    private Bitmap bitmapFlow2;
    private Bitmap bitmapFlow3;
    /**
     * Copied from the arguments bundle in initData and read again by initDialog and
     * setNetworkSpeed.
     */
    private String mPadGrade;
    private String lineName; // 线路名称
    private String padName;
    /**
     * A value of 2 (or null) keeps quality, task, home and back enabled; any other value greys
     * them out in initDialog.
     */
    private Integer mountState;
    /**
     * Set in onAttach; inflateView skips all setup while it is still null.
     */
    private Context mContext;
    private FuncDialogOnClickListener funcDialogOnClickListener;

    /**
     * 保存数据参数
     */
    public Bundle getArgumentsBundle(String padName, String padGrade, String lineName,
                                     Integer mountState,
                                     int isShareScreen,
                                     boolean screenShare,
                                     int playDirection) {
        // The keys written here must match the ones initData reads. A null mountState is stored as
        // 2, so a caller that passes null gets the fully enabled menu.
        Rlog.d("enterDialog", "getArgumentsBundle");
        Bundle arguments = new Bundle();
        arguments.putInt("mountState", mountState == null ? 2 : mountState);
        arguments.putString("padName", padName);
        arguments.putInt("isShareScreen", isShareScreen);
        arguments.putBoolean("pauseShare", screenShare);
        arguments.putInt("direction", playDirection);
        arguments.putString("padGrade", padGrade);
        arguments.putString("lineName", lineName);
        return arguments;
    }

    @Override
    public int getContentLayoutId() {
        // Layout that supplies every id bound by the @BindView fields and listed in onViewClicked.
        return R.layout.device_play_float_menu_dxva_vertical;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, including the one that hiddenAnimator triggers when its
        // animation ends, so the host learns the menu is gone.
        if (funcDialogOnClickListener != null) {
            funcDialogOnClickListener.onDismiss();
        }
    }

    @Override
    public void setWindow() {
        // Sizes the dialog window to the activity's full display, so the tap-to-close background
        // covers the whole screen.
        DisplayMetrics dm = new DisplayMetrics();
        if (mActivity != null) {
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window dialogWindow = getDialog().getWindow();
            dialogWindow.setLayout(dm.widthPixels, dm.heightPixels);
        }
    }

    @Override
    public void initBefore() {
        // Android requires a window feature to be requested before content is set, which is why
        // this runs in the pre-setup hook.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            //透明背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The dialog already exists once the superclass returns here, so this is the earliest
        // point where setBackListener can configure it.
        LayoutInflater localLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        setBackListener();
        return localLayoutInflater;
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a context the bitmaps and preferences used later cannot be read, so the menu is
        // left unpopulated and unanimated.
        if (mContext == null) {
            return;
        }
        // initData runs first so the views are filled and rotated before the entrance animation
        // starts.
        initData();
        showAnimator();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The cast assumes the dialog is always hosted by an Activity; any other context throws
        // ClassCastException here.
        this.mActivity = (Activity) context;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        padName = bundle.getString("padName");
        lineName = bundle.getString("lineName");
        // Bundle.getInt returns 0 when the key is absent. That value is not 2, so a bundle not
        // built by getArgumentsBundle disables the restricted items.
        mountState = bundle.getInt("mountState");
        mPadGrade = bundle.getString("padGrade");

        // The value is used as degrees on the container; for example, 90 turns the whole menu a
        // quarter turn to match the stream orientation.
        int direction = bundle.getInt("direction");
        //Dialog 旋转
        rlDialogContainer.setRotation(direction);

        initDialog();
    }

    @OnClick({R.id.ll_quality_btn_vertical,
            R.id.layout_menu_vertical,
            R.id.layout_home_vertical,
            R.id.layout_back_vertical,
            R.id.float_menu_dialog_bg,
            R.id.ll_more,
            R.id.tv_line, //线路
            R.id.tv_current_pad_name,//当前实例名
            R.id.tv_mode_professional_vertical,//操控模式 - 专业模式
            R.id.ll_custom_service, // 联系客服
            R.id.ll_exit_vertical, // 退出
    })
    public void onViewClicked(View view) {
        // Taps within 100 ms of the previous one are dropped. Taps are also ignored until a
        // listener is set. Each id maps to exactly one action and returns at once.
        int id = view.getId();
        if (ClickUtil.isFastDoubleClick(100)) {
            return;
        }
        if (funcDialogOnClickListener == null) {
            return;
        }

        if (id == R.id.ll_custom_service) {
            funcDialogOnClickListener.jumpToCustomService();
            return;
        }

        if (id == R.id.ll_exit_vertical) {
            funcDialogOnClickListener.doExit();
            return;
        }

        if (id == R.id.ll_quality_btn_vertical) {
            funcDialogOnClickListener.showQuality();
            return;
        }

        if (id == R.id.tv_mode_professional_vertical) {
            //进入专业模式
            funcDialogOnClickListener.onChangeToProfessionalMode();
            return;
        }

        if (id == R.id.layout_menu_vertical) {
            //任务列表
            funcDialogOnClickListener.doTask();
            return;
        }
        if (id == R.id.layout_home_vertical) {
            //主页
            funcDialogOnClickListener.doHome();
            return;
        }
        if (id == R.id.layout_back_vertical) {
            //返回
            funcDialogOnClickListener.doBack();
            return;
        }
        if (id == R.id.float_menu_dialog_bg) {
            //关闭悬浮菜单
            hiddenAnimator();
            return;
        }
        if (id == R.id.ll_more) {
            //更多
            funcDialogOnClickListener.doMore();
            return;
        }
        if (id == R.id.tv_line) {
            //点击线路
            funcDialogOnClickListener.onClickShowPadLine();
            return;
        }
        if (id == R.id.tv_current_pad_name) {
            //点击实例列表
            funcDialogOnClickListener.onClickShowSwitchPadList();
            return;
        }
    }


    @Override
    public void onVideoQualitySelected(int index) {

    }

    public void setFuncDialogOnClickListener(FuncDialogOnClickListener funcDialogOnClickListener) {
        this.funcDialogOnClickListener = funcDialogOnClickListener;
    }

    /**
     * The text is capped at 500 ms, but the colour tier uses the raw delay. A delay of 720 shows
     * "500ms" in the BLOCK colours, while 95 shows "95ms" in the SLOW colours.
     */
    public void setNetworkSpeed(int delay) {
        boolean wifi = AbstractNetworkHelper.isWifi(mContext);

        if (delay >= 500) {
            //延时不低于500时显示500ms
            tvNetWorkSpeedVertical.setText("500ms");
            // tvLine combines the display name for lineName from PadLineHelper with the delay, for
            // example "<name> 95ms".
            String pa = PadLineHelper.getInstance().getNameByLineName(lineName);
            tvLine.setText(String.format("%s %s", pa, "500ms"));
        } else {
            tvNetWorkSpeedVertical.setText(delay + "ms");
            String pa = PadLineHelper.getInstance().getNameByLineName(lineName);
            tvLine.setText(String.format("%s %sms", pa, delay));
        }

        PlayActivity.Delayed delayed;
        // Tiers: up to 60 ms is SMOOTH, 61 to 130 ms is SLOW, and anything above is BLOCK.
        if (delay <= 60) {
            delayed = PlayActivity.Delayed.SMOOTH;
        } else if (delay <= 130) {
            delayed = PlayActivity.Delayed.SLOW;
        } else {
            delayed = PlayActivity.Delayed.BLOCK;
        }
        switch (delayed) {
            case SMOOTH:
                // The icon set is chosen per call from the current connection: wifi icons on wifi,
                // the flow icons otherwise.
                if (wifi) {
                    if (bitmapWifi1 == null) {
                        bitmapWifi1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_wifi1);
                    }
                    // A recycled bitmap is skipped rather than shown, so the previous icon stays
                    // in place.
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
                // getResources needs the fragment to be attached, so colours are only updated
                // while isAdded is true; the text above is still updated.
                if (isAdded()) {
                    tvNetWorkSpeedVertical.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                    tvLine.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                    tvLine.setBackground(getResources().getDrawable(R.drawable.device_bg_fillet_pad_line_04d1b5));
                }

                break;
            case SLOW:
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
                if (isAdded()) {
                    tvNetWorkSpeedVertical.setTextColor(getResources().getColor(R.color.basic_delay_color_m));
                    tvLine.setTextColor(getResources().getColor(R.color.basic_delay_color_m));
                    tvLine.setBackground(getResources().getDrawable(R.drawable.device_bg_fillet_pad_line_f5a623));
                }
                break;
            case BLOCK:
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
                if (isAdded()) {
                    tvNetWorkSpeedVertical.setTextColor(getResources().getColor(R.color.device_delay_color));
                    tvLine.setTextColor(getResources().getColor(R.color.device_delay_color));
                    tvLine.setBackground(getResources().getDrawable(R.drawable.device_bg_pad_line_f98a8c));

                }
                break;
        }
    }

    /**
     * Lets the host re-rotate the menu after it is shown, using the same degree value as the
     * "direction" argument.
     */
    public void setRotation(int rotation) {
        rlDialogContainer.setRotation(rotation);
    }

    public void setFps(long fps) {
        //仅在主线程更新
        if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
            tvNetWorkFpsVertical.setText("(" + fps + ")");
        }
    }

    private void setBackListener() {
        // A non-focusable window does not take input focus from the window behind it.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        //当点击的dialog的边缘部分的时候 是否取消dialog显示
        getDialog().setCanceledOnTouchOutside(false);

        //当点击其他部分或者按手机的返回键的时候 是否响应
        getDialog().setCancelable(false);

        //dialog没有捕捉到返回键 那么就让activity进行返回键的处理
        // 表示当keyCode == KeyEvent.KEYCODE_BACK  并且event.getAction() == KeyEvent.ACTION_DOWN的时候就模拟点击事件
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction()) == KeyEvent.ACTION_DOWN) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                Rlog.d("dialog", "dialog 也处理了这个事件");
                return true;
            }

            return false;
        });
    }

    /**
     * Every call resets the same visibility set: customer service hidden, all other sections
     * shown. Only the enabled state and the quality label depend on mountState.
     */
    private void initDialog() {
        //控制模式一直存在
        //退出一直存在
        //更多一直存在
        int type = 0;
        rlCustomServiceItem.setVisibility(View.GONE);
        rlControlModeItem.setVisibility(View.VISIBLE);
        rlMoreAndExitItem.setVisibility(View.VISIBLE);
        layoutMenuVertical.setVisibility(View.VISIBLE);
        layoutHomeVertical.setVisibility(View.VISIBLE);
        layoutBackVertical.setVisibility(View.VISIBLE);
        llBottomFunc1.setVisibility(View.VISIBLE);
        vDivider.setVisibility(View.VISIBLE);
        llMore.setVisibility(View.VISIBLE);
        vOther.setVisibility(View.VISIBLE);
        llSwitchPad.setVisibility(View.VISIBLE);

        // Any known mount state other than 2 greys out quality, task, home and back together.
        if (mountState != null && mountState != 2) {
            setEnableForQuality(false);
            setEnableForTask(false);
            setEnableForHome(false);
            setEnableForBack(false);
        } else {
            setEnableForQuality(true);
            setEnableForTask(true);
            setEnableForHome(true);
            setEnableForBack(true);
        }

        if (mountState == null || mountState == 2) {
            // The key is the stored userId followed by "radioGroupChecked"; with no stored userId
            // it becomes "0radioGroupChecked". The cast requires the stored value to be an
            // Integer.
            type = (int) CCSPUtil.get(mContext, CCSPUtil.get(mContext, "userId", 0L) + "radioGroupChecked",
                    2);
            String qualityStr;
            // With nothing stored, the default 2 gives "高速". Values 0 to 3 map to fixed labels,
            // and any other value falls back to "自动".
            switch (type) {
                case 0:
                    qualityStr = "高清";
                    break;
                case 1:
                    qualityStr = "普通";
                    break;
                case 2:
                    qualityStr = "高速";
                    break;
                case 3:
                    qualityStr = "极速";
                    break;
                default:
                    qualityStr = "自动";
                    break;
            }
            setQuality(qualityStr);
        }

        tvCurrentPadName.setText(padName);
        // Only the line name is shown at first; setNetworkSpeed later adds the delay to the same
        // view.
        String pa = PadLineHelper.getInstance().getNameByLineName(lineName);
        tvLine.setText(pa);

    }

    /**
     * True restores the clickable layout, normal icon and white text; false disables the layout
     * and swaps in the grey icon and grey text.
     */
    private void setEnableForBack(boolean mountState) {
        if (mountState) {
            layoutBackVertical.setEnabled(true);
            ivFloatMenuBackVertical.setImageResource(R.drawable.device_back_icon);
            tvFloatMenuBackVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutBackVertical.setEnabled(false);
            ivFloatMenuBackVertical.setImageResource(R.drawable.device_back_icon_gray);
            tvFloatMenuBackVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * Same pattern as setEnableForBack, applied to the home entry.
     */
    private void setEnableForHome(boolean mountState) {
        if (mountState) {
            layoutHomeVertical.setEnabled(true);
            ivFloatMenuHomeVertical.setImageResource(R.drawable.device_home_icon);
            tvFloatMenuHomeVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutHomeVertical.setEnabled(false);
            ivFloatMenuHomeVertical.setImageResource(R.drawable.device_home_icon_gray);
            tvFloatMenuHomeVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * Here only the quality value view is disabled and recoloured, together with its title colour.
     */
    private void setEnableForQuality(boolean mountState) {
        if (mountState) {
            tvQualityVertical.setEnabled(true);
            tvQualityTitleVertical.setTextColor(getResources().getColor(R.color.device_gray_title));
            tvQualityVertical.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));
            tvQualityVertical.setBackgroundResource(R.drawable.device_stroke_oval_theme);
        } else {
            //未挂载，不可修改画质
            tvQualityVertical.setEnabled(false);
            tvQualityTitleVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            tvQualityVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            tvQualityVertical.setBackgroundResource(R.drawable.device_stroke_oval_gray);
        }
    }

    /**
     * Same pattern as setEnableForBack, applied to the task list entry.
     */
    private void setEnableForTask(boolean mountState) {
        if (mountState) {
            layoutMenuVertical.setEnabled(true);
            ivFloatMenuTaskVertical.setImageResource(R.drawable.device_menu_icon);
            tvFloatMenuTaskVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutMenuVertical.setEnabled(false);
            ivFloatMenuTaskVertical.setImageResource(R.drawable.device_menu_icon_gray);
            tvFloatMenuTaskVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    private void setQuality(String qualityName) {
        tvQualityVertical.setText(qualityName);
    }

    //显示动画
    private void showAnimator() {
        // Needs at least two entries from the listener: the floating button's x and y in screen
        // pixels.
        float[] floatViewPosition = funcDialogOnClickListener.getFloatViewPosition();
        float x = floatViewPosition[0];
        float y = floatViewPosition[1];

        // dialog中心点
        float x2 = AppUtil.getScreenWidth(mActivity) / 2f;
        float y2 = AppUtil.getScreenHeight(mActivity) / 2f;

        // The offset from the screen centre to the button. On a 1080x1920 screen with the button
        // at (100, 400), the centre is (540, 960) and the start offset is (-440, -560).
        float sTranX = x - x2;
        float sTranY = y - y2;

        // The container starts at the button's offset with scale 0. Over 300 ms it moves to its
        // laid-out position with scale 1, so it appears to grow out of the button.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationY", sTranY, 0);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationX", sTranX, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rlDialogContainer, "scaleY", 0, 1);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rlDialogContainer, "scaleX", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX, translationY, scaleY, scaleX);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    public void hiddenAnimator() {
        // Reads the button position again at close time, so the menu shrinks toward wherever the
        // button is now.
        float[] floatViewPosition = funcDialogOnClickListener.getFloatViewPosition();
        float x = floatViewPosition[0];
        float y = floatViewPosition[1];

        // dialog中心点
        float x2 = AppUtil.getScreenWidth(mActivity) / 2f;
        float y2 = AppUtil.getScreenHeight(mActivity) / 2f;

        float sTranX = x - x2;
        float sTranY = y - y2;

        // Single-value animators start from the container's current translation and scale, so a
        // close started mid-entrance continues from where it is.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationY", sTranY);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationX", sTranX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rlDialogContainer, "scaleY", 0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rlDialogContainer, "scaleX", 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX, translationY, scaleY, scaleX);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissal happens only when the animation ends; a cancelled animation leaves the
                // dialog showing.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

}
