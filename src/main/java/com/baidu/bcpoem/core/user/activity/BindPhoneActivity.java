/*
 * Screen for binding a phone number: the user enters a number and password, gets an SMS code, and
 * confirms. The activity itself builds the clickable agreement text and routes clicks and back
 * presses. The actual work sits in five biz presenters created as fields: keyboard, verify code,
 * bind, page manager and loading. They are handed to the base class through
 * getLifeCyclePresenters. The public helpers at the end let callers holding the activity reach the
 * page-manager and loading presenters.
 */
package com.baidu.bcpoem.core.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.base.widget.VerificationCodeInputView;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.user.biz.bindphone.bindphone.BindPhonePresenter;
import com.baidu.bcpoem.core.user.biz.bindphone.keyboard.KeyBoardPresenter;
import com.baidu.bcpoem.core.user.biz.bindphone.loading.LoadingPresenter;
import com.baidu.bcpoem.core.user.biz.bindphone.pagemanager.PageManagerPresenter;
import com.baidu.bcpoem.core.user.biz.bindphone.verifycode.VerifyCodePresenter;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;

import java.util.Arrays;
import java.util.List;

public class BindPhoneActivity extends BaseMvpActivity2 {
    @BindView(R.id.delete_name)
    public ImageView mDeleteName;
    @BindView(R.id.et_phone_num)
    public AutoCompleteTextView mEtPhoneNum;
    @BindView(R.id.btn_next)
    public Button mBtnNext;
    @BindView(R.id.password_is_visible)
    public ImageView mPasswordIsVisible;
    @BindView(R.id.layout_content)
    public RelativeLayout mLayoutContent;
    @BindView(R.id.fl_parent_layout)
    public FrameLayout mFlParentLayout;
    @BindView(R.id.tv_count_down)
    public TextView mTvCountDown;
    @BindView(R.id.have_not_recevice)
    public RelativeLayout mHaveNotRecevice;
    @BindView(R.id.vciv_code)
    public VerificationCodeInputView mVcivCode;
    @BindView(R.id.tv_agreement)
    public TextView mTvAgreement;
    @BindView(R.id.et_password)
    public AutoCompleteTextView mEtPassword;
    @BindView(R.id.delete_pwd)
    public ImageView mDeletePsd;
    @BindView(R.id.phone_num_pager)
    public RelativeLayout mPhoneNumPager;
    @BindView(R.id.verification_code_pager)
    public LinearLayout mVerificationCodePager;
    @BindView(R.id.btn_confirm)
    public Button mBtnConfirm;
    @BindView(R.id.tv_sms_prompt)
    public TextView mTvSmsPrompt;
    @BindView(R.id.load_tv)
    public TextView mLoadTv;
    @BindView(R.id.load_gif_view)
    public AVLoadingIndicatorView mLoadGifView;
    @BindView(R.id.load_layout)
    public RelativeLayout mLoadLayout;

    /**
     * Form values held on the activity; like the bound views, they are public fields.
     */
    public String mPhoneNum;
    public String mVerificationCode;
    public String mPassword;

    /**
     * Created at field initialisation, so they exist before onCreate and before the base class
     * asks for the lifecycle list.
     */
    public KeyBoardPresenter keyBoardPresenter = new KeyBoardPresenter();
    public BindPhonePresenter bindPhonePresenter = new BindPhonePresenter();
    public VerifyCodePresenter verifyCodePresenter = new VerifyCodePresenter();
    public PageManagerPresenter pageManagerPresenter = new PageManagerPresenter();
    public LoadingPresenter loadingPresenter = new LoadingPresenter();

    /**
     * The bundle is empty, so the screen takes no input from its starter.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        Bundle bundleParams = new Bundle();
        intent.putExtras(bundleParams);
        return intent;
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.user_fragment_bind_phone;
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is left empty, and the toolbar background is then forced to the white color
        // resource.
        setUpToolBar(R.id.title, "");
        findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.basic_white));
        // initAgreement and the presenter inits use bound views such as mTvAgreement, so they run
        // after super.onCreate. pageManagerPresenter gets no init call here; it is driven by
        // clicks, back presses and the helpers below.
        initAgreement();
        keyBoardPresenter.initView();
        loadingPresenter.initView();
        bindPhonePresenter.initView();
        verifyCodePresenter.init();
    }

    /**
     * There is no single main presenter; all behaviour lives in the biz presenters listed below.
     */
    @Override
    public AbsPresenter initPresenter() {
        return null;
    }

