/*
 * Shows a full-screen menu of device actions over a grey background, built from a Bundle that the
 * caller gets from getArgumentsBundle. Once the dialog is attached and its content inflated,
 * initData copies the Bundle into fields and initDialog enables or greys out each menu row from
 * those fields. mountState, padGrant, shareScreenOff, isShareScreen and rootStatus decide which
 * rows are active and which row groups are shown. setShareScreen also reads a per-device pause
 * flag from shared preferences. Row clicks go through onViewClicked to the
 * FuncDialogOnClickListener, so the listener must be set before any click can reach the caller.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.biz.play.funcdialogs.FuncDialogOnClickListener;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

/**
 * 专业版更多dialog
 */
public class ProfessionalMoreDialog extends BaseDialog {

    /**
     * Set in onAttach; inflateView skips all initialisation while this is still null.
     */
    public Context mContext;
    public FuncDialogOnClickListener funcDialogOnClickListener;

    public String mPlayMode;
    /**
     * 设备权限代码
     */
    public String padGrant;
    public Integer mountState;
    /**
     * setShareScreen treats 0 as not sharing and any other value as sharing.
     */
    public int isShareScreen;
    /**
     * setEnableForRoot hides the second line for 2, uses the "off" look for 0 and the "on" look
     * for any other value.
     */
    public int rootStatus;
    /**
     * The value from the arguments is overwritten by the stored preference when setShareScreen
     * runs its sharing branch.
     */
    public boolean pauseShare;
    public String padCode;
    /**
     * 屏幕共享
     */
    public boolean shareScreenOff = true;

    @BindView(R.id.iv_clipboard)
    public ImageView ivClipboard;
    @BindView(R.id.tv_clipboard)
    public TextView tvClipboard;
    @BindView(R.id.ll_clipboard)
    public LinearLayout llClipboard;
    @BindView(R.id.iv_upload)
    public ImageView ivUpload;
    @BindView(R.id.tv_upload)
    public TextView tvUpload;
    @BindView(R.id.ll_upload)
    public LinearLayout llUpload;
    @BindView(R.id.iv_shake)
    public ImageView ivShake;
    @BindView(R.id.tv_shake)
    public TextView tvShake;
    @BindView(R.id.ll_shake)
    public LinearLayout llShake;
    @BindView(R.id.iv_recover_input_mode)
    public ImageView ivRecoverInputMode;
    @BindView(R.id.tv_recover_input_mode)
    public TextView tvRecoverInputMode;
    @BindView(R.id.ll_recover_input_mode)
    public LinearLayout llRecoverInputMode;
    @BindView(R.id.iv_reboot)
    public ImageView ivReboot;
    @BindView(R.id.tv_reboot)
    public TextView tvReboot;
    @BindView(R.id.ll_reboot)
    public LinearLayout llReboot;
    @BindView(R.id.iv_screen_share)
    public ImageView ivScreenShare;
    @BindView(R.id.tv_screen_share)
    public TextView tvScreenShare;
    @BindView(R.id.ll_screen_share)
    public LinearLayout llScreenShare;
    @BindView(R.id.iv_watch_switch)
    public ImageView ivWatchSwitch;
    @BindView(R.id.tv_watch_switch)
    public TextView tvWatchSwitch;
    @BindView(R.id.ll_watch_switch)
    public LinearLayout llWatchSwitch;
    @BindView(R.id.divide_line)
    public View divideLine;
    @BindView(R.id.ll_second_menu)
    public LinearLayout llSecondMenu;
    @BindView(R.id.ll_second_line)
    public LinearLayout llSecondLine;
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    @BindView(R.id.iv_root)
    public ImageView ivRoot;
    @BindView(R.id.tv_root)
    public TextView tvRoot;

