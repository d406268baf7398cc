/*
 * Connects a BindPhoneActivity to its layout. The constructor looks up each required view by id
 * under the source view, casts it to the type of the target field and stores it on the activity.
 * Clicks on eight of those views go to the activity's single onViewClicked method through
 * debouncing listeners. The same eight views are also kept in this object's own fields, so unbind
 * can still detach their listeners after the activity's fields have been nulled. Build it once the
 * layout is in place, and call unbind at most once.
 */
package com.baidu.bcpoem.core.user.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.base.widget.VerificationCodeInputView;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity while the bindings are live; a null target means unbind has already run, and
 * that is how a second call is detected.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
    public BindPhoneActivity target;

    /**
     * These eight references exist apart from the activity's fields because unbind nulls those
     * fields first and still needs the clickable views afterwards to remove their listeners.
     */
    public View viewDeleteName;

    public View viewPasswordIsVisible;

    public View viewDeletePwd;

    public View viewBtnNext;

    public View viewPhoneNumberPager;

    public View viewBtnConfirm;

    public View viewTvCountDown;

    public View viewHaveNotRecevice;

    /**
     * Uses the window's decor view as the search root, so every id below must be somewhere in the
     * activity's whole view tree, and the content view must already be set or the required lookups
     * throw.
     */
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        // Assigned before any lookup so that unbind can later tell whether the bindings are live.
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing or the view has another type; the quoted description strings only feed those
        // messages.
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", AutoCompleteTextView.class);
        // Clickable views are fetched as plain View first, so one reference can receive the
        // listener while castView checks the type the activity field needs.
        View deleteName = Utils.findRequiredView(source, R.id.delete_name, "field 'mDeleteName' and method 'onViewClicked'");
        target.mDeleteName = Utils.castView(deleteName, R.id.delete_name, "field 'mDeleteName'", ImageView.class);
        viewDeleteName = deleteName;
        // Every listener in this constructor calls the same onViewClicked, so the activity has to
        // tell the source apart by view id; the debouncing base class swallows rapid repeat clicks
        // before they reach it.
        deleteName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The password field itself takes no click handler; only its visibility and delete icons
        // do.
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", AutoCompleteTextView.class);
        View passwordIsVisible = Utils.findRequiredView(source, R.id.password_is_visible, "field 'mPasswordIsVisible' and method 'onViewClicked'");
        target.mPasswordIsVisible = Utils.castView(passwordIsVisible, R.id.password_is_visible, "field 'mPasswordIsVisible'", ImageView.class);
        viewPasswordIsVisible = passwordIsVisible;
        passwordIsVisible.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View deletePwd = Utils.findRequiredView(source, R.id.delete_pwd, "field 'mDeletePsd' and method 'onViewClicked'");
        target.mDeletePsd = Utils.castView(deletePwd, R.id.delete_pwd, "field 'mDeletePsd'", ImageView.class);
        viewDeletePwd = deletePwd;
        deletePwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View btnNext = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(btnNext, R.id.btn_next, "field 'mBtnNext'", Button.class);
        viewBtnNext = btnNext;
        btnNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View phoneNumberPager = Utils.findRequiredView(source, R.id.phone_number_pager, "field 'mPhoneNumPager' and method 'onViewClicked'");
        target.mPhoneNumPager = Utils.castView(phoneNumberPager, R.id.phone_number_pager, "field 'mPhoneNumPager'", RelativeLayout.class);
        viewPhoneNumberPager = phoneNumberPager;
        phoneNumberPager.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View btnConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.mBtnConfirm = Utils.castView(btnConfirm, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        viewBtnConfirm = btnConfirm;
        btnConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The verification-code section is bound field-only, apart from the countdown text and the
        // not-received row below, which are clickable.
        target.mVerificationCodePager = Utils.findRequiredViewAsType(source, R.id.verification_code_pager, "field 'mVerificationCodePager'", LinearLayout.class);
        target.mTvSmsPrompt = Utils.findRequiredViewAsType(source, R.id.tv_sms_prompt, "field 'mTvSmsPrompt'", TextView.class);
        target.mVcivCode = Utils.findRequiredViewAsType(source, R.id.vcivCode, "field 'mVcivCode'", VerificationCodeInputView.class);
        View tvCountDown = Utils.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown' and method 'onViewClicked'");
        target.mTvCountDown = Utils.castView(tvCountDown, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
        viewTvCountDown = tvCountDown;
        tvCountDown.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View haveNotRecevice = Utils.findRequiredView(source, R.id.have_not_recevice, "field 'mHaveNotRecevice' and method 'onViewClicked'");
        target.mHaveNotRecevice = Utils.castView(haveNotRecevice, R.id.have_not_recevice, "field 'mHaveNotRecevice'", RelativeLayout.class);
        viewHaveNotRecevice = haveNotRecevice;
        haveNotRecevice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The loading indicator, hint text, layouts and agreement text are plain field bindings
        // with no listeners, so unbind only has to null them.
        target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
        target.mLoadTv = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mLoadTv'", TextView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayoutContent'", RelativeLayout.class);
        target.mFlParentLayout = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'mFlParentLayout'", FrameLayout.class);
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvAgreement'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field before anything else, so a second
        // unbind throws instead of touching an activity that has already been released.
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block, any code in the activity that still uses these fields will see null.
        target.mEtPhoneNum = null;
        target.mDeleteName = null;
        target.mEtPassword = null;
        target.mPasswordIsVisible = null;
        target.mDeletePsd = null;
        target.mBtnNext = null;
        target.mPhoneNumPager = null;
        target.mBtnConfirm = null;
        target.mVerificationCodePager = null;
        target.mTvSmsPrompt = null;
        target.mVcivCode = null;
        target.mTvCountDown = null;
        target.mHaveNotRecevice = null;
        target.mLoadGifView = null;
        target.mLoadTv = null;
        target.mLoadLayout = null;
        target.mLayoutContent = null;
        target.mFlParentLayout = null;
        target.mTvAgreement = null;

        // Each listener is an anonymous class that captures the activity, so removing it drops
        // that reference before the stored view is released.
        viewDeleteName.setOnClickListener(null);
        viewDeleteName = null;
        viewPasswordIsVisible.setOnClickListener(null);
        viewPasswordIsVisible = null;
        viewDeletePwd.setOnClickListener(null);
        viewDeletePwd = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewPhoneNumberPager.setOnClickListener(null);
        viewPhoneNumberPager = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewTvCountDown.setOnClickListener(null);
        viewTvCountDown = null;
        viewHaveNotRecevice.setOnClickListener(null);
        viewHaveNotRecevice = null;
    }
}
