/*
 * A full-screen dialog that shows a "more" function menu over the device screen, grows out of a
 * floating view's position when opened and shrinks back into it before closing. Its arguments
 * Bundle, built by getArgumentsBundle, is read in initData when the view is inflated. initDialog
 * then enables, greys out or hides each menu item from the mount state, grant and root status.
 * Clicks go through onViewClicked to the FuncDialogOnClickListener, which must be set before the
 * view is inflated because both animations ask it for the floating view's position. Tapping the
 * background or pressing back runs hiddenAnimator, which dismisses the dialog when the animation
 * ends, and onDismiss then tells the listener.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.AppUtil;
import com.baidu.bcpoem.core.device.biz.play.funcdialogs.FuncDialogOnClickListener;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

/**
 * 设备详情界面 点击更多弹出
 */
public class FloatMenuMoreVerticalDialog extends BaseDialog {

    @BindView(R.id.ll_screen_share_vertical)
    public LinearLayout llScreenShareVertical;
    @BindView(R.id.iv_screen_share_vertical)
    public ImageView ivScreenShareVertical;
    @BindView(R.id.tv_screen_share_vertical)
    public TextView tvScreenShareVertical;
    @BindView(R.id.ll_watch_switch_vertical)
    public LinearLayout llWatchSwitchVertical;
    @BindView(R.id.iv_watch_switch_vertical)
    public ImageView ivWatchSwitchVertical;
    @BindView(R.id.tv_watch_switch_vertical)
    public TextView tvWatchSwitchVertical;
    @BindView(R.id.ll_clipboard_vertical)
    public View llClipboardVertical;
    @BindView(R.id.iv_clipboard_vertical)
    public ImageView ivClipboardVertical;
    @BindView(R.id.tv_clipboard_vertical)
    public TextView tvClipboardVertical;
    @BindView(R.id.ll_upload_vertical)
    public View llUploadVertical;
    @BindView(R.id.iv_upload_vertical)
    public ImageView ivUploadVertical;
    @BindView(R.id.tv_upload_vertical)
    public TextView tvUploadVertical;
    @BindView(R.id.ll_reboot_vertical)
    public View llRebootVertical;
    @BindView(R.id.iv_reboot_vertical)
    public ImageView ivRebootVertical;
    @BindView(R.id.tv_reboot_vertical)
    public TextView tvRebootVertical;
    @BindView(R.id.iv_shake_vertical)
    public ImageView ivShakeVertical;
    @BindView(R.id.tv_shake_vertical)
    public TextView tvShakeVertical;
    @BindView(R.id.ll_shake_vertical)
    public LinearLayout llShakeVertical;
    @BindView(R.id.iv_recover_input_mode_vertical)
    public ImageView ivRecoverInputModeVertical;
    @BindView(R.id.tv_recover_input_mode_vertical)
    public TextView tvRecoverInputModeVertical;
    @BindView(R.id.ll_recover_input_mode_vertical)
    public LinearLayout llRecoverInputModeVertical;
    @BindView(R.id.divide_line)
    public View divideLine;
    @BindView(R.id.ll_second_menu_vertical)
    public LinearLayout llSecondMenu;
    @BindView(R.id.ll_second_line_vertical)
    public LinearLayout llSecondLine;
    @BindView(R.id.ll_root_vertical)
    public LinearLayout llRootVertical;
    @BindView(R.id.iv_root_vertical)
    public ImageView ivRootVertical;
    @BindView(R.id.tv_root_vertical)
    public TextView tvRootVertical;
    /**
     * Container of all menu rows: the view that is rotated by direction and that both animations
     * move and scale.
     */
    @BindView(R.id.ll_dialog_container)
    public View llDialogContainer;

    /**
     * Set in onAttach; inflateView does nothing while it is null.
     */
    public Context mContext;
    public String mPlayMode;
    /**
     * Mount state from the arguments. 2 is the only value for which initDialog enables any item,
     * and getArgumentsBundle stores 2 when given null.
     */
    public Integer mountState;
    /**
     * Grant string compared with "2" in initDialog; with that value upload and root are greyed out
     * even when mounted.
     */
    public String padGrant;
    public int isShareScreen;
    public boolean pauseShare;
    public String padCode;
    public final boolean shareScreenOff = true;
    /**
     * Root state from the arguments. 2 hides the second line, 0 gives the root-off icon and white
     * text, and any other value gives the root-on icon.
     */
    public int rootStatus;

