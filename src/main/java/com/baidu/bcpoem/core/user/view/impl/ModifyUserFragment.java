/*
 * Lists the accounts stored in the local user database so the user can switch to one, delete one
 * or add a new one. initData builds one swipeable row per stored user and marks the signed-in one.
 * A row tap starts a login through the presenter with that row's saved credentials, and the
 * presenter answers through checkLoginSuccess or checkLoginFail. The tap handler and those
 * callbacks share username, password, isLoading and loadingDialog. On success the session is
 * written to preferences and the database and the main screen opens; on failure the user is logged
 * out.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.ImageColorUtils;
import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.LoadingDialog;
import com.baidu.bcpoem.basic.global.GlobalDataHolder;
import com.baidu.bcpoem.basic.global.UserGlobalDataHolder;
import com.baidu.bcpoem.basic.helper.StringUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.user.activity.LoginNewUserActivity;
import com.baidu.bcpoem.core.user.presenter.ModifyUserPresenter;
import com.baidu.bcpoem.core.user.presenter.impl.ModifyUserPresenterImp;
import com.baidu.bcpoem.core.user.view.ModifyUserView;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.baidu.bcpoem.base.widget.swipemenu.SwipeMenuLayout;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ModifyUserFragment extends BaseMvpFragment<ModifyUserPresenter> implements ModifyUserView {

    public static final String TAG = "ModifyUserFragment";
    @BindView(R.id.ll)
    public LinearLayout mUserList;

    @BindView(R.id.add_ll)
    public LinearLayout mAddNewUser;
    /**
     * Set in onCreate; initData, the row listeners and the success callback read it.
     */
    public DbFetcher dbFetcher;
    public List<UserEntity> mPageData;

    public String username;
    public String password;
    /**
     * Blocks a second login while one is pending; both callbacks clear it.
     */
    public boolean isLoading = false;
    public LoadingDialog loadingDialog;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_fragment_modify;
    }

    private void function() {
        mAddNewUser.setOnClickListener(view ->
        {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            Rlog.d(TAG, new StringBuilder("mAddNewUser2newLogin userId:")
                    .append(((Long)CCSPUtil.get(mContext, "userId",0L)).longValue()).toString());
            Intent loginIntent = LoginNewUserActivity.getStartIntent(mContext,true);
            launchActivity(loginIntent);
        });
    }

    private void initData() {
        // Rows are rebuilt from scratch on every call, including after a delete, so each row's tag
        // always matches its index in the freshly loaded mPageData.
        mUserList.removeAllViews();
        mPageData = dbFetcher.queryUserInfoFromDatabase(getActivity());
        Rlog.d("userDb", new StringBuilder("initData size:").append(mPageData.size()).toString());
        long userId = (long)CCSPUtil.get(mContext, "userId", 0L);
        String userIdStr = userId == 0 ? "" : String.valueOf(userId);
        for (int i = 0; i < mPageData.size(); i++) {
            SwipeMenuLayout mItemView = (SwipeMenuLayout) LayoutInflater.from(mContext).inflate(R.layout.user_item_switch, null);
            TextView userNickName = mItemView.findViewById(R.id.user_nick_name);
            TextView userName = mItemView.findViewById(R.id.user_login_name);
            RelativeLayout rightView = mItemView.findViewById(R.id.right_view);
            SimpleDraweeView userIcon = mItemView.findViewById(R.id.user_icon);
            ImageView isOnLine = mItemView.findViewById(R.id.is_onLine);
            ImageColorUtils.setImageThemeColor(isOnLine,R.drawable.user_icon_login_online);
            UserEntity userEntity = mPageData.get(i);
            // A stored userId of 0 means none is recorded, and then the first row gets the online
            // marker. Otherwise only the row whose userid string equals the stored id, e.g.
            // "1024", is marked.
            if (TextUtils.isEmpty(userIdStr)) {
                if (i == 0) {
                    isOnLine.setVisibility(View.VISIBLE);
                } else {
                    isOnLine.setVisibility(View.GONE);
                }
            } else {
                if (userEntity.getUserid() != null && userEntity.getUserid().equals(userIdStr)) {
                    isOnLine.setVisibility(View.VISIBLE);
                } else {
                    isOnLine.setVisibility(View.GONE);
                }
            }
            String nickName = mPageData.get(i).getNickname();
            // The login name doubles as the display name when no nickname is stored.
            if (StringUtil.isEmpty(nickName)) {
                userName.setText(mPageData.get(i).getUsername());
                userNickName.setText(mPageData.get(i).getUsername());
            } else {
                userName.setText(mPageData.get(i).getUsername());
                userNickName.setText(nickName);
            }
            String iconUrl = mPageData.get(i).getIconurl();
            if (StringUtil.isEmpty(iconUrl)) {
                userIcon.setImageURI(Uri.parse(new StringBuilder("res://")
                        .append(AppBuildConfig.applicationId).append("/").append(R.drawable.basic_icon_avatar_login).toString()));
            } else {
                userIcon.setImageURI(Uri.parse(iconUrl));
            }
            mUserList.addView(mItemView);
            // Both views carry the row index so the listeners can find the entry in mPageData.
            mItemView.setTag(i);
            rightView.setTag(i);
            mItemView.setOnClickListener(view ->
            {
                Rlog.e("mItemView", "mItemViewmItemViewmItemViewmItemViewmItemView");
                int position = (int) view.getTag();
                Rlog.e("mItemView", "position:" + position);
                if (ClickUtil.isFastDoubleClick(500)) {
                    Rlog.e("mItemView", "isFastDoubleClick:true");
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog();
                }
                // While a login is pending, a further tap only shows the dialog and returns
                // without sending a new request.
                loadingDialog.show(getFragmentManager(), "loadingDialog");
                if (isLoading) {
                    return;
                }
                isLoading = true;
                // The stored password goes through StringHelper.convertMD5 before it is sent.
                performLogin(mPageData.get(position).getUsername(), StringHelper.convertMD5(mPageData.get(position).getPassword()));
            });
            // The first row can't be swiped, so its delete button stays hidden; every other row
            // can be deleted.
            if (i == 0) {
                mItemView.setSwipeEnable(false);
            } else {
                mItemView.setSwipeEnable(true);
            }
            rightView.setOnClickListener(view ->
            {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                int position = (int) view.getTag();
                mItemView.smoothCloseMenu();
                // Deletes by userid, then rebuilds the whole list so indices and the online marker
                // are recomputed.
                if (mPageData != null && mPageData.get(position) != null && mPageData.get(position).getUserid() != null) {
                    dbFetcher.deleteUserInfoFromDatabase(getActivity(), mPageData.get(position).getUserid());
                }
                initData();
            });
        }
    }

    @Override
    public void inflateView(View rootView) {
        // Resets the guard each time the view is built, so a login left pending by an earlier view
        // does not block taps.
        isLoading = false;
        initData();
        function();
    }

    @Override
    public ModifyUserPresenter initPresenter() {
        return new ModifyUserPresenterImp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData needs dbFetcher, so it is taken from the shared DataManager here, before the
        // view is inflated.
        dbFetcher = DataManager.instance().dbFetcher();
    }

    @Override
    public void startLoad() {
    }

    @Override
    public void endLoad() {
    }

    private void jump2Main() {
        // Clears the cached root-status map and raises the GlobalUtil refresh flags so other
        // screens reload their data for the newly signed-in user.
        GlobalUtil.DEVICE_ROOT_STATUS.clear();
        GlobalUtil.needRefreshSignInInfo = true;
        GlobalUtil.needRefreshPadList = true;
        GlobalUtil.needRefreshPersonalInfo = true;
        GlobalUtil.needGetWenDaoTaskAward = true;
        GlobalUtil.needRefreshMessageList = true;
        ActivityStackMgr.getInstance().finishActivityByName("CustomerServiceActivity");
        GlobalDataHolder.instance().setNeedShowScreenAd(true);
        GlobalDataHolder.instance().setAutoLoginSuccess(false);
        GlobalJumpUtil.launchMain(mContext);
        if (getActivity() != null) {
            super.finishActivity();
        }
    }

    private void performLogin(String userName, String password) {
        // Kept in fields so checkLoginSuccess can store them once the presenter answers.
        username = userName;
        this.password = password;
        LoginRequestBean loginRequestBean = new LoginRequestBean();
        loginRequestBean.setMerchantId(AppBuildConfig.merchantId);
        loginRequestBean.setClientId(AppBuildConfig.clientId);
        loginRequestBean.setPassword(password);
        // The login name goes into the phone field of the request.
        loginRequestBean.setPhone(username);
        loginRequestBean.setDeviceName(Build.DEVICE);
        loginRequestBean.setDeviceIdentification(PhoneMessageUtil.getUniqueCUID(mContext));
        if (mPresenter != null) {
            mPresenter.checkLogin(loginRequestBean);
        }
    }

    @Override
    public void checkLoginSuccess(UserInfo data) {
        GlobalUtil.needGetBadge = true;
        if (loadingDialog != null && !loadingDialog.isHidden()) {
            loadingDialog.dismiss();
        }
        isLoading = false;
        try {
            // The bound phone comes from the response and falls back to the login name; it is
            // cleared only when both are empty. E.g. an empty phone with username "abc" stores
            // "abc".
            if (TextUtils.isEmpty(username) && TextUtils.isEmpty(data.getPhone())) {
                UserGlobalDataHolder.instance().setUserBindPhone("");
                CCSPUtil.put(mContext, "userBindPhone", "");
            } else {
                String userBindPhone = data.getPhone();
                if (TextUtils.isEmpty(userBindPhone)) {
                    userBindPhone = username;
                }
                UserGlobalDataHolder.instance().setUserBindPhone(userBindPhone);
                CCSPUtil.put(mContext, "userBindPhone", userBindPhone);
            }
            if (data != null) {
                // Stored as a Long, matching the Long that initData and the add button read back
                // under the same key.
                CCSPUtil.put(mContext, "userId", Long.valueOf(data.getUserID()));
            }
            UserGlobalDataHolder.instance().setThirdParty(false);
            // The database gets convertMD5 applied to the value that was sent, plus the current
            // time as the login time.
            String password_convert = StringHelper.convertMD5(this.password);
            if (dbFetcher != null && data != null) {
                dbFetcher.updateUseRloginTime(getActivity(), String.valueOf(data.getUserID()), System.currentTimeMillis());
                dbFetcher.updateUserPassword(getActivity(), String.valueOf(data.getUserID()), password_convert);
            }
            CCSPUtil.put(mContext, "username", username);
            CCSPUtil.put(mContext, "login_type", "0");
            GlobalUtil.needFindPadStatistic = true;
            jump2Main();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void checkLoginFail(String msgshow) {
        if (loadingDialog != null && !loadingDialog.isHidden()) {
            loadingDialog.dismiss();
        }
        isLoading = false;
        // A failed switch shows a message, signs the user out through GlobalJumpUtil.loginOut and
        // closes this screen.
        ToastHelper.show("\u8bf7\u91cd\u65b0\u767b\u5f55\uff01");
        GlobalJumpUtil.loginOut(mContext);
        if (getActivity() != null) {
            super.finishActivity();
        }
    }
}
