/*
 * A bottom-sheet confirmation dialog whose OK button stays disabled and shows a per-second
 * countdown until the configured number of seconds has passed. Texts and the countdown length come
 * from an arguments Bundle built by getArgumentsBundle and read in onActivityCreated. That method
 * starts the ticking by posting a delayed message that handleMessage re-posts each second.
 * onDestroyView writes the remaining seconds back into the arguments and cancels pending ticks, so
 * a rebuilt view resumes the count. Both buttons dismiss the dialog first, then call the
 * registered listener, then the overridable hook.
 */
package com.baidu.bcpoem.basic.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;

/**
 * Bottom dialog whose OK button stays disabled while a countdown runs.
 */

public class CommonTimingDialog extends BaseDialog implements BaseOuterHandler.IMsgCallback {

  /**
   * Static, so one flag is shared by every instance; dismiss and onDismiss clear it, and callers
   * set it through setDialogisShow or directly because it is public.
   */
  public static boolean DialogisShow = false;

  public static boolean isDialogisShow() {
    return DialogisShow;
  }

  public static void setDialogisShow(boolean dialogisShow) {
    DialogisShow = dialogisShow;
  }


  @BindView(R.id.title_content)
  public TextView titleContent;
  @BindView(R.id.msg_content)
  public TextView msgContent;
  @BindView(R.id.cancel)
  public TextView cancelView;
  @BindView(R.id.ok)
  public TextView okView;

  /**
   * Seconds left in the countdown, read from OK_BUTTON_TIME and decremented once per tick; zero or
   * less means the OK button is enabled from the start.
   */
  public long downTime = 0;
  /**
   * The only message code handleMessage acts on; the same code is used to post ticks and to remove
   * them in onDestroyView.
   */
  public static final int MSG_OK_BUTTON_TIMING = 10001;
  /**
   * Kept so that centring requested before the view is bound can still be applied in
   * onActivityCreated.
   */
  public boolean isContentCenter = false;


  public interface OkClickeListener {
    void onOkClicked();
  }

  public OkClickeListener listener;

  public interface onDismissListener {
    void onDismiss();
  }

  public onDismissListener dismisslistener;

  public interface onCancelClickedListener {
    void onCancelClicked();
  }

  public onCancelClickedListener cancelClickedListener;

  // arguments
  public static final String TITLE_TAG = "title";
  public static final String CONTENT_TAG = "content";
  public static final String OK_BUTTON = "OK_BUTTON";
  public static final String OK_TIME_OUT_TEXT = "OK_TIME_OUT_TEXT";
  public static final String CANCEL_BUTTON = "CANCEL_BUTTON";
  public static final String OK_BUTTON_TIME = "OK_BUTTON_TIME";
  /**
   * Saved and restored under the key "isCancel" together with title and content.
   */
  public boolean mCheckEnabled = true;
  public String mTitle;
  public String mContent;
  public String mOkButtonText;
  public String mOkTimeOutText;
  public String mCancelButtonText;


  /**
   * Stores okButton under both OK_BUTTON and OK_TIME_OUT_TEXT, so the label shown after the
   * countdown equals the one shown during it.
   */
  public Bundle getArgumentsBundle(String title, String content, String okButton, String cancelButton, long okButtontime) {
    Bundle args = new Bundle();
    args.putString(TITLE_TAG, title);
    args.putString(CONTENT_TAG, content);
    args.putString(OK_BUTTON, okButton);
    args.putString(OK_TIME_OUT_TEXT, okButton);
    args.putString(CANCEL_BUTTON,cancelButton);
    args.putLong(OK_BUTTON_TIME, okButtontime);
    return args;
  }

    /**
     * Variant that lets the label shown once the countdown ends differ from the label shown next
     * to the remaining seconds.
     */
    public Bundle getArgumentsBundle(String title, String content, String okButton, String okTimeOut, String cancelButton, long okButtontime) {
        Bundle args = new Bundle();
        args.putString(TITLE_TAG, title);
        args.putString(CONTENT_TAG, content);
        args.putString(OK_BUTTON, okButton);
        args.putString(OK_TIME_OUT_TEXT, okTimeOut);
        args.putString(CANCEL_BUTTON,cancelButton);
        args.putLong(OK_BUTTON_TIME, okButtontime);
        return args;
    }

  @Override
  public int getContentLayoutId() {
    return R.layout.basic_dialog_common_timing;
  }

