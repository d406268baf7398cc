/*
 * Shows the signed-in user's profile screen with nickname, email, phone and avatar, and sends taps
 * on those rows to editing screens. When the view is inflated it asks the presenter for the user
 * info. The presenter answers through getUserInfoSuccess, getUserInfoFail or getUserInfoLoginOut.
 * On success the UserInfo is kept in mUserInfo, the views are filled, and the avatar URL and
 * nickname are cached in shared preferences. Most row taps need mUserInfo to be loaded first, and
 * public setters let other code update the avatar, progress bar and phone text.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.UserGlobalDataHolder;
import com.baidu.bcpoem.basic.helper.PermissionMgr;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.user.activity.ChangePasswordActivity;
import com.baidu.bcpoem.core.user.activity.ModifyActivity;
import com.baidu.bcpoem.core.user.activity.PersonalDataActivity;
import com.baidu.bcpoem.core.user.activity.PersonalInfoActivity;
import com.baidu.bcpoem.core.user.presenter.AbsPersonalInfoContract;
import com.baidu.bcpoem.core.user.presenter.impl.PersonalInfoPresenterImp;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 个人信息fragment
 *
 */
public class PersonalInfoFragment extends BaseMvpFragment<AbsPersonalInfoContract.AbsPersonalInfoPresenter> implements
        AbsPersonalInfoContract.PersonalInfoView {

    public static final int REQUEST_CODE_BIND_EMAIL = 1;
    public static final int REQUEST_CODE_BIND_PHONE = 2;
    public static final int REQUEST_CODE_MODIFY_PASSWORD = 3;
    @BindView(R.id.icon_portrait)
    public SimpleDraweeView mImageView;
    @BindView(R.id.nick_name)
    public TextView mNickName;
    @BindView(R.id.user_nick_name)
    public LinearLayout userNickNameItem;
    @BindView(R.id.user_personal_data)
    public LinearLayout userPersonalDataItem;
    @BindView(R.id.user_email_num)
    public TextView mUserEmail;
    @BindView(R.id.user_email)
    public LinearLayout userEmailItem;
    @BindView(R.id.change_password)
    public LinearLayout userChangePwItem;
    @BindView(R.id.progress)
    public ProgressBar mProgressBar;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    /**
     * Null until the presenter reports success; the nickname, personal-data and password handlers
     * check it before opening an editor.
     */
    public UserInfo mUserInfo;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_fragment_personal_info;
    }


    @Override
    public void inflateView(View view) {
        // Despite the method's name, this only triggers the presenter's getUserInfo, so user info
        // loads as soon as the view exists.
        getAccountBalance();

    }

    private void initData() {
        //昵称
        if (mUserInfo.getNickName() != null && !"".equals(mUserInfo.getNickName().trim())) {
            mNickName.setText(mUserInfo.getNickName().trim());
            mNickName.setTextColor(getResources().getColor(R.color.user_personal_info_text));
        } else if (UserGlobalDataHolder.instance().getUserBindPhone() != null && !"".equals(UserGlobalDataHolder.instance().getUserBindPhone().trim())) {
            mNickName.setText(UserGlobalDataHolder.instance().getUserBindPhone());
            mNickName.setTextColor(getResources().getColor(R.color.user_personal_info_text));
        } else {
            mNickName.setText("点击设置");
            mNickName.setTextColor(getResources().getColor(R.color.basic_text_tag));
        }
        //邮箱
        if (mUserInfo.getUserEmail() == null || "".equals(mUserInfo.getUserEmail().trim())) {
            mUserEmail.setTextColor(getResources().getColor(R.color.basic_text_tag));
            mUserEmail.setText("尚未绑定");
        } else {
            mUserEmail.setText(mUserInfo.getUserEmail());
            mUserEmail.setTextColor(getResources().getColor(R.color.user_personal_info_text));
        }
        //手机号
        if (mUserInfo.getPhone() == null || "".equals(mUserInfo.getPhone().trim())) {
            tvPhone.setText("尚未绑定");
            tvPhone.setTextColor(getResources().getColor(R.color.basic_text_tag));
        } else {
            tvPhone.setText(mUserInfo.getPhone());
            tvPhone.setTextColor(getResources().getColor(R.color.user_personal_info_text));
        }
        //头像
        String avatarUrl = mUserInfo.getAvatarUrl();
        // The avatar is shown straight from the URL, and the progress bar is hidden, which ends
        // any indicator turned on through setProgressBarVisible.
        mImageView.setImageURI(Uri.parse(avatarUrl));
        mProgressBar.setVisibility(View.GONE);
        // Caches the avatar and the trimmed nickname under "user_avatar" and "user_nickname". A
        // null nickname is stored as an empty string.
        CCSPUtil.put(mContext, "user_avatar", avatarUrl);
        CCSPUtil.put(mContext, "user_nickname", mUserInfo.getNickName() != null ? mUserInfo.getNickName().trim() : "");
    }


    @Override
    public AbsPersonalInfoContract.AbsPersonalInfoPresenter initPresenter() {
        return new PersonalInfoPresenterImp();
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Stored before initData, because initData reads every value from mUserInfo.
        this.mUserInfo = userInfo;
        initData();
    }

    @Override
    public void getUserInfoFail(String strError) {
        // Skips the toast when the fragment has no context, for example after it is detached.
        if (mContext != null) {
            ToastHelper.show(strError);
        }
    }

    @Override
    public void getUserInfoLoginOut(String strError) {
        // Handles an expired session: shows the message, unwinds the activity stack keyed by this
        // fragment's class name, logs out, and finishes the host. The whole path is skipped when
        // mActivity is null.
        if (mActivity != null) {
            ToastHelper.show(strError);
            ActivityStackMgr.getInstance().exitToActivity(PersonalInfoFragment.class.getName());
            GlobalJumpUtil.loginOut(mContext);
            super.finishActivity();
        }
    }

    @OnClick({R.id.icon_portrait, R.id.user_nick_name, R.id.user_personal_data, R.id.user_email, R.id.change_password, R.id.user_phone})
    public void onViewClicked(View view) {
        // Rapid repeated taps, as judged by ClickUtil, are dropped here. The binding's debouncing
        // listener filters them as well.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.icon_portrait) {
            if (getActivity() == null) {
                return;
            }
            // The photo dialog opens only after the permission check grants access, and only if
            // the host is a PersonalInfoActivity. A refusal does nothing beyond whatever
            // PermissionMgr itself shows.
            PermissionMgr.getInstance(new PermissionMgr.PermissionCallback() {
                @Override
                public void permissionGranted(String perms) {
                    if (getActivity() != null && getActivity() instanceof PersonalInfoActivity) {
                        ((PersonalInfoActivity) getActivity()).showSelectDialog();
                    }
                }

                @Override
                public void permissionRefuse(String perms) {

                }
            }).checkAndGetWRPermission(getActivity(), getString(R.string.user_photo_no_permission_tip));
        } else if (id == R.id.user_nick_name) {
            // If info has not loaded or the host is gone, the load-failure toast is shown instead
            // of opening the editor.
            if (mUserInfo == null || getActivity() == null) {
                ToastHelper.show(getResources().getString(R.string.user_manage_info_fail));
                return;
            }
            // Started from the activity, so the result for request code 8888 goes to the
            // activity's onActivityResult, not this fragment's. The editor receives the key
            // "nickName" and the trimmed current nickname, or "" when it is null.
            getActivity().startActivityForResult(ModifyActivity
                    .getStartIntent(mContext, "nickName",
                            mUserInfo.getNickName() != null ? mUserInfo.getNickName().trim() : "", null), 8888);
        } else if (id == R.id.user_personal_data) {
            if (mUserInfo == null) {
                ToastHelper.show(getResources().getString(R.string.user_manage_info_fail));
                return;
            }
            launchActivity(PersonalDataActivity.getStartIntent(mContext));
        } else if (id == R.id.change_password) {
            if (mUserInfo == null || getActivity() == null) {
                ToastHelper.show(getResources().getString(R.string.user_manage_info_fail));
                return;
            }
            // The click statistic is recorded before the password screen is launched.
            StatisticsHelper.statisticsStatInfo("click_modify_password", null);
            // The result comes back tagged with REQUEST_CODE_MODIFY_PASSWORD (3) through the base
            // fragment's launcher.
            launchActivityForResult(ChangePasswordActivity.getStartIntent(mContext), REQUEST_CODE_MODIFY_PASSWORD);
        }

    }


    /**
     * The null checks turn these setters into no-ops once the bound views have been cleared.
     */
    public void setCircleImageView(Uri uri) {
        if (mImageView != null) {
            mImageView.setImageURI(uri);
        }
    }

    public void setProgressBarVisible() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setProgressBarGone() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    public void setBindPhone() {
        // Reads the bound phone from the "userBindPhone" preference, defaulting to "", rather than
        // from mUserInfo. The text colour is left unchanged.
        String phone = (String) CCSPUtil.get(SingletonHolder.application, "userBindPhone", "");

        tvPhone.setText(phone != null ? phone : "");
    }

    /**
     * Fetches the user info again; the answer comes back through the same view callbacks and
     * repaints every field.
     */
    public void updateData() {
        if (mPresenter != null) {
            mPresenter.getUserInfo();
        }
    }

    public void getAccountBalance() {
        if (mPresenter != null) {
            mPresenter.getUserInfo();
        }
    }
}
