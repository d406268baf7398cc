/*
 * Shows the "Me" tab. Its bound views are filled in by MeFragment_ViewBinding, and clicks are
 * routed to account, order, settings and activation screens, each followed by a statistics event.
 * Clicks are ignored unless the fragment has been marked visible to the user. User data is handled
 * by a single UserDataPresenter registered as a lifecycle presenter rather than as the main
 * presenter.
 */
package com.baidu.bcpoem.core.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment2;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.home.biz.main.userdata.UserDataPresenter;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;
import java.util.List;

public class MeFragment extends BaseMvpFragment2<AbsPresenter> {

    @BindView(R.id.sdv_user_icon)
    public SimpleDraweeView userAvatarDrawer;
    @BindView(R.id.tv_username)
    public TextView tvUserName;
    @BindView(R.id.tv_user_id)
    public TextView tvUserId;
    @BindView(R.id.tv_wallet_balance)
    public TextView tvWalletBalance;
    @BindView(R.id.iv_gift_unread_tag)
    public ImageView ivTagGift;
    @BindView(R.id.ll_item_order)
    public LinearLayout itemOrder;// 订单列表

    /// 用户数据
    public UserDataPresenter mUserDataPresenter;
    /**
     * Updated only by setUserVisibleHint. It starts false, so clicks before the first visibility
     * call are dropped.
     */
    public boolean fragmentIsVisible = false;

    public MeFragment() {
        // Created once in the constructor, so getLifeCyclePresenters returns the same presenter on
        // every call.
        mUserDataPresenter = new UserDataPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_fragment_me;
    }

    @Override
    public List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {

        // A fixed-size list holding exactly one presenter.
        return Arrays.asList(mUserDataPresenter);
    }

    @Override
    public AbsPresenter initPresenter() {
        // There is no main presenter; user data flows through the lifecycle presenter instead.
        return null;
    }

    public void resetCountArray() {

    }

    @Override
    public void inflateView(View view) {
        if (!AppBuildConfig.supportPurchase) {
            itemOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Every id listed here gets a listener in MeFragment_ViewBinding that calls this method.
     * tv_user_id and tv_sign_task match no branch below, so their clicks change nothing.
     */
    @OnClick({R.id.iv_message, R.id.btn_message, R.id.sdv_user_icon, R.id.iv_setting, R.id.tv_user_id, R.id.tv_username, R.id.tv_user_level
            , R.id.rl_item_buy, R.id.rl_item_wallet, R.id.ll_item_authorize, R.id.ll_item_active, R.id.ll_item_order
            , R.id.ll_item_gift, R.id.ll_item_net, R.id.ll_item_setting, R.id.btn_user_icon, R.id.btn_setting, R.id.rl_item_activation_order
            , R.id.tv_sign_task})
    public void onViewClicked(View view) {
        // The binding's debouncing listener already filters clicks; this adds ClickUtil's own
        // rapid-click check.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (!fragmentIsVisible) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_message || id == R.id.btn_message) {

        } else if (id == R.id.sdv_user_icon || id == R.id.tv_username || id == R.id.btn_user_icon) {
            // Opens personal info only when the build enables the personal center; otherwise the
            // click does nothing.
            if (AppBuildConfig.supportPersonalCenter) {
                GlobalJumpUtil.launchPersonalInfo(mContext);
                StatisticsHelper.statisticsStatInfo("PersonalInformationClick", null);
            }
        } else if (id == R.id.tv_user_level) {

        } else if (id == R.id.rl_item_buy) {

        } else if (id == R.id.rl_item_wallet) {

        } else if (id == R.id.ll_item_authorize) {

        } else if (id == R.id.ll_item_active) {

        } else if (id == R.id.ll_item_order) {
            GlobalJumpUtil.launchOrderList(mContext);
            StatisticsHelper.statisticsStatInfo("OrderListClick", null);
        } else if (id == R.id.ll_item_gift) {

        } else if (id == R.id.ll_item_net) {

        } else if (id == R.id.ll_item_setting || id == R.id.iv_setting || id == R.id.btn_setting) {
            GlobalJumpUtil.launchSettings(mContext);
            // The event name depends on the source: the icon and button give
            // "click_page_me_setting_icon", and the menu row gives "click_page_me_setting_menu".
            StatisticsHelper.statisticsStatInfo(id == R.id.iv_setting || id == R.id.btn_setting ? "click_page_me_setting_icon" : "click_page_me_setting_menu", null);
        } else if (id == R.id.rl_item_activation_order) {
            GlobalJumpUtil.launchAuthorizationLogActivity(mContext);
            StatisticsHelper.statisticsStatInfo("ActivationOrderListClick", null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stores the hint before onViewClicked next reads it, which gates all click handling.
        fragmentIsVisible = isVisibleToUser;
    }
}
