/*
 * Lets the user change a password through three masked fields: current, new and confirmation. Text
 * watchers track whether each field holds at least eight characters after trimming, and they
 * enable the submit button only when all three do. Icons beside each field clear it or switch it
 * between masked and plain text. A submit tap runs local checks and then hands the three strings
 * to ChangePasswordPresenter, at most once until the presenter answers. The answer comes back
 * through the ChangePasswordView callbacks, each of which reopens submission; on success the
 * activity also turns off auto-login, raises refresh flags, logs out and finishes.
 */
package com.baidu.bcpoem.core.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.ImageColorUtils;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.user.presenter.ChangePasswordPresenter;
import com.baidu.bcpoem.core.user.presenter.impl.ChangePasswordPresenterImp;
import com.baidu.bcpoem.core.user.view.ChangePasswordView;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import com.alibaba.fastjson.JSONObject;

public class ChangePasswordActivity extends BaseMvpActivity<ChangePasswordPresenter> implements ChangePasswordView {
    @BindView(R.id.old_password)
    public AutoCompleteTextView mOldPassword;
    @BindView(R.id.old_delete_pwd)
    public ImageView mOldDeletePwd;
    @BindView(R.id.old_password_is_visible)
    public ImageView mOldPasswordVisible;
    @BindView(R.id.password)
    public AutoCompleteTextView mNewPassword;
    @BindView(R.id.delete_pwd)
    public ImageView mDeletePwd;
    @BindView(R.id.password_is_visible)
    public ImageView mPasswordVisible;
    @BindView(R.id.password_confirm)
    public AutoCompleteTextView mAgainNewPassword;
    @BindView(R.id.delete_pwd_confirm)
    public ImageView mDeletePwdConfirm;
    @BindView(R.id.password_is_visible_confirm)
    public ImageView mPasswordVisibleConfirm;
    @BindView(R.id.change_password)
    public Button mChangePassword;

    /**
     * Texts captured at the last submit tap, read straight from the fields without trimming.
     */
    public String oldPassword;
    public String newPassword;
    public String againNewPassword;
    /**
     * One flag per field, written only by that field's text watcher: true while its trimmed text
     * is at least eight characters long. The button is enabled only when all three are true.
     */
    public boolean mOldChange = false;
    public boolean mNewChange = false;
    public boolean mAgainChange = false;
    /**
     * Cleared just before a change request is sent and set again by every presenter callback, so
     * taps made while a request is pending send nothing.
     */
    public boolean canChange = true;

