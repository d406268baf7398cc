/*
 * Shows a software-update prompt docked at the bottom of the screen, with a title, scrollable
 * update notes, optional network and download-size tips, an update button and, when cancelable, a
 * close area. The texts and flags are kept in fields, written to the saved-instance bundle and to
 * the arguments bundle when the view is destroyed, and read back from saved state in onCreate and
 * initOrRestoreState. inflateView then copies them into the bound views and hides each optional
 * view whose value is null. Clicks go through onViewClicked, which drops fast repeat taps,
 * dismisses the dialog, notifies the registered listener and then calls the overridable hook;
 * onDismiss forwards every dismissal to dismissListener.
 */
package com.baidu.bcpoem.basic.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.utils.NetworkUtil;
import com.baidu.bcpoem.basic.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/**
 * 新版本更新弹出框
 */
public class NewVersionDialog extends BaseDialog {
    /**
     * These constants are the bundle keys shared by getArgumentsBundle, onSaveInstanceState,
     * onDestroyView and the restore methods; a value written under one key is read back only under
     * that same key.
     */
    public static final String TAG = "tag";
    public static final String CONTENT_TAG = "mContentView";
    public static final String TITLE_TAG = "title";
    public static final String NET_TIP = "NET_TIP";
    public static final String APK_SIZE_TIP = "API_SIZE_TIP";
    public static final String OK_BUTTON = "OK_BUTTON";
    /**
     * When false, inflateView hides both the close icon and its hit area, so the user can leave
     * only through the update button.
     */
    public static final String CANCELABLE = "CANCELABLE"; //是否能取消 关闭


    @BindView(R.id.title_content)
    public TextView mTitleContent;//标题
    @BindView(R.id.content_updateInfo)
    public TextView mUpdateInfoContent;//更新内容
    @BindView(R.id.tv_tip_1)
    public TextView mTvTip1;
    @BindView(R.id.tv_tip_2)
    public TextView mTvTip2;
    @BindView(R.id.btn_update)
    public Button mBtnUpdate;//立即更新
    @BindView(R.id.iv_close)
    public ImageView mIvClose;//关闭系统更新弹出框按钮
    @BindView(R.id.fl_close)
    public FrameLayout mFlClose;//关闭按钮的点击区域
    public String mTitle; //标题
    public String mContent; //更新内容
    public String mNetTip;
    public String mApkSizeTip;
    /**
     * Defaults to true, and restoring from saved state also falls back to true when the key is
     * absent.
     */
    public boolean mCancelable = true;


    /**
     * Saved and restored under the literal key "isCancel", not under CANCELABLE, and changed only
     * through setCancelEnabled.
     */
    public boolean mCheckEnabled = true;
    public boolean isCenter = true; //第二个标题是否是左对齐还是居中对齐
    /**
     * Passed straight to setText, so if it is never set the update button shows no text.
     */
    public String mOkButtonText;
    public OkClickListener listener;
    public CancelClickedListener cancelClickedListener;
    public DismissListener dismissListener;

    public NewVersionDialog() {
    }