    /**
     * Receives the menu actions and supplies the floating view position. onViewClicked and
     * onDismiss skip it when it is null, but the animations call it without a check.
     */
    public FuncDialogOnClickListener funcDialogOnClickListener;

    /**
     * Runs before the content is set. It removes the title bar and gives the window a fully
     * transparent background (color 0), so only the layout's own background shows.
     */
    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_play_float_menu_more_vertical;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast throws ClassCastException if the dialog is attached to a context that is not an
        // Activity. mActivity is later used for screen sizes, the lifecycle check and display
        // metrics.
        mActivity = (Activity) context;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Placed after the super call because it uses getDialog(), which a DialogFragment creates
        // while building the layout inflater.
        setBackListener();
        return layoutInflater;
    }

    @Override
    public void initOrRestoreState(Bundle bundle) {

    }

    @Override
    public void inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Without an attached context, no data is read and no enter animation runs.
        if (mContext == null)
            return;
        initData();
        showAnimator();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Copies the arguments into fields, applies the rotation and then sets up each menu item.
        // Without arguments, the items keep their layout defaults.
        Bundle bundle = getArguments();
        if (bundle == null)
            return;

        mPlayMode = bundle.getString("playMode");
        padGrant = bundle.getString("padGrant");
        // getInt returns 0 for a missing key, so after this line mountState is never null, and a
        // bundle without the key disables every item.
        mountState = bundle.getInt("mountState");
        isShareScreen = bundle.getInt("isShareScreen");
        pauseShare = bundle.getBoolean("pauseShare");
        padCode = bundle.getString("padCode");
        // direction is used directly as a rotation in degrees on the container; for example, 90
        // turns the whole menu a quarter turn clockwise.
        int direction = bundle.getInt("direction");
        llDialogContainer.setRotation(direction);
        rootStatus = bundle.getInt("rootStatus");

        // Must run after rootStatus is read, because setEnableForRoot uses it.
        initDialog();
    }

    /**
     * 初始化设备详情界面数据
     */
    private void initDialog() {
        // Any mount state other than 2 greys out every item. Shake and recover input mode are
        // greyed out in both branches.
        if (mountState != null && mountState != 2) {
            setEnableForScreenShare(false);
            setEnableForClipboard(false);
            setEnableForUpload(false);
            setEnableForReboot(false);
            setEnableForShake(false);
            setEnableForRecoveryInputMode(false);
            setEnableForRoot(false);
        } else {
            // setShareScreen and setEnableForScreenShare both hide the second menu row, so it
            // stays hidden in either branch.
            setShareScreen();
            setEnableForClipboard(true);
            setEnableForShake(false);
            setEnableForRecoveryInputMode(false);
            // Example: mountState 2 with padGrant "2" leaves clipboard and reboot enabled and
            // upload and root greyed. Any other padGrant also enables upload and root.
            if (TextUtils.equals(padGrant, "2")) {
                setEnableForUpload(false);
                setEnableForReboot(true);
                setEnableForScreenShare(false);
                setEnableForRoot(false);
            } else {
                setEnableForUpload(true);
                setEnableForReboot(true);
                setEnableForRoot(true);
            }
        }
    }

    /**
     * Makes the dialog ignore outside touches and default back cancellation, so every close goes
     * through hiddenAnimator and its animation.
     */
    private void setBackListener() {
        //点击空白位置 不能消失
        getDialog().setCanceledOnTouchOutside(false);
        //不接收返回按钮事件
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Only the key-down of back is handled and consumed; its key-up and every other
                // key return false and get default handling.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    hiddenAnimator();
                    return true; //只有返回true 截获 其他都是false  响应不做处理
                }
                return false;
            }
        });
    }

    /**
     * 弹窗铺满整个屏幕
     */
    @Override
    public void setWindow() {
        // Sizes the window to the full display of the host activity. If mActivity is null, the
        // metrics keep their zero defaults and the window is set to 0 by 0 pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        if (mActivity != null) {
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
        }
    }

    /**
     * Returns early when any of the screen-share views is unbound, for example after unbind;
     * otherwise it hides the second menu row.
     */
    public void setShareScreen() {
        if (llSecondMenu == null || llWatchSwitchVertical == null
                || divideLine == null || ivScreenShareVertical == null
                || tvScreenShareVertical == null || tvWatchSwitchVertical == null
                || ivWatchSwitchVertical == null)
            return;
        llSecondMenu.setVisibility(View.GONE);
    }

    /**
     * Enabled items get the normal icon and white text. Disabled ones get the grey icon and
     * basic_color_83848f text and, as disabled views, no longer deliver clicks to onViewClicked.
     * The upload, clipboard and reboot setters follow the same pattern.
     */
    private void setEnableForShake(final boolean enable) {
        if (enable) {
            llShakeVertical.setEnabled(true);
            ivShakeVertical.setImageResource(R.drawable.device_shake);
            tvShakeVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            llShakeVertical.setEnabled(false);
            ivShakeVertical.setImageResource(R.drawable.device_shake_gray);
            tvShakeVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    private void setEnableForRecoveryInputMode(final boolean enable) {
        if (enable) {
            llRecoverInputModeVertical.setEnabled(true);
            ivRecoverInputModeVertical.setImageResource(R.drawable.device_recovery_input_mode);
            tvRecoverInputModeVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            llRecoverInputModeVertical.setEnabled(false);
            ivRecoverInputModeVertical.setImageResource(R.drawable.device_recovery_input_mode_gray);
            tvRecoverInputModeVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * Hides the second menu row for both values of enable.
     */
    private void setEnableForScreenShare(final boolean enable) {
        //屏蔽设备详情-传屏
        llSecondMenu.setVisibility(View.GONE);
    }

    private void setEnableForUpload(final boolean enable) {
        if (enable) {
            llUploadVertical.setEnabled(true);
            ivUploadVertical.setImageResource(R.drawable.device_upload_icon);
            tvUploadVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            llUploadVertical.setEnabled(false);
            ivUploadVertical.setImageResource(R.drawable.device_upload_icon_gray);
            tvUploadVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    private void setEnableForClipboard(final boolean enable) {
        if (enable) {
            llClipboardVertical.setEnabled(true);
            ivClipboardVertical.setImageResource(R.drawable.device_clipboard_icon);
            tvClipboardVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            llClipboardVertical.setEnabled(false);
            ivClipboardVertical.setImageResource(R.drawable.device_clipboard_icon_gray);
            tvClipboardVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    private void setEnableForReboot(final boolean enable) {
        if (enable) {
            llRebootVertical.setEnabled(true);
            ivRebootVertical.setImageResource(R.drawable.device_reboot_icon);
            tvRebootVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            llRebootVertical.setEnabled(false);
            ivRebootVertical.setImageResource(R.drawable.device_reboot_icon_gray);
            tvRebootVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    private void setEnableForRoot(final boolean enable) {
        // The second line's visibility depends only on rootStatus, so it is set even when root is
        // disabled; rootStatus 2 hides it.
        llSecondLine.setVisibility(rootStatus == 2 ? View.GONE : View.VISIBLE);
        if (enable) {
            llRootVertical.setEnabled(true);
            // When enabled, rootStatus 0 gives the off icon and white text, and any other value
            // gives the on icon and the obvious text color.
            ivRootVertical.setImageResource(rootStatus == 0 ? R.drawable.device_icon_root_off : R.drawable.device_icon_root_on);
            tvRootVertical.setTextColor(getResources().getColor(rootStatus == 0 ? R.color.base_white
                    : R.color.base_text_common_obvious_color));
        } else {
            llRootVertical.setEnabled(false);
            ivRootVertical.setImageResource(R.drawable.device_icon_pad_root_gray);
            tvRootVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    @OnClick({R.id.ll_screen_share_vertical, R.id.ll_watch_switch_vertical, R.id.ll_clipboard_vertical,
            R.id.ll_upload_vertical, R.id.ll_reboot_vertical, R.id.ll_shake_vertical,
            R.id.ll_recover_input_mode_vertical, R.id.float_menu_more_bg, R.id.ll_root_vertical})
    public void onViewClicked(View view) {
        // Repeated taps within the ClickUtil interval are dropped before any action runs.
        if (ClickUtil.isFastDoubleClick())
            return;
        // With no listener nothing happens, including for the background, which then does not
        // close the menu.
        if (funcDialogOnClickListener == null) return;
        int id = view.getId();
        // Shake and recover input mode are bound to this method but have no branch, so their
        // clicks do nothing. Watch switch calls clickScreenShare, while screen share calls
        // doScreenShare.
        if (id == R.id.ll_watch_switch_vertical) {
            funcDialogOnClickListener.clickScreenShare();
        } else if (id == R.id.ll_clipboard_vertical) {
            funcDialogOnClickListener.showClipboard();
        } else if (id == R.id.ll_reboot_vertical) {
            funcDialogOnClickListener.reBoot();
        } else if (id == R.id.ll_upload_vertical) {
            funcDialogOnClickListener.toUpload();
        } else if (id == R.id.float_menu_more_bg) {
            // A background tap closes the menu through the shrink animation instead of dismissing
            // it at once.
            hiddenAnimator();
        } else if (id == R.id.ll_screen_share_vertical) {
            funcDialogOnClickListener.doScreenShare();
        } else if (id == R.id.ll_root_vertical) {
            funcDialogOnClickListener.root();
        }
    }

    /**
     * 设置旋转角度
     *
     * @param rotation
     */
    public void setRotation(int rotation) {
        // Same rotation in degrees as the direction argument, applied to the container while the
        // menu is already shown.
        llDialogContainer.setRotation(rotation);
    }

    /**
     * 显示 更多功能 animator
     */
    private void showAnimator() {
        // Skips the animation when the host activity is gone; the container then keeps the scale
        // and position the layout gives it.
        if (mActivity == null || !LifeCycleChecker.isActivitySurvival(mActivity))
            return;
        float[] floats = funcDialogOnClickListener.getFloatViewPosition();
        // Offsets from the screen centre. For example, a floating view at (100, 400) on a 1080 by
        // 1920 screen gives x = -440 and y = -560, so the container starts there at scale 0 and
        // grows back to its own place.
        float x = (floats[0] - AppUtil.getScreenWidth(mActivity) / 2.0f);
        float y = (floats[1] - AppUtil.getScreenHeight(mActivity) / 2.0f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(llDialogContainer, "TranslationY", y, 0f);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(llDialogContainer, "TranslationX", x, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(llDialogContainer, "scaleY", 0f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(llDialogContainer, "scaleX", 0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        // All four animations run together over 300 ms, so the menu appears to grow out of the
        // floating view.
        animatorSet.playTogether(translationX, translationY, scaleY, scaleX);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * 隐藏 更多功能 animator
     */
    public void hiddenAnimator() {
        // Same offsets as showAnimator, but each animator gets only an end value, so it starts
        // from the container's current translation and scale. This method has no activity check.
        float[] floats = funcDialogOnClickListener.getFloatViewPosition();
        float x = (floats[0] - AppUtil.getScreenWidth(mActivity) / 2.0f);
        float y = (floats[1] - AppUtil.getScreenHeight(mActivity) / 2.0f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(llDialogContainer, "TranslationY", y);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(llDialogContainer, "TranslationX", x);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(llDialogContainer, "scaleY", 0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(llDialogContainer, "scaleX", 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX, translationY, scaleY, scaleX);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismisses only when the shrink finishes. By Android's Animator contract, a
                // cancelled animation also reaches onAnimationEnd, so the dialog is dismissed in
                // that case too.
                FloatMenuMoreVerticalDialog.this.dismiss();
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

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Tells the listener on each dismissal, including the one started by hiddenAnimator.
        if (funcDialogOnClickListener != null) {
            funcDialogOnClickListener.onDismiss();
        }
    }

    public void setFuncDialogOnClickListener(FuncDialogOnClickListener funcDialogOnClickListener) {
        this.funcDialogOnClickListener = funcDialogOnClickListener;
    }

    public Bundle getArgumentsBundle(String padType, String playMode, String padGrant,
                                     Integer mountState, int isShareScreen, boolean pauseShare,
                                     String padCode, int direction, boolean shareScreenOff, int rootStatus) {
        // Builds the arguments that initData reads, using the same keys; padType and
        // shareScreenOff are stored as well.
        Rlog.d("enterDialog", "getArgumentsBundle");
        Bundle bundle = new Bundle();
        bundle.putString("padType", padType);
        bundle.putString("playMode", playMode);
        bundle.putString("padGrant", padGrant);
        // A null mountState becomes 2, the value initDialog treats as mounted, so a caller without
        // a state gets an enabled menu.
        bundle.putInt("mountState", mountState == null ? 2 : mountState);
        bundle.putInt("isShareScreen", isShareScreen);
        bundle.putBoolean("pauseShare", pauseShare);
        bundle.putString("padCode", padCode);
        bundle.putInt("direction", direction);
        bundle.putBoolean("shareScreenOff", shareScreenOff);
        bundle.putInt("rootStatus", rootStatus);
        return bundle;
    }
}