    /**
     * Returns the arguments without attaching them to any dialog. The keys must match those read
     * in initData. A null mountState is stored as 2, which initDialog treats as the state in which
     * rows can be enabled.
     */
    public Bundle getArgumentsBundle(String playMode, String padGrant, Integer mountState, int isShareScreen,
                                     boolean pauseShare, String padCode, boolean shareScreenOff, int rootStatus) {
        Rlog.d("enterDialog", "getArgumentsBundle");
        Bundle bundle = new Bundle();
        bundle.putString("playMode", playMode);
        bundle.putString("padGrant", padGrant);
        bundle.putInt("mountState", mountState == null ? 2 : mountState);
        bundle.putInt("isShareScreen", isShareScreen);
        bundle.putBoolean("pauseShare", pauseShare);
        bundle.putString("padCode", padCode);
        bundle.putBoolean("shareScreenOff", shareScreenOff);
        bundle.putInt("rootStatus", rootStatus);
        return bundle;
    }

    /**
     * Nothing is restored here; all state is re-read from the arguments on each inflateView.
     */
    @Override
    public void initOrRestoreState(Bundle saveInstanceState) {
    }

    @Override
    public void setWindow() {
        // Full-screen size lets professional_more_bg_view cover the screen, so a tap outside the
        // menu rows reaches the dismiss branch of onViewClicked.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initBefore() {
        // Android requires this no-title request before the dialog's content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            // Needs mContext from onAttach; the window null check only guards the background
            // colour.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.device_dialog_bg)));
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_layout_professional_more;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a context, the rows keep whatever state the layout gives them.
        if (mContext == null) {
            return;
        }
        initData();
    }

    private void initData() {
        // With no arguments, the fields keep their defaults (shareScreenOff true, rootStatus 0)
        // and initDialog is never called.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mPlayMode = bundle.getString("playMode");
        padGrant = bundle.getString("padGrant");
        // getInt returns 0 for a missing key, so a Bundle without "mountState" gives 0, which is
        // not 2, and every row ends up disabled.
        mountState = bundle.getInt("mountState");
        isShareScreen = bundle.getInt("isShareScreen");
        pauseShare = bundle.getBoolean("pauseShare");
        padCode = bundle.getString("padCode");
        // Defaults to true so that a missing key hides the screen-share menu.
        shareScreenOff = bundle.getBoolean("shareScreenOff", true);
        rootStatus = bundle.getInt("rootStatus");
        initDialog();
    }

