/*
 * Keeps the Me fragment's profile header in step with the server. Creating the view, every resume,
 * and becoming visible with no cached user each trigger the model's request. The model calls
 * findUserInfoSuccess, which stores the UserInfo in UserGlobalDataHolder and redraws from that
 * holder. setUserData reads the user id from CCSPUtil and fills the ID, nickname, wallet balance
 * and avatar views. It writes nickname and avatar back to CCSPUtil and, when they are non-empty,
 * to the local database under that id.
 */
package com.baidu.bcpoem.core.home.biz.main.userdata;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.UserGlobalDataHolder;
import com.baidu.bcpoem.basic.helper.pay.AmountUtils;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.home.view.MeFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

public class UserDataPresenter extends BaseFragBizPresenter<MeFragment, UserDataModel> {

    public void findUserInfoSuccess(UserInfo userInfo) {
        // The holder must be set first, because setUserData reads the user back from it rather
        // than taking the argument.
        UserGlobalDataHolder.instance().setUserInfo(userInfo);
        setUserData();
    }

    @Override
    public void onCreateView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.onCreateView(inflater, view, savedInstanceState);
        getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            // Fetches only when nothing is cached; onResume already fetches every time.
            if (UserGlobalDataHolder.instance().getUserInfo() == null) {
                getUserInfo();
            }
        }
    }

    /**
     * 从接口获取用户相关数据
     */
    private void getUserInfo() {
        Rlog.d("userInfo", "getUserInfo----------");
        mModel.findUserInfo();
    }

    private void setUserData() {
        Object tmp = UserGlobalDataHolder.instance().getUserInfo();
        // Anything other than a UserInfo in the holder, null included, stops the redraw.
        UserInfo mine = (tmp instanceof UserInfo) ? (UserInfo) tmp : null;
        if (mine == null) return;
        // The stored id is read as a long that defaults to 0, so a missing id becomes the string
        // "0".
        String userId = "" + CCSPUtil.get(mContext, "userId", 0L);
        setUserId(mine);
        setUserName(mine, userId);
        setWalletBalance(mine);
        setUserAvatar(mine, userId);
    }


    /**
     * 设置用户账户号及昵称
     */
    private void setUserName(UserInfo userInfo, String userId) {

        CCSPUtil.put(mContext, "user_nickname", userInfo.getNickName());

        // A null or empty nickname falls back to the stored username preference, which defaults to
        // an empty string. A non-empty nickname is shown and saved to the database trimmed, while
        // CCSPUtil above receives the raw value.
        if (TextUtils.isEmpty(userInfo.getNickName())) {
            Object nameObject = SPUtils.get(mContext, "username", "");
            mHostFragment.tvUserName.setText((String) nameObject);
        } else {
            mHostFragment.tvUserName.setText(userInfo.getNickName().trim());
            Rlog.d("personalCenter", "setData_NickName():" + userInfo.getNickName().trim());
            DataManager.instance().dbFetcher().updateUserNickName(mContext, userId, userInfo.getNickName().trim());
        }
        mHostFragment.tvUserName.setEnabled(false);
        if (!TextUtils.isEmpty(userInfo.getAvatarUrl())) {
            mHostFragment.userAvatarDrawer.setImageURI(userInfo.getAvatarUrl());
        }
        mHostFragment.tvUserId.setText("ID: " + userInfo.getUserName());
    }

    private void setUserId(UserInfo userInfo) {
        mHostFragment.tvUserId.setText("ID: " + userInfo.getUserName());
        mHostFragment.tvUserId.setEnabled(false);
    }

    /**
     * 设置用户头像
     */
    private void setUserAvatar(UserInfo userInfo, String userId) {
        Rlog.d("userInfo", "设置头像:" + userInfo.getAvatarUrl());
        CCSPUtil.put(mContext, "user_avatar", userInfo.getAvatarUrl());
        if (!TextUtils.isEmpty(userInfo.getAvatarUrl())) {
            mHostFragment.userAvatarDrawer.setImageURI(Uri.parse(userInfo.getAvatarUrl()));
            DataManager.instance().dbFetcher().updateUserIconUrl(mContext, userId, userInfo.getAvatarUrl());
        } else {
            String url = "res://com.baidu.oem/" + R.drawable.basic_icon_avatar_login;
            mHostFragment.userAvatarDrawer.setImageURI(Uri.parse(url));
        }
    }

    private void setWalletBalance(UserInfo userInfo) {
        mHostFragment.tvWalletBalance.setVisibility(View.VISIBLE);
        // The wallet value is parsed as a whole number and passed to AmountUtils.changeF2Y. If
        // that call throws, the text shows -0.00. A result of exactly "0" is shown as "0.00元".
        if (!TextUtils.isEmpty(userInfo.getWalletAccount())) {
            Long walletAccount = Long.valueOf(userInfo.getWalletAccount());
            String balance;
            try {
                balance = AmountUtils.changeF2Y(walletAccount);
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
                balance = "-0.00";
            }
            if ("0".equals(balance)) {
                mHostFragment.tvWalletBalance.setText("0.00元");
            } else {
                mHostFragment.tvWalletBalance.setText(balance + "元");
            }
        } else {
            mHostFragment.tvWalletBalance.setText("0.00元");
        }
    }

    /**
     * Returns a new UserDataModel on each call.
     */
    @Override
    public UserDataModel getBizModel() {
        return new UserDataModel();
    }


}
