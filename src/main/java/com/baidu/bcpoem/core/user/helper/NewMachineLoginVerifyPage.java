/*
 * Manages a full-screen overlay that asks for an SMS code to finish a username-and-password login,
 * leaving the sending and the login itself to a callback. openLoginVerifyPage resets earlier
 * state, attaches the inflated view to a parent and slides it in from the right. When the slide
 * ends, it asks the callback to send an SMS. The submit button is enabled only while the code
 * input is complete. Submit checks the network, the error cap and the code before calling
 * loginWithSMS under a blocking progress layer. Closing, directly or after a slide-out, clears the
 * page's state and detaches the view.
 */
package com.baidu.bcpoem.core.user.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.bcpoem.base.utils.NetworkUtil;
import com.baidu.bcpoem.base.widget.VerificationCodeInputView;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.helper.StringUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseTimeCountUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

public class NewMachineLoginVerifyPage {

    public Unbinder unbinder;
    @BindView(R.id.back)
    public ImageView ivBack;
    @BindView(R.id.tv_sms_prompt)
    public TextView tvSmsPrompt;
    @BindView(R.id.vcivCode)
    public VerificationCodeInputView vcivCode;
    @BindView(R.id.tv_count_down)
    public TextView tvCountDown;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.load_layout)
    public RelativeLayout loadLayout;
    @BindView(R.id.iv_loading)
    public ProgressBar ivLoading;
    @BindView(R.id.all_pager_click)
    public View allPagerClick;

    public Context context;
    /**
     * Set true as soon as opening starts, before the slide-in ends, and false on close.
     */
    public boolean shown;
    public View contentView;

    /**
     * Submit is refused once smsError reaches this value; closing the page resets the count to 0.
     */
    public static final int MAX_SMS_ERROR = 10;

    public String userName;

    public String password;

    /**
     * Holds the code only while the input is complete. Any new input empties it, so submit sees
     * either a full code or an empty string.
     */
    public String experimentalCode;

    public int smsError;
    public final NewMachineLoginVerifyCallback callback;

    /**
     * Cancelled and nulled on close, so a later close skips the cancel.
     */
    public BaseTimeCountUtil time;
    public ViewGroup parent;

    public NewMachineLoginVerifyPage(Context context, NewMachineLoginVerifyCallback callback) {
        this.context = context;
        this.callback = callback;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.user_layout_new_machine_login_verify, null);
        // The listener setup below dereferences the bound fields, so binding must come first.
        // ButterKnife fills them through the matching _ViewBinding class.
        unbinder = ButterKnife.bind(this, contentView);

        vcivCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onInput() {
                experimentalCode = "";
                if (btnSubmit != null) {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
                }
            }

            @Override
            public void onComplete(String code) {
                experimentalCode = code;
                if (btnSubmit != null) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setBackgroundResource(R.drawable.basic_common_red_button_bg);
                }
            }

        });

        // Back only starts the slide-out; the state reset runs when that animation ends.
        ivBack.setOnClickListener(view -> {
            closeLoginVerifyPageWithAnim();
        });

        // 重新发送短信验证码
        tvCountDown.setOnClickListener(view -> {
            tvSmsPrompt.setVisibility(View.INVISIBLE);
            if (callback != null) {
                // The loading layer goes up before the request so further taps are absorbed. An
                // empty string is passed as groupCode.
                startSMSProgress();
                callback.sendLoginSMS(userName, "");
            }
        });
        btnSubmit.setOnClickListener(view -> {

            if (!NetworkUtil.isNetworkAvailable(SingletonHolder.application)) {
                ToastHelper.show("网络异常，请您检查网络后再重试。");
                return;
            }
            // Tested after the network, so with no network the network message wins even at the
            // cap. Example: with smsError at 10, a tap clears the input and shows the cap message
            // instead of submitting.
            if (smsError >= MAX_SMS_ERROR) {
                ToastHelper.show(String.format("手机验证码次数达到%s次，请重新获取", MAX_SMS_ERROR));
                if (vcivCode != null) {
                    vcivCode.clearCode();
                }
                return;
            }

            if (StringUtil.isEmpty(experimentalCode)) {
                ToastHelper.show(SingletonHolder.application.getResources().getString(R.string.user_must_fill_in_sms_captcha));
                return;
            }

            if (callback != null) {
                startSubmitProgress();
                callback.loginWithSMS(userName, password, experimentalCode);
            }
        });
        // 拦截点击，不向下层传递
        allPagerClick.setOnClickListener(view -> {
        });
        // An empty listener makes the overlay consume taps, so views beneath it in the parent
        // never receive them.
        contentView.setOnClickListener(view -> {
        });
    }


    /**
     * Can run more than once, including after onDestroy has unbound the views, because every view
     * access on this path is null-guarded or skipped.
     */
    public void closeLoginVerifyPage() {
        shown = false;
        smsError = 0;
        stopSubmitProgress();
        stopSMSProgress();
        cancelTimer();
        resetTimeDown();
        if (vcivCode != null) {
            vcivCode.clearCode();
        }
        if (callback != null) {
            callback.hideSoftInput();
        }
        if (parent != null) {
            parent.removeView(contentView);
        }
    }


    public void closeLoginVerifyPageWithAnim() {
        // Slides from 0 to a full screen width to the right; the listener runs the full close only
        // after the slide ends.
        ObjectAnimator oa = ObjectAnimator.ofFloat(contentView, "TranslationX", 0, DisplayUtil.getScreenWidth(SingletonHolder.application));
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                closeLoginVerifyPage();
            }
        });
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(oa);
        animSet.setDuration(300);
        oa.start();
    }

    public boolean isShow() {
        return shown;
    }


    /**
     * Closing before unbinding lets the close path still reach the views; after unbind they are
     * null.
     */
    public void onDestroy() {
        closeLoginVerifyPage();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void openLoginVerifyPage(ViewGroup parent, String username, String password) {
        // Closing first detaches contentView from any earlier parent, which the addView below
        // needs. It also clears the old code, counter and timer.
        closeLoginVerifyPage();

        this.userName = username;
        this.password = password;
        this.parent = parent;

        parent.addView(contentView);

        // The view starts one screen width to the right and slides to 0. The first SMS is
        // requested only after it arrives.
        final ObjectAnimator oa = ObjectAnimator.ofFloat(contentView, "TranslationX", DisplayUtil.getScreenWidth(SingletonHolder.application), 0);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    startSMSProgress();
                    callback.sendLoginSMS(username, "");
                }
            }
        });

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(oa);
        animSet.setDuration(300);
        oa.start();

        shown = true;
    }

    /**
     * Shows the spinner together with the click-absorbing layer. In this class only
     * stopSubmitProgress, also run on close, hides them.
     */
    public void startSubmitProgress() {
        if (ivLoading == null) {
            return;
        }
        allPagerClick.setVisibility(View.VISIBLE);
        ivLoading.setEnabled(true);
        ivLoading.setVisibility(View.VISIBLE);

    }

    public void stopSubmitProgress() {
        if (ivLoading == null) {
            return;
        }
        allPagerClick.setVisibility(View.GONE);
        ivLoading.setEnabled(false);
        ivLoading.setVisibility(View.GONE);
    }


    private void resetTimeDown() {
        if (tvSmsPrompt != null) {
            tvSmsPrompt.setVisibility(View.INVISIBLE);
            tvCountDown.setTextColor(SingletonHolder.application.getResources().getColor(R.color.base_app_common_color));
            tvCountDown.setVisibility(View.VISIBLE);
            tvCountDown.setEnabled(true);
            tvCountDown.setClickable(true);
            tvCountDown.setText("重新发送");
        }
    }

    /**
     * Paired with stopSMSProgress; both return early once loadLayout has been unbound.
     */
    private void startSMSProgress() {
        if (loadLayout == null) return;
        loadLayout.setVisibility(View.VISIBLE);
        allPagerClick.setVisibility(View.VISIBLE);
    }

    private void stopSMSProgress() {
        if (loadLayout == null) return;
        loadLayout.setVisibility(View.GONE);
        allPagerClick.setVisibility(View.GONE);
    }

    private void cancelTimer() {
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    /**
     * Receives the page's requests: send a login SMS, log in with username, password and entered
     * code, and hide the soft keyboard on close.
     */
    public interface NewMachineLoginVerifyCallback {
        void sendLoginSMS(String username, String groupCode);

        void loginWithSMS(String username, String password, String smsVerifyingCode);

        void hideSoftInput();
    }

}