    private void initDialog() {
        // Example: mountState 2 takes the else branch and enables rows; 0 or 1 greys out every
        // row. Null also takes the else branch, but initData always stores a boxed int here.
        if (mountState != null && mountState != 2) {
            setEnableForScreenShare(false);
            setEnableForClipboard(false);
            setEnableForUpload(false);
            setEnableForReboot(false);
            setEnableForShake(false);
            setEnableForRecoveryInputMode(false);
            setEnableForRoot(false);
        } else {
            // Sets the screen-share icon and colour from isShareScreen first. For padGrant "2" the
            // later setEnableForScreenShare(false) replaces that look with the grey one; otherwise
            // setShareScreen's look stays and llScreenShare's enabled state is left untouched.
            setShareScreen();
            setEnableForClipboard(true);
            // Shake and recover-input-mode are disabled in every branch of initDialog.
            setEnableForShake(false);
            setEnableForRecoveryInputMode(false);
            // padGrant "2" turns off upload, screen share and root; clipboard and reboot stay
            // enabled. Any other value, including null, enables upload, reboot and root.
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
     * 剪贴板功能
     */
    private void setEnableForClipboard(boolean enableForClipboard) {
        // Every setEnableFor method follows this pattern: the row's enabled state plus a normal or
        // grey icon and text colour. A disabled row gets no click, so onViewClicked is not reached
        // for it.
        if (enableForClipboard) {
            llClipboard.setEnabled(true);
            ivClipboard.setImageResource(R.drawable.device_clipboard_icon);
            tvClipboard.setTextColor(getResources().getColor(R.color.device_menu_default_txt));
        } else {
            llClipboard.setEnabled(false);
            ivClipboard.setImageResource(R.drawable.device_clipboard_icon_gray);
            tvClipboard.setTextColor(getResources().getColor(R.color.basic_color_67686e));
        }
    }

    /**
     * 重启功能
     */
    private void setEnableForReboot(boolean enableForReboot) {
        if (enableForReboot) {
            llReboot.setEnabled(true);
            ivReboot.setImageResource(R.drawable.device_reboot_icon);
            tvReboot.setTextColor(getResources().getColor(R.color.device_menu_default_txt));
        } else {
            llReboot.setEnabled(false);
            ivReboot.setImageResource(R.drawable.device_reboot_icon_gray);
            tvReboot.setTextColor(getResources().getColor(R.color.basic_color_67686e));
        }
    }

    /**
     * 恢复输入模式功能
     */
    private void setEnableForRecoveryInputMode(boolean enableForRecoveryInputMode) {
        if (enableForRecoveryInputMode) {
            llRecoverInputMode.setEnabled(true);
            ivRecoverInputMode.setImageResource(R.drawable.device_recovery_input_mode);
            tvRecoverInputMode.setTextColor(getResources().getColor(R.color.device_menu_default_txt));
        } else {
            llRecoverInputMode.setEnabled(false);
            ivRecoverInputMode.setImageResource(R.drawable.device_recovery_input_mode_gray);
            tvRecoverInputMode.setTextColor(getResources().getColor(R.color.basic_color_67686e));
        }
    }

    /**
     * 是否支持模拟root 0未开启 1开启 2不可用
     */
    private void setEnableForRoot(boolean enableForRoot) {
        // Runs before the enable check, so rootStatus 2 hides the whole second line even when root
        // is being enabled.
        llSecondLine.setVisibility(rootStatus == 2 ? View.GONE : View.VISIBLE);
        if (enableForRoot) {
            llRoot.setEnabled(true);
            // Example: rootStatus 0 gives the off icon with white text; 1 gives the on icon with
            // the highlighted text colour.
            ivRoot.setImageResource(rootStatus == 0 ? R.drawable.device_icon_root_off : R.drawable.device_icon_root_on);
            tvRoot.setTextColor(getResources().getColor(rootStatus == 0 ? R.color.base_white : R.color.base_text_common_obvious_color));
        } else {
            llRoot.setEnabled(false);
            ivRoot.setImageResource(R.drawable.device_icon_pad_root_gray);
            tvRoot.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * 屏幕共享开关
     */
    private void setEnableForScreenShare(boolean enableForScreenShare) {
        // When hidden, the enabled state of llScreenShare is left as it was.
        if (shareScreenOff) {
            divideLine.setVisibility(View.GONE);
            llSecondMenu.setVisibility(View.GONE);
        } else {
            divideLine.setVisibility(View.VISIBLE);
            llSecondMenu.setVisibility(View.VISIBLE);
            if (enableForScreenShare) {
                llScreenShare.setEnabled(true);
                ivScreenShare.setImageResource(R.drawable.device_screen_share_off_icon);
                tvScreenShare.setTextColor(getResources().getColor(R.color.device_menu_default_txt));
            } else {
                llScreenShare.setEnabled(false);
                ivScreenShare.setImageResource(R.drawable.device_screen_share_gray);
                tvScreenShare.setTextColor(getResources().getColor(R.color.basic_color_67686e));
            }
        }
    }

    /**
     * 摇一摇功能
     */
    private void setEnableForShake(boolean enableForShake) {
        if (enableForShake) {
            llShake.setEnabled(true);
            ivShake.setImageResource(R.drawable.device_shake);
            tvShake.setTextColor(getResources().getColor(R.color.device_menu_default_txt));
        } else {
            llShake.setEnabled(false);
            ivShake.setImageResource(R.drawable.device_shake_gray);
            tvShake.setTextColor(getResources().getColor(R.color.basic_color_67686e));
        }
    }

    /**
     * 上传文件功能
     */
    private void setEnableForUpload(boolean enableForUpload) {
        if (enableForUpload) {
            llUpload.setEnabled(true);
            ivUpload.setImageResource(R.drawable.device_upload_icon);
            tvUpload.setTextColor(getResources().getColor(R.color.device_menu_default_txt));
        } else {
            llUpload.setEnabled(false);
            ivUpload.setImageResource(R.drawable.device_upload_icon_gray);
            tvUpload.setTextColor(getResources().getColor(R.color.basic_color_67686e));
        }
    }

    /**
     * The watch-switch row calls clickScreenShare, while the screen-share row calls doScreenShare.
     * Ids bound elsewhere but with no branch here, such as ll_shake, do nothing.
     */
    @OnClick({R.id.ll_watch_switch, R.id.ll_clipboard, R.id.ll_reboot, R.id.ll_upload,
            R.id.professional_more_bg_view, R.id.ll_screen_share, R.id.ll_root})
    public void onViewClicked(View view) {
        // Debounces on top of the DebouncingOnClickListener used by the binding.
        if (ClickUtil.isFastDoubleClick()) return;
        // Without a listener, every click is ignored, including the background tap that would
        // dismiss.
        if (funcDialogOnClickListener == null) {
            return;
        }
        if (view.getId() == R.id.ll_watch_switch) {
            funcDialogOnClickListener.clickScreenShare();
        } else if (view.getId() == R.id.ll_clipboard) {
            funcDialogOnClickListener.showClipboard();
        } else if (view.getId() == R.id.ll_reboot) {
            funcDialogOnClickListener.reBoot();
        } else if (view.getId() == R.id.ll_upload) {
            funcDialogOnClickListener.toUpload();
        } else if (view.getId() == R.id.professional_more_bg_view) {
            dismiss();
        } else if (view.getId() == R.id.ll_screen_share) {
            funcDialogOnClickListener.doScreenShare();
        } else if (view.getId() == R.id.ll_root) {
            funcDialogOnClickListener.root();
        }
    }

    /**
     * Must be called before the user clicks; onViewClicked ignores clicks until then.
     */
    public void setFuncDialogOnClickListener(FuncDialogOnClickListener funcDialogOnClickListener) {
        this.funcDialogOnClickListener = funcDialogOnClickListener;
    }

    /**
     * 设置屏幕共享
     */
    public void setShareScreen() {
        // Unlike the setEnableFor methods, this checks its views for null, so calling it before
        // binding or after unbind returns without effect.
        if (llSecondMenu == null || llWatchSwitch == null || divideLine == null || ivScreenShare == null
                || tvScreenShare == null || tvWatchSwitch == null || ivWatchSwitch == null) {
            return;
        }
        if (shareScreenOff) {
            divideLine.setVisibility(View.GONE);
            llSecondMenu.setVisibility(View.GONE);
        } else {
            divideLine.setVisibility(View.VISIBLE);
            llSecondMenu.setVisibility(View.VISIBLE);
            // isShareScreen 0 makes the watch switch INVISIBLE, so it keeps its layout space. Any
            // other value shows it with the "on" icon.
            if (isShareScreen == 0) {
                llWatchSwitch.setVisibility(View.INVISIBLE);
                ivScreenShare.setImageResource(R.drawable.device_screen_share_off_icon);
                tvScreenShare.setTextColor(mContext.getResources().getColor(R.color.device_menu_default_txt));
            } else {
                llWatchSwitch.setVisibility(View.VISIBLE);
                ivScreenShare.setImageResource(R.drawable.device_screen_share_on_icon);
                tvScreenShare.setTextColor(mContext.getResources().getColor(R.color.base_text_common_obvious_color));
                // The key is "PAUSE_SHARE" followed by padCode, so each device keeps its own flag;
                // it defaults to false when nothing is stored.
                pauseShare = (Boolean) CCSPUtil.get(mContext, "PAUSE_SHARE" + padCode, false);
                // Not paused shows the "show picture" label with the open icon; paused shows the
                // "block picture" label with the closed icon.
                if (!pauseShare) {
                    tvWatchSwitch.setText("显示画面");
                    ivWatchSwitch.setImageResource(R.drawable.device_watch_open);
                } else {
                    tvWatchSwitch.setText("屏蔽画面");
                    ivWatchSwitch.setImageResource(R.drawable.device_watch_close);
                }
            }
        }
    }
}