    @OnClick({R.id.change_password, R.id.delete_pwd, R.id.password_is_visible, R.id.old_delete_pwd,
            R.id.old_password_is_visible, R.id.delete_pwd_confirm, R.id.password_is_visible_confirm})
    public void onViewClicked(View view) {
        // Drops the tap when ClickUtil reports a fast repeat; this check comes on top of the
        // debouncing listener that delivered the click.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.change_password) {
            oldPassword = mOldPassword.getText().toString();
            newPassword = mNewPassword.getText().toString();
            againNewPassword = mAgainNewPassword.getText().toString();
            // Checks run in this order and stop at the first failure, each with its own toast:
            // empty old password, empty new password, new and confirmation differ, then
            // StringHelper.checkPassWordNO rejects the new one. Emptiness is tested on the raw
            // text, so a single space passes the first two checks.
            if ("".equals(oldPassword)) {
                ToastHelper.show(getResources().getString(R.string.user_must_fill_in_old_password));
            } else if ("".equals(newPassword)) {
                ToastHelper.show(getResources().getString(R.string.user_must_fill_in_password));
            } else if (!newPassword.equals(againNewPassword)) {
                ToastHelper.show(getResources().getString(R.string.user_password_and_confirm_inconsistent));
            } else if (!StringHelper.checkPassWordNO(newPassword)) {
                ToastHelper.show(getResources().getString(R.string.user_check_password_number));
            } else {
                // Example: two quick taps on a valid form send one request. The first tap sets
                // canChange to false, and it stays false until changePwdSuccess, changePwdFail or
                // changePwdErrorCode runs.
                if (canChange) {
                    canChange = false;
                    changPassWord(oldPassword, newPassword, againNewPassword);
                }
            }
        } else if (id == R.id.delete_pwd) {
            //删除新密码
            deletePwd(mNewPassword, mPasswordVisible);
        } else if (id == R.id.password_is_visible) {
            //新密码是否有明文显示
            visiblePwd(mNewPassword, mPasswordVisible);
        } else if (id == R.id.old_delete_pwd) {
            //删除原密码
            deletePwd(mOldPassword, mOldPasswordVisible);
        } else if (id == R.id.old_password_is_visible) {
            //原密码是否有明文显示
            visiblePwd(mOldPassword, mOldPasswordVisible);
        } else if (id == R.id.delete_pwd_confirm) {
            // The confirmation field's icons reuse the same two helpers as the other fields,
            // paired with their own views.
            deletePwd(mAgainNewPassword, mPasswordVisibleConfirm);
        } else if (id == R.id.password_is_visible_confirm) {
            visiblePwd(mAgainNewPassword, mPasswordVisibleConfirm);
        }
    }

    @Override
    public ChangePasswordPresenter initPresenter() {
        // Supplies the presenter; changPassWord reaches it through mPresenter.
        return new ChangePasswordPresenterImp();
    }

    /**
     * Attaches one TextWatcher per field. Each watcher first updates its field's icons, then
     * applies the eight-character rule: at or above eight it sets its own flag and enables the
     * button if the other two flags are already set; below eight it disables the button and clears
     * its flag. Example: old and confirmation hold eight characters each and new grows from seven
     * to eight, so the new-password watcher sets mNewChange and enables the button; deleting one
     * character from any field disables it again.
     */
    private void function() {

        mOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                visibleOperateImage(mOldPassword, mOldPasswordVisible, mOldDeletePwd);
                // Trimmed length is used here, unlike the raw checks at submit, so "  abcdefg "
                // counts as seven characters and keeps the button off.
                if (mOldPassword.getText().toString().trim().length() >= 8) {
                    mOldChange = true;
                    if (mNewChange && mAgainChange) {
                        setButtonValid();
                    }
                } else {
                    setButtonLose();
                    mOldChange = false;
                }

            }
        });

        mNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                visibleOperateImage(mNewPassword, mPasswordVisible, mDeletePwd);
                if (mNewPassword.getText().toString().trim().length() >= 8) {
                    mNewChange = true;
                    if (mOldChange && mAgainChange) {
                        setButtonValid();
                    }
                } else {
                    // Same rule as the old-password watcher, with mNewChange as this field's flag.
                    setButtonLose();
                    mNewChange = false;
                }

            }
        });

        mAgainNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                visibleOperateImage(mAgainNewPassword, mPasswordVisibleConfirm, mDeletePwdConfirm);
                if (mAgainNewPassword.getText().toString().trim().length() >= 8) {
                    mAgainChange = true;
                    if (mNewChange && mOldChange) {
                        setButtonValid();
                    }
                } else {
                    // Same rule, with mAgainChange as this field's flag.
                    setButtonLose();
                    mAgainChange = false;
                }

            }
        });
    }

    /**
     * Turns submit on and swaps in the active background; setButtonLose below is the exact
     * inverse.
     */
    private void setButtonValid() {
        mChangePassword.setEnabled(true);
        mChangePassword.setBackgroundResource(R.drawable.user_bg_fillet_red_side_white);
    }

    private void setButtonLose() {
        mChangePassword.setEnabled(false);
        mChangePassword.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
    }

    /**
     * Explicit intent with no extras; the activity reads nothing from its intent.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }

    /**
     * Layout for the form itself, handed to BaseMvpActivity.
     */
    @Override
    public int getMainViewLayoutId() {
        return R.layout.user_fragment_change_password;
    }

    /**
     * Outer layout handed to BaseMvpActivity; onCreate expects the title and toolbar ids to exist
     * in the resulting view tree.
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first; the toolbar lookup, the watchers in function() and visiblePwd below all
        // depend on the views being present once it returns.
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "");
        findViewById(R.id.toolbar).setBackgroundColor(this.getResources().getColor(R.color.basic_white));
        function();
        // visiblePwd toggles, so this single call starts the old-password field in plain text with
        // the visible icon, unless the layout already gave it exactly
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, in which case it ends up masked.
        visiblePwd(mOldPassword, mOldPasswordVisible);
    }

    /**
     * 密码是否可见
     */
    private void visiblePwd(AutoCompleteTextView changedPwd, ImageView passwordIsVisible) {
        // A null field or icon makes the helper a no-op.
        if (changedPwd == null || passwordIsVisible == null) {
            return;
        }
        // Only the exact value written by the else-branch counts as visible. Any other type,
        // including the combined class-and-variation value set by the if-branch, is treated as
        // masked, so repeated calls alternate between the two states.
        if (changedPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            changedPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordIsVisible.setImageResource(R.drawable.user_icon_password_gone);
        } else {
            changedPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ImageColorUtils.setImageThemeColor(passwordIsVisible, R.drawable.user_icon_password_visible);
        }
        // Changing the input type can move the cursor, so it is put back after the last character.
        changedPwd.setSelection(changedPwd.getText().length());
    }

    /**
     * 根据输入内容显示或隐藏操作图标
     */
    private void visibleOperateImage(AutoCompleteTextView operateEditText, ImageView visibleImage, ImageView operateImage) {
        // Both icons follow one rule: shown when the field has at least one character, hidden when
        // it is empty. Length is untrimmed here, so a lone space keeps the icons shown.
        if (operateEditText == null) {
            return;
        }
        if (operateEditText.getText().toString().length() == 0) {
            visibleImage.setVisibility(View.GONE);
        } else {
            visibleImage.setVisibility(View.VISIBLE);
        }
        // The delete icon is optional and skipped when null; the visibility icon is not
        // null-checked.
        if (operateImage == null) {
            return;
        }
        if (operateEditText.getText().toString().length() > 0) {
            operateImage.setVisibility(View.VISIBLE);
        } else {
            operateImage.setVisibility(View.GONE);
        }
    }

    /**
     * 删除密码
     */
    private void deletePwd(AutoCompleteTextView deletePwd, ImageView passwordIsVisible) {
        // Shows the visibility icon, then clears the text. The field's watcher then reacts to the
        // empty text: visibleOperateImage hides both icons again, and the watcher clears that
        // field's flag and disables the button.
        if (deletePwd == null || passwordIsVisible == null) {
            return;
        }
        passwordIsVisible.setVisibility(View.VISIBLE);
        deletePwd.setText("");
    }

    /**
     * 修改密码
     */
    private void changPassWord(String oldPassWord, String newPassWord, String againNewPassWord) {
        // Passes all three strings unchanged; the outcome arrives later through one of the three
        // callbacks below.
        mPresenter.changePassword(oldPassWord, newPassWord, againNewPassWord);
    }

    /**
     * 修改密码出错
     */
    @Override
    public void changePwdErrorCode(JSONObject statParams) {
        // Shows the "msg" entry of the response object, then reopens submission.
        ToastHelper.show(statParams.getString("msg"));
        canChange = true;
    }

    /**
     * 修改密码失败
     * @param errorMsg 修改密码失败的信息
     */
    @Override
    public void changePwdFail(String errorMsg){
        // Shows the presenter's message as given, then reopens submission.
        ToastHelper.show(errorMsg);
        canChange = true;
    }
    /**
     * 修改密码成功后需要重新登录
     */
    @Override
    public void changePwdSuccess() {
        ToastHelper.show("修改密码成功,需要重新登录");
        Rlog.e("tao_game","loginOut changePwdSuccess:");
        // Auto-login is turned off and the four shared refresh flags are raised before
        // GlobalJumpUtil.loginOut runs, so they are already set when it does.
        CCSPUtil.put(mContext, "Auto_login", Boolean.FALSE);
        GlobalUtil.needRefreshPersonalInfo = true;
        GlobalUtil.needRefreshPadList = true;
        GlobalUtil.needRefreshTaskList = true;
        GlobalUtil.needRefreshMessageList = true;
        //修改密码成功后需要把客服页面也关闭掉
        ActivityStackMgr.getInstance().finishActivityByName("CustomerServiceActivity");
        GlobalJumpUtil.loginOut(mContext);
        // RESULT_OK is set before finish so the caller receives it; canChange is still reset even
        // though the activity is finishing.
        setResult(RESULT_OK);
        finish();
        canChange = true;
    }
}