    @Override
    public List<? extends BaseActBizPresenter> getLifeCyclePresenters() {
        return Arrays.asList(
                keyBoardPresenter,
                verifyCodePresenter,
                bindPhonePresenter,
                pageManagerPresenter,
                loadingPresenter);
    }

    @Override
    public void onBackPressed() {
        // A false result from backPressed falls back to the default back behaviour, which leaves
        // the screen. A true result means the page manager handled the press itself.
        if (!pageManagerPresenter.backPressed()){
            super.onBackPressed();
        }
    }

    @OnClick({R.id.btn_next, R.id.password_is_visible, R.id.tv_count_down, R.id.btn_confirm,
            R.id.delete_name, R.id.delete_pwd})
    public void onViewClicked(View view) {
        // Taps that come too quickly after the previous one are dropped before any id dispatch.
        if (ClickUtil.isFastDoubleClick()) return;

        int id = view.getId();
        if (id == R.id.password_is_visible) {
            pageManagerPresenter.showPassword();
        } else if (id == R.id.btn_next) {
            verifyCodePresenter.verify();
        } else if (id == R.id.tv_count_down) {
            verifyCodePresenter.verifyCountDown();
        } else if (id == R.id.btn_confirm) {
            bindPhonePresenter.bindPhoneNum();
        } else if (id == R.id.delete_name){
            pageManagerPresenter.deleteName();
        } else if (id == R.id.delete_pwd){
            pageManagerPresenter.deletePwd();
        }
    }

    private void initAgreement() {
        // LinkMovementMethod is what lets ClickableSpans receive taps. The transparent highlight
        // hides the press background on the tapped text.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setHighlightColor(Color.TRANSPARENT);
        // The string resource must contain each of the three clickTexts below for the spans to
        // land on them.
        String content = getResources().getString(R.string.user_bind_phone_agreement);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        setTextAgreement(builder, content, "《用户使用协议》、", AppBuildConfig.licenseUrl, "agreement");
        setTextAgreement(builder, content, "《隐私政策》、", AppBuildConfig.privacyPolicyUrl, "private_policy");
        setTextAgreement(builder, content, "《免责声明》", AppBuildConfig.disclaimerUrl, "statement");
        mTvAgreement.setText(builder);
    }

    private void setTextAgreement(SpannableStringBuilder builder, String content, String clickText, String clickUrl, String titleText) {
        // lastIndexOf picks the last occurrence of the text. Example: "《隐私政策》、" is 7 characters,
        // so a match at index 20 gives a span over 20..27, which also colors the trailing mark.
        int start = content.lastIndexOf(clickText);
        int end = start + clickText.length();
        // The URL and key are captured per span, so each of the three links opens its own page
        // through GlobalJumpUtil.launchWeb.
        ClickableSpan clickableSpan = this.getClickableSpan(R.color.basic_color_557FB0, view -> GlobalJumpUtil.launchWeb(this, clickUrl, titleText));
        builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    private ClickableSpan getClickableSpan(int color, View.OnClickListener clickListener) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Spans use the same fast-double-tap guard as the buttons.
                if (ClickUtil.isFastDoubleClick()) return;
                if (clickListener != null) {
                    clickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // color is a resource id, resolved on every redraw.
                ds.setColor(getResources().getColor(color)); // 设置字体颜色
                ds.setUnderlineText(false); // 去除下划线
                ds.clearShadowLayer(); // 清除阴影
            }
        };
        return clickableSpan;
    }


    /**
     * Delegates to pageManagerPresenter so code holding the activity can switch pages without
     * reaching the presenter directly.
     */
    public void isShowPhoneNumPager(boolean isShow){
        pageManagerPresenter.isShowPhoneNumPager(isShow);
    }

    /**
     * Loading display is owned by loadingPresenter; this and stopProgress only forward to it.
     */
    public void startLoad(String tip){
        loadingPresenter.startLoad(tip);
    }

    public void stopProgress(){
        loadingPresenter.stopProgress();
    }

    public void setBackground(){
        pageManagerPresenter.setBackground();
    }
}