    /**
     * Only builds and returns the bundle; it does not change any field of this dialog. The values
     * are stored under the same keys that onCreate and initOrRestoreState read.
     */
    public Bundle getArgumentsBundle(String title, String netTip, String apkSizeTip, String content, String tag, String okButtonText, boolean cancelable) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);//标题
        bundle.putString(CONTENT_TAG, content);//更新内容
        bundle.putString(NET_TIP, netTip);
        bundle.putString(APK_SIZE_TIP, apkSizeTip);
        bundle.putString(TAG, tag);
        bundle.putString(OK_BUTTON, okButtonText);
        bundle.putBoolean(CANCELABLE, cancelable);
        return bundle;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_up_client;
    }

    @Override
    public boolean isAddContainer() {
        return true;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置内容滚动
        mUpdateInfoContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mBtnUpdate.setText(mOkButtonText);
        // The icon and its larger touch area are shown or hidden together, so a hidden icon never
        // leaves an invisible tap target behind.
        mIvClose.setVisibility(mCancelable ? View.VISIBLE : View.GONE);
        mFlClose.setVisibility(mCancelable ? View.VISIBLE : View.GONE);
        if (mContent != null) {
            mUpdateInfoContent.setText(mContent);
            mUpdateInfoContent.setVisibility(View.VISIBLE);
        } else {
            mUpdateInfoContent.setVisibility(View.GONE);
        }
        if (mNetTip != null) {
            // The field itself is overwritten, so the replaced word is what gets saved later. For
            // example, "4G" produces "您现在处于流量网络模式下", while "WiFi" produces "您现在处于WiFi网络模式下".
            if ("4G".equals(mNetTip)) {
                mNetTip = "流量";
            }
            mTvTip1.setText(String.format("您现在处于%s网络模式下", mNetTip));
            mTvTip1.setVisibility(View.VISIBLE);
        } else {
            mTvTip1.setVisibility(View.GONE);
        }
        if (mApkSizeTip != null) {
            // For example, a size tip of "20MB" produces "本次将下载约20MB的程序包".
            mTvTip2.setText(String.format("本次将下载约%s的程序包", mApkSizeTip));
            mTvTip2.setVisibility(View.VISIBLE);
        } else {
            mTvTip2.setVisibility(View.GONE);
        }
        if (mTitleContent != null) {
            mTitleContent.setText(mTitle);
        }

    }

    @Override
    public void initBefore() {
        // Android only accepts a window feature request before content is added, so this has to
        // run before the dialog's view is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            //修改位置
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.basic_version_style_anim_dialog_bottom);//添加动画
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
        // With no saved state, the fields keep whatever values were assigned before the dialog was
        // shown.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString(TITLE_TAG);
            mContent = savedInstanceState.getString(CONTENT_TAG);
            mOkButtonText = savedInstanceState.getString(OK_BUTTON);
            mNetTip = savedInstanceState.getString(NET_TIP);
            mApkSizeTip = savedInstanceState.getString(APK_SIZE_TIP);
            mCancelable = savedInstanceState.getBoolean(CANCELABLE, true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // onCreate restores five values but not mOkButtonText or mCancelable; those two come
            // back only through initOrRestoreState.
            mCheckEnabled = savedInstanceState.getBoolean("isCancel", true);
            mContent = savedInstanceState.getString(CONTENT_TAG);
            mTitle = savedInstanceState.getString(TITLE_TAG);
            mNetTip = savedInstanceState.getString(NET_TIP);
            mApkSizeTip = savedInstanceState.getString(APK_SIZE_TIP);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Rlog.e("NewVersionDialog", "onCreateView");
        // Reads and logs the screen width and height only; the view's size is left unchanged.
        resetContentSize(view);
        return view;
    }

    private void resetContentSize(View rootView) {
        // 记录屏幕尺寸
        Context context = getContext();
        if (context != null && rootView != null) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            Rlog.e("NewVersionDialog", "screenWidth=" + screenWidth + ", screenHeight=" + screenHeight);
        }
    }

    @Override
    public void onDestroyView() {
        // Writes the current values back into the arguments bundle; OK_BUTTON and CANCELABLE are
        // not written here. If there are no arguments, nothing is stored.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putBoolean("isCancel", mCheckEnabled);
            bundle.putString(TITLE_TAG, mTitle);
            bundle.putString(CONTENT_TAG, mContent);
            bundle.putString(NET_TIP, mNetTip);
            bundle.putString(APK_SIZE_TIP, mApkSizeTip);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Unlike onDestroyView, this stores all seven values, including the button text and the
        // cancelable flag.
        if (outState != null) {
            outState.putBoolean("isCancel", mCheckEnabled);
            outState.putString(TITLE_TAG, mTitle);
            outState.putString(CONTENT_TAG, mContent);
            outState.putString(NET_TIP, mNetTip);
            outState.putString(APK_SIZE_TIP, mApkSizeTip);
            outState.putString(OK_BUTTON, mOkButtonText);
            outState.putBoolean(CANCELABLE, mCancelable);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOkClickListener(OkClickListener listener) {
        this.listener = listener;
    }

    /**
     * 取消后通知外部。
     */
    public void setCancelClickedListener(CancelClickedListener listener) {
        this.cancelClickedListener = listener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base handling runs first, so the external listener is told only after the dialog has
        // been dismissed.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @OnClick(
            {R.id.fl_close
                    , R.id.btn_update})
    public void onViewClicked(View view) {
        // A tap that comes too soon after the previous one is ignored entirely: no dismissal and
        // no callbacks.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        // The order on close is: dismiss, then the external listener, then the onCancelClicked
        // hook.
        if (viewId == R.id.fl_close) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (cancelClickedListener != null) {
                cancelClickedListener.onCancelClicked();
            }
            onCancelClicked();
        } else if (viewId == R.id.btn_update) {
            // 此处需要检测一下网络状态
            if (getContext() != null) {
                // When offline, the app shows a toast and returns, so the dialog stays open and no
                // listener is called.
                if (!NetworkUtil.isNetworkAvailable(getContext().getApplicationContext())) {
                    ToastHelper.show("网络异常，请您检查网络后再重试。");
                    return;
                }
            }
            // If getContext() is null, the network check is skipped and the update path continues
            // as if the network were available.
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (listener != null) {
                listener.onOkClicked();
            }
            onOkClicked();
        }
    }

    /**
     * This changes only the flag saved under "isCancel"; it does not touch mCancelable or the
     * close area's visibility.
     */
    public void setCancelEnabled(boolean enabled) {
        mCheckEnabled = enabled;
    }

    /**
     * This hook is empty here and runs after OkClickListener; subclasses can override it to act on
     * the update tap.
     */
    public void onOkClicked() {

    }

    /**
     * Runs after CancelClickedListener when the close area is tapped.
     */
    public void onCancelClicked() {

    }

    /**
     * 设置第二个标题是否是左对齐还是居中对齐
     */
    public void setSecondTitleGravityCenterOrNot(boolean center) {
        this.isCenter = center;
    }

    public interface OkClickListener {
        void onOkClicked();
    }


    public interface CancelClickedListener {
        void onCancelClicked();
    }

    public interface DismissListener {
        void onDismiss();
    }

}
