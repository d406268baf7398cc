/*
 * Shows the privacy agreement prompt: a message built from a string resource with the app name,
 * plus cancel and ok buttons. In the message, the privacy-policy and user-agreement titles are
 * clickable links that open the matching web pages. The styled text is built in onActivityCreated,
 * and the instance is retained across configuration changes. Both buttons close the dialog; ok
 * then calls okClickListener when one has been assigned.
 */
package com.baidu.client.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.yishun.ysj.R;

public class PrivateAgreementDialog extends BaseDialog {

    @BindView(R.id.title_content)
    public TextView titleContent;

    @BindView(R.id.msg_content)
    public TextView msgContent;

    public OnOkClickListener okClickListener;

    /**
     * Removes the title bar and window background so only the layout's own shape shows, and sizes
     * the window width to its content.
     */
    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // LinkMovementMethod is what lets the ClickableSpans receive taps; the transparent
        // highlight hides the color flash on the tapped span.
        msgContent.setMovementMethod(LinkMovementMethod.getInstance());
        msgContent.setHighlightColor(Color.TRANSPARENT);

        String appName = AppBuildConfig.appName;
        String string = String.format(getActivity().getResources().getString(R.string.app_private_agreement), appName);
        // Both titles must occur in the formatted text, policy before agreement. A missing title
        // gives -1 and a reversed order gives a negative-length middle range, and either way
        // setSpan below throws. If a title appears more than once, lastIndexOf links its last
        // occurrence.
        int policyIdx = string.lastIndexOf("《隐私政策》");
        int agreementIdx = string.lastIndexOf("《用户协议》");

        SpannableStringBuilder ssb = new SpannableStringBuilder(string);

        // Link style is the app accent color with no underline or shadow. A tap opens the privacy
        // policy page unless ClickUtil reports it as a fast double click.
        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                GlobalJumpUtil.launchWeb(getActivity(), AppBuildConfig.privacyPolicyUrl, "private_policy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getActivity().getResources().getColor(R.color.base_app_common_color));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        // Same as policySpan, but opens the user agreement page.
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                GlobalJumpUtil.launchWeb(getActivity(), AppBuildConfig.userAgreementUrl, "agreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getActivity().getResources().getColor(R.color.base_app_common_color));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        // Tapping inside these spans does nothing; they only force the dialog body color, without
        // underline or shadow, on the text they cover.
        ClickableSpan policyMiddleSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getActivity().getResources().getColor(R.color.basic_common_dialog_content_txt_color));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        ClickableSpan policySEndSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getActivity().getResources().getColor(R.color.basic_common_dialog_content_txt_color));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        // The two titles become links; the text after them keeps the plain content color
        ssb.setSpan(policySpan, policyIdx, policyIdx + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(agreementSpan, agreementIdx, agreementIdx + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Example: the policy title starts at index 10 and the agreement title at 17, each 6
        // characters long. The links then cover 10 to 16 and 17 to 23, the body-color spans cover
        // 16 to 17 and 23 to the end, and 0 to 10 gets no span.
        ssb.setSpan(policyMiddleSpan, policyIdx + "《隐私政策》".length(), agreementIdx, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(policySEndSpan, agreementIdx + "《用户协议》".length(), string.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        msgContent.setText(ssb);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this fragment instance across configuration changes; it is set before
        // super.onCreate runs.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    public interface OnOkClickListener {
        void onOkClicked();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_private_agreement;
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    /**
     * A fast repeat click returns before dismissing. Cancel only closes the dialog; ok closes it
     * and then calls okClickListener if one is set.
     */
    @OnClick({R.id.cancel, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                break;
            case R.id.ok:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                if (okClickListener != null) {
                    okClickListener.onOkClicked();
                }
                break;
        }
    }

    /**
     * Dismisses only while attached to an activity, since getActivity() is null once detached.
     */
    @Override
    public void requestComplete() {
        if (getActivity() != null) {
            dismiss();
        }
    }
}