  @Override
  public void initBefore() {
    // Window features must be requested before content is added to the dialog, which is why this
    // runs in the pre-initialisation step.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (null != getDialog().getWindow()) {
      getDialog().getWindow().setBackgroundDrawable(
          new ColorDrawable(Color.TRANSPARENT));
    }
  }

  @Override
  public void inflateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

  }

  @Override
  public void initOrRestoreState(Bundle savedInstanceState) {

  }

  /**
   * Applies the gravity right away when the message view is already bound; otherwise the stored
   * flag is applied later in onActivityCreated.
   */
  public void isContentCenter(boolean isContentCenter) {
    this.isContentCenter = isContentCenter;

    if (isContentCenter && this.msgContent != null) {
      this.msgContent.setGravity(Gravity.CENTER);
    }
  }

  public BaseOuterHandler<CommonTimingDialog> mHandler = new BaseOuterHandler<>(this);

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Without arguments the fields keep whatever values they already hold, such as title and
    // content restored in onCreate.
    Bundle args = getArguments();
    if (args != null) {
      mTitle = args.getString(TITLE_TAG);
      mContent = args.getString(CONTENT_TAG);
      mOkButtonText = args.getString(OK_BUTTON);
      mOkTimeOutText = args.getString(OK_TIME_OUT_TEXT);
      mCancelButtonText = args.getString(CANCEL_BUTTON);
      downTime = args.getLong(OK_BUTTON_TIME);
    }
    titleContent.setText(mTitle);
    msgContent.setText(mContent);
    // An empty timeout text also replaces mOkButtonText with the default label, so the countdown
    // then shows the default label as well.
    if (TextUtils.isEmpty(mOkTimeOutText)) {
      mOkButtonText= "确定";
      okView.setText("确定");
    } else {
      okView.setText(mOkTimeOutText);
    }
    if (TextUtils.isEmpty(mCancelButtonText)){
      cancelView.setText("取消");
    }else{
      cancelView.setText(mCancelButtonText);
    }
    if (isContentCenter) {
      msgContent.setGravity(Gravity.CENTER);
    }
    // Example: downTime 3 disables the button, shows "label(3)" and schedules the first tick 1000
    // ms later.
    if (downTime > 0) {
      okView.setEnabled(false);
      okView.setText(mOkButtonText + "(" + downTime + ")");
      mHandler.sendEmptyMessageDelayed(MSG_OK_BUTTON_TIMING, 1000);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Retaining the instance keeps these fields across configuration changes, so the view can be
    // rebuilt from the same object.
    setRetainInstance(true);
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      // The keys match those written in onSaveInstanceState, because TITLE_TAG and CONTENT_TAG
      // equal "title" and "content".
      mCheckEnabled = savedInstanceState.getBoolean("isCancel", true);
      mContent = savedInstanceState.getString("content");
      mTitle = savedInstanceState.getString("title");
    }
  }

  @Override
  public void requestComplete() {
    if (getActivity() != null) {
      dismiss();
    }
  }

  @Override
  public void onDestroyView() {
    // Writes the current texts and the remaining countdown back into the arguments, because
    // onActivityCreated reads them from there when the view is rebuilt.
    Bundle args = getArguments();
    if (args != null) {
      args.putBoolean("isCancel", mCheckEnabled);
      args.putString(TITLE_TAG, mTitle);
      args.putString(CONTENT_TAG, mContent);
      args.putLong(OK_BUTTON_TIME, downTime);
    }
    // Dropping pending ticks keeps handleMessage from touching okView after the view is gone; the
    // count resumes from the downTime saved above.
    mHandler.removeMessages(MSG_OK_BUTTON_TIMING);
    super.onDestroyView();
  }

  @Override
  public void dismiss() {
    // Cleared here and again in onDismiss, so the flag is reset whether the dialog closes through
    // this method or another path.
    DialogisShow = false;
    super.dismiss();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    DialogisShow = false;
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

  public void setonCancelClickedListener(onCancelClickedListener cancelClickedListener) {
    this.cancelClickedListener = cancelClickedListener;
  }

  public void setonDismissListener(onDismissListener dismisslistener) {
    this.dismisslistener = dismisslistener;
  }

  public void onCancelClicked() {

  }

  public void onOkClicked() {

  }

  @OnClick({R.id.cancel, R.id.ok})
  public void onViewClicked(View view) {
    int id = view.getId();
    // Each branch ignores rapid repeat taps, dismisses the dialog, calls the external listener and
    // then the subclass hook, in that order.
    if (id == R.id.cancel) {
      if (ClickUtil.isFastDoubleClick()) {
        return;
      }
      if (getDialog() != null) {
        getDialog().dismiss();
      }
      if (cancelClickedListener != null) {
        cancelClickedListener.onCancelClicked();
      }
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

  public void setOkClickeListener(OkClickeListener listener) {
    this.listener = listener;
  }

  // Ticks once per second; the OK button is enabled when the countdown reaches zero.
  @Override
  public void handleMessage(Message msg) {
    // Trace: with downTime 2 the first tick shows "label(1)" and posts another; the next reaches
    // 0, restores the final label, enables the button and posts nothing more.
    if (msg.what == MSG_OK_BUTTON_TIMING) {
      downTime--;
      if (downTime == 0) {
        okView.setText(TextUtils.isEmpty(mOkTimeOutText) ? "确定" : mOkTimeOutText);
        okView.setEnabled(true);
      } else {
        okView.setText(mOkButtonText + "(" + downTime + ")");
        mHandler.sendEmptyMessageDelayed(MSG_OK_BUTTON_TIMING, 1000);
      }
    }
  }

  @Override
  public void setWindow() {
    if (getDialog() == null) {
      return;
    }
    if (getDialog().getWindow() == null) {
      return;
    }
    Window window = getDialog().getWindow();
    if (window == null) {
      return;
    }
    WindowManager.LayoutParams params = window.getAttributes();
    // Anchored to the bottom edge at full screen width, with height following the content.
    params.gravity = Gravity.BOTTOM;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
    this.setCancelable(true);
  }
}
