/*
 * Confirmation dialog with a title, a message and OK/cancel buttons, built on BaseDialog. Texts
 * arrive through the Bundle from getArgumentsBundle and are applied in onActivityCreated, with
 * default button labels when a label is empty. Title, content and mCheckEnabled are written into
 * both the arguments (in onDestroyView) and outState, and read back from saved state in onCreate.
 * A button click dismisses the dialog, then calls the registered listener, then the overridable
 * hook. The static dialogShow flag is cleared on every dismissal.
 */
package com.baidu.bcpoem.basic.dialog;

import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

/**
 * 描述：公共对话框
 **/
public class CommonDialog extends BaseDialog {
  @BindView(R.id.title_content)
  public TextView titleContent;
  @BindView(R.id.dialog_divider_1)
  public ImageView divider1;
  @BindView(R.id.msg_content)
  public TextView msgContent;
  @BindView(R.id.cancel)
  public TextView cancelView;
  @BindView(R.id.cancel_action_layout)
  public RelativeLayout cancelActionLayout;
  @BindView(R.id.ok)
  public TextView okView;
  @BindView(R.id.dialog_button_layout)
  public LinearLayout dialogButtonLayout;

  public final static String TITLE_TAG = "title";

  public final static String CONTENT_TAG = "content";

  public final static String OK_BUTTON = "OK_BUTTON";

  public final static String CANCEL_BUTTON = "CANCEL_BUTTON";

  /**
   * Static, so one flag is shared by all instances. This class only ever clears it, in dismiss and
   * onDismiss; setting it to true is up to callers through setDialogShow.
   */
  public static boolean dialogShow=false;


  //check标志位
  public boolean mCheckEnabled = true;

  // 标题
  public String mTitle;

  // 提示内容
  public String mContent;
  public String mOkButtonText;
  public String mCancelButtonText;

  public OkClickListener listener;

  public OnDismissListener dismisslistener;

  public OnCancelClickedListener cancelClickedListener;

  public boolean isCenter=true;


  public static boolean isDialogShow() {
    return dialogShow;
  }

  public static void setDialogShow(boolean dialogShow) {
    CommonDialog.dialogShow = dialogShow;
  }

  @Override
  public void initOrRestoreState(Bundle savedInstanceState) {

  }


  /**
   * Builds the arguments read in onActivityCreated, keyed by the four tag constants. A null or
   * empty button label later falls back to the default text.
   */
  public Bundle getArgumentsBundle(String title, String content, String oKButton, String cancelButton) {
    Bundle bundle = new Bundle();
    bundle.putString(TITLE_TAG, title);
    bundle.putString(CONTENT_TAG, content);
    bundle.putString(OK_BUTTON, oKButton);
    bundle.putString(CANCEL_BUTTON, cancelButton);
    return bundle;
  }

  @Override
  public int getContentLayoutId() {

    return R.layout.basic_dialog_common;
  }

  @Override
  public void initBefore() {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (getDialog().getWindow() != null) {
      // Color value 0 is fully transparent, so only the layout's own background is visible around
      // the content.
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
      //宽度自适应内容
      WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
      wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      getDialog().getWindow().setAttributes(wlp);
    }
  }

  @Override
  public void inflateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

  }


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);


    // When arguments exist, they override what onCreate restored from saved state. onDestroyView
    // keeps the title and content in the arguments current.
    Bundle bundle = getArguments();
    if (bundle != null) {
      mTitle = bundle.getString(TITLE_TAG);
      mContent = bundle.getString(CONTENT_TAG);
      mOkButtonText = bundle.getString(OK_BUTTON);
      mCancelButtonText = bundle.getString(CANCEL_BUTTON);
    }

    titleContent.setText(mTitle);
    msgContent.setText(mContent);
    // An empty or null label falls back to the default. For example, getArgumentsBundle("T", "C",
    // null, "") shows 确定 and 取消.
    if (TextUtils.isEmpty(mOkButtonText)) {
      okView.setText("确定");
    } else {
      okView.setText(mOkButtonText);
    }
    if (TextUtils.isEmpty(mCancelButtonText)) {
      cancelView.setText("取消");
    } else {
      cancelView.setText(mCancelButtonText);
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    // The retained instance keeps fields such as listeners across configuration changes; this is
    // set before super.onCreate runs.
    setRetainInstance(true);
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null) {
      // The "isCancel" key holds mCheckEnabled and defaults to true when absent.
      mCheckEnabled = savedInstanceState.getBoolean("isCancel", true);
      mContent = savedInstanceState.getString(CONTENT_TAG);
      mTitle = savedInstanceState.getString(TITLE_TAG);
    }
  }

  @Override
  public void onDestroyView() {

    // Copies the current values into the arguments, so a view rebuilt through onActivityCreated
    // shows them rather than the original arguments.
    Bundle bundle = getArguments();
    if (bundle != null) {
      bundle.putBoolean("isCancel", mCheckEnabled);
      bundle.putString(TITLE_TAG, mTitle);
      bundle.putString(CONTENT_TAG, mContent);
    }
    super.onDestroyView();
  }
  @Override
  public void dismiss() {
    // Both dismiss and onDismiss clear the flag. This covers dismissals that bypass this method,
    // such as getDialog().dismiss() in onViewClicked.
    dialogShow=false;
    super.dismiss();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    dialogShow=false;
    if (dismisslistener != null) {
      dismisslistener.onDismiss();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (outState != null) {
      outState.putBoolean("isCancel", mCheckEnabled);
      outState.putString(TITLE_TAG, mTitle);
      outState.putString(CONTENT_TAG, mContent);
    }
  }

  @Override
  public void requestComplete() {
    // Dismisses only while the fragment is attached to an activity.
    if (getActivity() != null) {
      dismiss();
    }
  }

  @OnClick({R.id.cancel, R.id.ok})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.cancel) {
      // A fast double click returns before dismissing, so the listener and the hook run once per
      // accepted click.
      if (ClickUtil.isFastDoubleClick()) {
        return;
      }
      if (getDialog() != null) {
        getDialog().dismiss();
      }
      if (cancelClickedListener != null) {
        cancelClickedListener.onCancelClicked();
      }

      // The registered listener runs before this subclass hook, and both run after the dialog has
      // been dismissed.
      onCancelClicked();
    } else if (id == R.id.ok) {
      if (ClickUtil.isFastDoubleClick()) {
        return;
      }
      if (getDialog() != null) {
        getDialog().dismiss();
      }
      if (listener != null) {
        listener.onOkClicked();
      }

      onOkClicked();
    }
  }

  public void onOkClicked() {
  }

  public void onCancelClicked() {
  }


  public void setOkClickListener(OkClickListener listener) {
    this.listener = listener;
  }

  public void setonDismissListener(OnDismissListener dismisslistener) {
    this.dismisslistener = dismisslistener;
  }

  public void setonCancelClickedListener(OnCancelClickedListener cancelClickedListener) {
    this.cancelClickedListener = cancelClickedListener;
  }


  /**
   * 回调接口
   */
  public interface OkClickListener {
    void onOkClicked();
  }

  public interface OnDismissListener {
    void onDismiss();
  }

  public interface OnCancelClickedListener {
    void onCancelClicked();
  }

}
