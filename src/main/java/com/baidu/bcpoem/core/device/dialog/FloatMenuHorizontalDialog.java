/*
 * Shows a landscape floating function menu over a play screen and forwards every tap to a
 * FuncDialogOnClickListener supplied by the host. Arguments built by getArgumentsBundle are read
 * back in initData, which sets the rotation and decides which controls are enabled and what
 * quality label to show. inflateView finds the views, applies the arguments, then plays an entry
 * animation from the floating button's position. The host later pushes live values through
 * setNetworkSpeed, setFps and setRotation. Tapping the background runs hiddenAnimator, which
 * shrinks the menu back toward the button and dismisses it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.AppUtil;
import com.baidu.bcpoem.core.device.activity.PlayActivity;
import com.baidu.bcpoem.core.device.biz.play.funcdialogs.FuncDialogOnClickListener;
import com.baidu.bcpoem.core.device.helper.PadLineHelper;
import com.baidu.bcpoem.core.device.widget.VerticalTextView;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

/**
 * Function operation float menu dialog.
 * 横屏的功能菜单弹窗
 */
public class FloatMenuHorizontalDialog extends BaseDialog
        implements VideoQualityDialog.VideoQualityListener, View.OnClickListener {

    /**
     * Root of the inflated menu content; it registers this dialog as its click listener, so a tap
     * on it is routed to onClick, which has no branch for its id.
     */
    public View rlDialogContainer;

    public View llBottomFunctionBar;

    public View llExitGameBar;

    /**
     * Network icons decoded on first use by setNetworkSpeed and then reused on later calls; suffix
     * 1, 2 and 3 match the SMOOTH, SLOW and BLOCK tiers, with the Wifi set used on Wi-Fi and the
     * Flow set otherwise.
     */
    public Bitmap bitmapWifi1;

    public Bitmap bitmapWifi2;

    public Bitmap bitmapWifi3;

    public Bitmap bitmapFlow1;

    public Bitmap bitmapFlow2;

    public Bitmap bitmapFlow3;

    public ImageView iconNetWorkSpeedHorizontal;

    public TextView tvNetWorkSpeedHorizontal;

    public TextView tvNetWorkFpsHorizontal;

    public TextView tvQualityHorizontal;

    public TextView tvQualityTitleHorizontal;

    public TextView tvQualityHorizontal2;

    public TextView tvQualityTitleHorizontal2;

    public RelativeLayout llSwitchPad;

    public View llQualityHorizontal;

    public View llQualityHorizontal2;

    public View layoutMenuHorizontal;

    public ImageView ivFloatMenuTaskHorizontal;

    public TextView tvFloatMenuTaskHorizontal;

    public View layoutHomeHorizontal;

    public ImageView ivFloatMenuHomeHorizontal;

    public TextView tvFloatMenuHomeHorizontal;

    public View layoutBackHorizontal;

    public ImageView ivFloatMenuBackHorizontal;

    public TextView tvFloatMenuBackHorizontal;

    public View rlCustomServiceItem;

    public View rlControlModeItem;

    public View rlMoreAndExitItem;

    public View llExitGameBtn;

    /**
     * Value from the arguments; when it is null or 2, initDialog enables quality, task, home and
     * back and shows the saved quality label, and any other value greys them out.
     */
    public Integer mountState;

    public TextView tvLine;

    public VerticalTextView tvCurrentPadName;

    public String mPadGrade;

    public String padName;

    public String mLineName;

    public Context mContext;

    /**
     * Menu view inflated on its own in inflateView and placed inside flContent by
     * setContentRotation, so it can be sized and rotated apart from the dialog's root.
     */
    public View mContentView;

    @BindView(R.id.fl_content)
    public ViewGroup flContent;

    /**
     * Receives every menu action and supplies the floating button position for both animations; if
     * it is null, onClick ignores all taps, including the background tap that closes the menu.
     */
    public FuncDialogOnClickListener funcDialogOnClickListener;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_play_float_menu_dxva_horizontal;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            return;
        }
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.device_layout_play_float_menu_dxva_horizontal, null);
        initView();
        initData();
        showAnimator();
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    private void initData() {
        // With no arguments this returns before setContentRotation, so the menu view is never
        // added to flContent and initDialog never runs.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        padName = args.getString("padName");
        mLineName = args.getString("lineName");
        // getInt returns a primitive, so it is auto-boxed here and cannot be null; a missing key
        // gives 0, which takes the disabled branch in initDialog.
        mountState = args.getInt("mountState");
        mPadGrade = args.getString("padGrade");
        setContentRotation(args.getInt("direction"));
        initDialog();
    }

    /**
     * Fixes the starting layout: custom service and the exit-game bar are hidden, and only the
     * first of the two quality rows is shown. The same enabled flag is then applied to quality,
     * task, home and back together.
     */
    private void initDialog() {
        rlCustomServiceItem.setVisibility(View.GONE);
        rlControlModeItem.setVisibility(View.VISIBLE);
        rlMoreAndExitItem.setVisibility(View.VISIBLE);
        llBottomFunctionBar.setVisibility(View.VISIBLE);
        llExitGameBar.setVisibility(View.GONE);

        llQualityHorizontal.setVisibility(View.VISIBLE);
        llQualityHorizontal2.setVisibility(View.GONE);
        llSwitchPad.setVisibility(View.VISIBLE);
        // 设备状态 横屏状态
        if (mountState == null || mountState == 2) {
            setEnableForQuality(true);
            setEnableForTask(true);
            setEnableForHome(true);
            setEnableForBack(true);
        } else {
            setEnableForQuality(false);
            setEnableForTask(false);
            setEnableForHome(false);
            setEnableForBack(false);
        }
        if (mountState == null || mountState == 2) {
            // The preference key is the user id followed by a fixed suffix; a user id of 0 gives
            // the key "0radioGroupChecked".
            String userId = CCSPUtil.get(mContext, "userId", 0L) + "";
            // Maps the saved choice to a label. The default of 2 means a user with no saved choice
            // sees "高速". Values 0 to 3 map in order to 高清, 普通, 高速 and 极速, and any other value,
            // such as 4 or -1, shows "自动".
            int radioGroupChecked = (Integer) CCSPUtil.get(mContext, userId + "radioGroupChecked", 2);
            switch (radioGroupChecked) {
                case 0: {
                    setQuality("高清");
                    break;
                }
                case 1: {
                    setQuality("普通");
                    break;
                }
                case 2: {
                    setQuality("高速");
                    break;
                }
                case 3: {
                    setQuality("极速");
                    break;
                }
                default: {
                    setQuality("自动");
                    break;
                }
            }
        }
        // Shows the display name for the line; setNetworkSpeed later replaces this text with the
        // same name plus the latency.
        tvLine.setText(PadLineHelper.getInstance().getNameByLineName(mLineName));
        tvCurrentPadName.setText(padName);
    }

    private void setContentRotation(int direction) {
        // Width is fixed at 558dp and height wraps the content. The rotation is applied to the
        // content view, not to the window, so the dialog stays full-screen while the menu turns.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DpToPxUtil.dip2px(mContext, 558), ViewGroup.LayoutParams.WRAP_CONTENT);
        mContentView.setLayoutParams(layoutParams);
        mContentView.setRotation(direction);
        // Clearing flContent first keeps repeated calls from setRotation from stacking extra
        // copies of the same view; a view must also be detached from any parent before addView.
        flContent.removeAllViews();
        flContent.addView(mContentView);
    }

    private void initView() {

        // The lookups are made on mContentView, while the background view in the later listener
        // setup comes from mRootView, the dialog's own layout.
        rlDialogContainer = mContentView.findViewById(R.id.rl_dialog_container);
        // 自定义客服配置
        rlCustomServiceItem = mContentView.findViewById(R.id.ll_custom_service);

        rlMoreAndExitItem = mContentView.findViewById(R.id.rl_module_horizontal);
        rlControlModeItem = mContentView.findViewById(R.id.ll_function_menu_bar);

        llBottomFunctionBar = mContentView.findViewById(R.id.ll_bottom_function_bar);
        llExitGameBar = mContentView.findViewById(R.id.ll_exit_game_play_bar);
        llExitGameBtn = mContentView.findViewById(R.id.ll_exit_game_horizontal);

        iconNetWorkSpeedHorizontal = mContentView.findViewById(R.id.icon_network_speed_horizontal);
        tvNetWorkSpeedHorizontal = mContentView.findViewById(R.id.tv_network_speed_horizontal);
        tvNetWorkFpsHorizontal = mContentView.findViewById(R.id.tv_network_fps_horizontal);


        tvQualityHorizontal = mContentView.findViewById(R.id.tv_quality_horizontal);
        tvQualityTitleHorizontal = mContentView.findViewById(R.id.tv_quality_title_horizontal);

        layoutMenuHorizontal = mContentView.findViewById(R.id.layout_menu_horizontal);
        ivFloatMenuTaskHorizontal = mContentView.findViewById(R.id.iv_float_menu_task_horizontal);
        tvFloatMenuTaskHorizontal = mContentView.findViewById(R.id.tv_float_menu_task_horizontal);
        layoutHomeHorizontal = mContentView.findViewById(R.id.layout_home_horizontal);
        ivFloatMenuHomeHorizontal = mContentView.findViewById(R.id.iv_float_menu_home_horizontal);
        tvFloatMenuHomeHorizontal = mContentView.findViewById(R.id.tv_float_menu_home_horizontal);
        layoutBackHorizontal = mContentView.findViewById(R.id.layout_back_horizontal);
        ivFloatMenuBackHorizontal = mContentView.findViewById(R.id.iv_float_menu_back_horizontal);
        tvFloatMenuBackHorizontal = mContentView.findViewById(R.id.tv_float_menu_back_horizontal);
        tvLine = mContentView.findViewById(R.id.tv_line);

        llQualityHorizontal = mContentView.findViewById(R.id.ll_quality_horizontal);
        llQualityHorizontal2 = mContentView.findViewById(R.id.ll_quality_horizontal_2);
        tvQualityHorizontal2 = mContentView.findViewById(R.id.tv_quality_horizontal_2);
        tvQualityTitleHorizontal2 = mContentView.findViewById(R.id.tv_quality_title_horizontal_2);

        tvCurrentPadName = mContentView.findViewById(R.id.tv_current_pad_name);
        llSwitchPad = mContentView.findViewById(R.id.ll_switch_pad);
        // Every clickable item shares this dialog as its listener, and onClick tells them apart by
        // view id.
        rlCustomServiceItem.setOnClickListener(this);
        llExitGameBtn.setOnClickListener(this);
        layoutMenuHorizontal.setOnClickListener(this);
        layoutHomeHorizontal.setOnClickListener(this);
        layoutBackHorizontal.setOnClickListener(this);
        rlDialogContainer.setOnClickListener(this);
        tvLine.setOnClickListener(this);
        mContentView.findViewById(R.id.ll_exit_horizontal).setOnClickListener(this);
        mContentView.findViewById(R.id.ll_quality_btn_horizontal).setOnClickListener(this);
        mContentView.findViewById(R.id.ll_quality_btn_horizontal_2).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_mode_professional_horizontal).setOnClickListener(this);
        mRootView.findViewById(R.id.float_menu_dialog_bg).setOnClickListener(this);
        mContentView.findViewById(R.id.ll_more_horizontal).setOnClickListener(this);
        mContentView.findViewById(R.id.ll_current_pad_name).setOnClickListener(this);

    }

    /**
     * The dialog can't be cancelled by an outside touch or by back. It closes only through
     * hiddenAnimator, on a background tap, or when other code dismisses it.
     */
    private void setBackListener() {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Only the back key's ACTION_DOWN is forwarded to the activity. Returning true for
                // that event keeps the dialog from handling back itself, and other keys and the
                // ACTION_UP go back to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                    Rlog.d("dialog", "dialog 也处理了这个事件");
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (funcDialogOnClickListener != null) {
            funcDialogOnClickListener.onDismiss();
        }
    }

    @Override
    public void setWindow() {
        //撑满屏幕
        DisplayMetrics dm = new DisplayMetrics();
        if (mActivity != null) {
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        setBackListener();
        return layoutInflater;
    }

    @Override
    public void onVideoQualitySelected(int progress) {
    }

    /**
     * 画质
     */
    private void setEnableForQuality(boolean isEnable) {
        if (isEnable) {
            tvQualityHorizontal.setEnabled(true);
            tvQualityTitleHorizontal.setTextColor(getResources().getColor(R.color.device_gray_title));
            tvQualityHorizontal.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));
            tvQualityHorizontal.setBackgroundResource(R.drawable.device_stroke_oval_theme);

            tvQualityHorizontal2.setEnabled(true);
            tvQualityTitleHorizontal2.setTextColor(getResources().getColor(R.color.device_gray_title));
            tvQualityHorizontal2.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));
            tvQualityHorizontal2.setBackgroundResource(R.drawable.device_stroke_oval_theme);
        } else {
            tvQualityHorizontal.setEnabled(false);
            tvQualityTitleHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            tvQualityHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            tvQualityHorizontal.setBackgroundResource(R.drawable.device_stroke_oval_gray);

            tvQualityHorizontal2.setEnabled(false);
            tvQualityTitleHorizontal2.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            tvQualityHorizontal2.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            tvQualityHorizontal2.setBackgroundResource(R.drawable.device_stroke_oval_gray);
        }
    }

    /**
     * 画质
     */
    private void setQuality(String quality) {
        tvQualityHorizontal.setText(quality);
        tvQualityHorizontal2.setText(quality);
    }

    /**
     * 任务键
     */
    private void setEnableForTask(boolean isEnable) {
        if (isEnable) {
            layoutMenuHorizontal.setEnabled(true);
            ivFloatMenuTaskHorizontal.setImageResource(R.drawable.device_menu_icon);
            tvFloatMenuTaskHorizontal.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutMenuHorizontal.setEnabled(false);
            ivFloatMenuTaskHorizontal.setImageResource(R.drawable.device_menu_icon_gray);
            tvFloatMenuTaskHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * home键
     */
    private void setEnableForHome(boolean isEnable) {
        if (isEnable) {
            layoutHomeHorizontal.setEnabled(true);
            ivFloatMenuHomeHorizontal.setImageResource(R.drawable.device_home_icon);
            tvFloatMenuHomeHorizontal.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutHomeHorizontal.setEnabled(false);
            ivFloatMenuHomeHorizontal.setImageResource(R.drawable.device_home_icon_gray);
            tvFloatMenuHomeHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * 返回键
     */
    private void setEnableForBack(boolean isEnable) {
        if (isEnable) {
            layoutBackHorizontal.setEnabled(true);
            ivFloatMenuBackHorizontal.setImageResource(R.drawable.device_back_icon);
            tvFloatMenuBackHorizontal.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutBackHorizontal.setEnabled(false);
            ivFloatMenuBackHorizontal.setImageResource(R.drawable.device_back_icon_gray);
            tvFloatMenuBackHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        // Taps that come within 100 ms of the previous one are dropped, so a double tap can't fire
        // an action twice.
        if (ClickUtil.isFastDoubleClick(100)) {
            return;
        }
        if (funcDialogOnClickListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_custom_service) {
            // 跳转到自定义的客服界面
            funcDialogOnClickListener.jumpToCustomService();

        } else if (id == R.id.ll_exit_horizontal || id == R.id.ll_exit_game_horizontal) {
            funcDialogOnClickListener.doExit();

        } else if (id == R.id.ll_quality_btn_horizontal || id == R.id.ll_quality_btn_horizontal_2) {
            funcDialogOnClickListener.showQuality();

        } else if (id == R.id.tv_mode_professional_horizontal) {
            //切换到专业模式
            funcDialogOnClickListener.onChangeToProfessionalMode();

        } else if (id == R.id.ll_more_horizontal) {
            // 拉取更多功能
            funcDialogOnClickListener.doMore();

        } else if (id == R.id.layout_menu_horizontal) {
            // 任务
            funcDialogOnClickListener.doTask();

        } else if (id == R.id.layout_home_horizontal) {
            // 主屏
            funcDialogOnClickListener.doHome();

        } else if (id == R.id.layout_back_horizontal) {
            // 返回
            funcDialogOnClickListener.doBack();

        } else if (id == R.id.float_menu_dialog_bg) {
            hiddenAnimator();

        } else if (id == R.id.tv_line) {
            // 查看线路
            funcDialogOnClickListener.onClickShowPadLine();

        } else if (id == R.id.ll_current_pad_name) {
            funcDialogOnClickListener.onClickShowSwitchPadList();
        }
    }

    public void setFuncDialogOnClickListener(FuncDialogOnClickListener funcDialogOnClickListener) {
        this.funcDialogOnClickListener = funcDialogOnClickListener;
    }

    /**
     * 设置网络延迟
     */
    public void setNetworkSpeed(int networkSpeed) {
        // The Wi-Fi check picks between the Wifi and Flow icon sets in each tier below.
        boolean isWifi = AbstractNetworkHelper.isWifi(mContext);
        if (networkSpeed >= 500) {
            tvNetWorkSpeedHorizontal.setText("500ms");
            tvLine.setText(String.format("%s 500ms", PadLineHelper.getInstance().getNameByLineName(mLineName)));
        } else {
            tvNetWorkSpeedHorizontal.setText(networkSpeed + "ms");
            tvLine.setText(String.format("%s %sms", PadLineHelper.getInstance().getNameByLineName(mLineName), networkSpeed));
        }
        PlayActivity.Delayed delayed;
        if (networkSpeed <= 60) {
            delayed = PlayActivity.Delayed.SMOOTH;
        } else if (networkSpeed <= 130) {
            delayed = PlayActivity.Delayed.SLOW;
        } else {
            delayed = PlayActivity.Delayed.BLOCK;
        }
        switch (delayed) {
            case SMOOTH: {
                if (isWifi) {
                    // The bitmap is decoded once and cached in its field. The isRecycled check
                    // skips a bitmap that has been recycled elsewhere instead of passing it to the
                    // ImageView.
                    if (bitmapWifi1 == null) {
                        bitmapWifi1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_wifi1);
                    }
                    if (bitmapWifi1 != null && !bitmapWifi1.isRecycled()) {
                        iconNetWorkSpeedHorizontal.setImageBitmap(bitmapWifi1);
                    }
                } else {
                    if (bitmapFlow1 == null) {
                        bitmapFlow1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_flow1);
                    }
                    if (bitmapFlow1 != null && !bitmapFlow1.isRecycled()) {
                        iconNetWorkSpeedHorizontal.setImageBitmap(bitmapFlow1);
                    }
                }
                // Colors and the background are read through the fragment's resources only while
                // it is added, so a late update after detach changes only the text and icon.
                if (isAdded()) {
                    tvNetWorkSpeedHorizontal.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                    tvLine.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                    tvLine.setBackground(getResources().getDrawable(R.drawable.device_bg_fillet_pad_line_04d1b5));
                }
                break;
            }
            case SLOW: {
                if (isWifi) {
                    if (bitmapWifi2 == null) {
                        bitmapWifi2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_wifi2);
                    }
                    if (bitmapWifi2 != null && !bitmapWifi2.isRecycled()) {
                        iconNetWorkSpeedHorizontal.setImageBitmap(bitmapWifi2);
                    }
                } else {
                    if (bitmapFlow2 == null) {
                        bitmapFlow2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_flow2);
                    }
                    if (bitmapFlow2 != null && !bitmapFlow2.isRecycled()) {
                        iconNetWorkSpeedHorizontal.setImageBitmap(bitmapFlow2);
                    }
                }
                if (isAdded()) {
                    tvNetWorkSpeedHorizontal.setTextColor(getResources().getColor(R.color.basic_delay_color_m));
                    tvLine.setTextColor(getResources().getColor(R.color.basic_delay_color_m));
                    tvLine.setBackground(getResources().getDrawable(R.drawable.device_bg_fillet_pad_line_f5a623));
                }
                break;
            }
            case BLOCK: {
                if (isWifi) {
                    if (bitmapWifi3 == null) {
                        bitmapWifi3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_wifi3);
                    }
                    if (bitmapWifi3 != null && !bitmapWifi3.isRecycled()) {
                        iconNetWorkSpeedHorizontal.setImageBitmap(bitmapWifi3);
                    }
                } else {
                    if (bitmapFlow3 == null) {
                        bitmapFlow3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_flow3);
                    }
                    if (bitmapFlow3 != null && !bitmapFlow3.isRecycled()) {
                        iconNetWorkSpeedHorizontal.setImageBitmap(bitmapFlow3);
                    }
                }
                if (isAdded()) {

                    tvNetWorkSpeedHorizontal.setTextColor(getResources().getColor(R.color.device_delay_color));
                    tvLine.setTextColor(getResources().getColor(R.color.device_delay_color));
                    tvLine.setBackground(getResources().getDrawable(R.drawable.device_bg_pad_line_f98a8c));
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * 功能描述: 旋转
     */
    public void setRotation(int rotation) {
        setContentRotation(rotation);
    }

    public void setFps(long frameCountPSecond) {
        // Wraps the frame count in parentheses next to the latency, so 58 is shown as "(58)".
        tvNetWorkFpsHorizontal.setText("(" + frameCountPSecond + ")");
    }

    /**
     * initData reads back padName, lineName, mountState, padGrade and direction from this bundle.
     * A null mountState is stored as 2, which initDialog treats as the enabled state.
     */
    public Bundle getArgumentsBundle(String padName, String padGrade, String lineName, Integer mountState, int shareScreen, boolean pauseShare, int direction) {
        Rlog.d("enterDialog", "getArgumentsBundle");
        Bundle bundle = new Bundle();
        bundle.putInt("mountState", mountState == null ? 2 : mountState);
        bundle.putString("padName", padName);
        bundle.putInt("isShareScreen", shareScreen);
        bundle.putBoolean("pauseShare", pauseShare);
        bundle.putInt("direction", direction);
        bundle.putString("padGrade", padGrade);
        bundle.putString("lineName", lineName);
        return bundle;
    }

    private void showAnimator() {
        // Skips the entry animation when the activity is gone, leaving flContent at its normal
        // position and scale.
        if (mActivity == null || !LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        // The floating button position is turned into an offset from the screen center, which is
        // where flContent is expected to start. For example, a button at (100, 200) on a 1080x1920
        // screen gives a start offset of (-440, -760), and the menu slides and grows from there to
        // (0, 0) at full size.
        float[] floats = funcDialogOnClickListener.getFloatViewPosition();
        float floatMenuX = floats[0];
        float floatMenuY = floats[1];
        float x = floatMenuX - (AppUtil.getScreenWidth(mActivity) / 2f);
        float y = floatMenuY - (AppUtil.getScreenHeight(mActivity) / 2f);
        ObjectAnimator object1 = ObjectAnimator.ofFloat(flContent, "TranslationY", y, 0);
        ObjectAnimator object2 = ObjectAnimator.ofFloat(flContent, "TranslationX", x, 0);
        ObjectAnimator object3 = ObjectAnimator.ofFloat(flContent, "scaleY", 0f, 1);
        ObjectAnimator object4 = ObjectAnimator.ofFloat(flContent, "scaleX", 0f, 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(object2, object1, object3, object4);
        set.setDuration(300);
        set.start();
    }

    /**
     * The reverse of showAnimator. It animates from the current values to the button offset at
     * zero scale over 300 ms, and calls dismiss() only when the animation ends, so the shrink is
     * visible before the dialog closes.
     */
    public void hiddenAnimator() {
        float[] floats = funcDialogOnClickListener.getFloatViewPosition();
        float floatMenuX = floats[0];
        float floatMenuY = floats[1];
        float x = floatMenuX - (AppUtil.getScreenWidth(mActivity) / 2f);
        float y = floatMenuY - (AppUtil.getScreenHeight(mActivity) / 2f);
        ObjectAnimator object1 = ObjectAnimator.ofFloat(flContent, "TranslationY", y);
        ObjectAnimator object2 = ObjectAnimator.ofFloat(flContent, "TranslationX", x);
        ObjectAnimator object3 = ObjectAnimator.ofFloat(flContent, "scaleY", 0f);
        ObjectAnimator object4 = ObjectAnimator.ofFloat(flContent, "scaleX", 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(object2, object1, object3, object4);
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissing the dialog triggers onDismiss, which notifies the listener.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }
}
