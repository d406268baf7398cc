/*
 * Shows the purchase choice screen for Android and iOS cloud devices, enabling or greying the
 * action buttons based on values saved in preferences. initView is the entry point: it resets
 * three flags, reads the stored user id and that user's VIP count, derives the renew and upgrade
 * flags, then restyles the Android renew button and applies the build's purchase switch. It runs
 * when the view is inflated and again each time the fragment becomes visible. onViewClicked reads
 * the same flags to decide whether a renew tap opens a screen.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment2;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

/**
 * Has no presenter, since initPresenter returns null. The view fields are public so the binding
 * class in the same package can assign them and null them again on unbind.
 */
public class SelectPurchasePadFragment extends BaseMvpFragment2 {

    @BindView(R.id.iv_android_logo)
    public ImageView ivAndroidLogo;
    @BindView(R.id.iv_android)
    public ImageView ivAndroid;
    @BindView(R.id.tv_android_new)
    public TextView tvAndroidNew;
    @BindView(R.id.tv_android_renew)
    public TextView tvAndroidRenew;
    @BindView(R.id.new_placeholder)
    public View vNewPlaceholder;
    @BindView(R.id.renew_placeholder)
    public View vRenewPlaceholder;
    @BindView(R.id.tv_android_activate)
    public TextView tvAndroidActivate;
    @BindView(R.id.rl_android)
    public RelativeLayout rlAndroid;
    @BindView(R.id.iv_ios_logo)
    public ImageView ivIosLogo;
    @BindView(R.id.iv_ios)
    public ImageView ivIos;
    @BindView(R.id.tv_ios_new)
    public TextView tvIosNew;
    @BindView(R.id.tv_ios_renew)
    public TextView tvIosRenew;
    @BindView(R.id.rl_ios)
    public RelativeLayout rlIos;
    @BindView(R.id.rl_pad_dis_fail)
    public RelativeLayout mRlPadDisFail;
    @BindView(R.id.tv_dis_tip)
    public TextView mTvDisTip;

    /**
     * initView resets all three flags before deriving them, so they describe the preferences as
     * they were at the last setup or show; onViewClicked checks them directly instead of relying
     * on the button's enabled state.
     */
    public boolean isCanReNew = false;//是否可以续费
    public boolean isCanUpgrade = false;//是否可以升级
    public boolean isIosCanReNew = false;//是否可以续费

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_fragmnet_select_purchase_pad;
    }

    @Override
    public void inflateView(View contentView) {
        initView();
    }

    @Override
    public AbsPresenter initPresenter() {
        return null;
    }

    public void initView() {
        // Resetting first means that a user whose VIP count is now zero, or who has no stored id,
        // does not keep the renew state from an earlier call.
        isCanReNew = false;
        isCanUpgrade = false;
        isIosCanReNew = false;
        // A missing userId gives the default 0L, which skips the VIP lookup entirely. The cast
        // assumes the stored value is a Long.
        long userId = (long) CCSPUtil.get(mContext, "userId", 0L);
        if (userId != 0) {
            // The key is per user: userId 42 reads "42_user_all_vip_number", and a missing entry
            // counts as 0. For example, VipNum 3 sets both flags true, while VipNum 0 leaves them
            // false so the renew button is greyed out.
            int VipNum = (int) CCSPUtil.get(mContext, userId + "_user_all_vip_number", 0);//拥有所有vip的数量
            // 如果不是第一次购买  可以续费
            if (!(VipNum == 0)) {
                // 是老客户  可以续费
                isCanReNew = true;
                // 是老客户  可以升级
                isCanUpgrade = true;
            }
        }
        // Renew styling is applied before ifCanPurchase, which may then hide that same button with
        // GONE. The enabled state is still set, but it is not seen while the button is hidden.
        ifCanRenewPad(isCanReNew);
        ifCanPurchase();
    }

    /**
     * 是否可以续费android机型
     *
     * @param isCanReNew
     */
    private void ifCanRenewPad(boolean isCanReNew) {
        // The enabled branch draws the active icon above the text with the title colour. The other
        // branch uses the grey icon and grey text and disables the view, so touches no longer
        // produce a click.
        if (isCanReNew) {
            Drawable reNewDrawable = getResources().getDrawable(R.drawable.transaction_icon_renew_left);
            //    setCompoundDrawables 需要先 setBounds
            reNewDrawable.setBounds(0, 0, reNewDrawable.getMinimumWidth(), reNewDrawable.getMinimumHeight());
            tvAndroidRenew.setCompoundDrawables(null, reNewDrawable, null, null);
            tvAndroidRenew.setTextColor(getResources().getColor(R.color.basic_text_title_general));
            tvAndroidRenew.setEnabled(true);
        } else {
            Drawable reNewDrawable = getResources().getDrawable(R.drawable.transaction_icon_renew_left_grey);
            //    setCompoundDrawables 需要先 setBounds
            reNewDrawable.setBounds(0, 0, reNewDrawable.getMinimumWidth(), reNewDrawable.getMinimumHeight());
            tvAndroidRenew.setCompoundDrawables(null, reNewDrawable, null, null);
            tvAndroidRenew.setTextColor(getResources().getColor(R.color.basic_text_common_gray));
            tvAndroidRenew.setEnabled(false);
        }
    }
    /**
     * 是否可以升级android机型
     *
     * @param isCanUpgrade
     */
    private void ifCanUpgradePad(boolean isCanUpgrade) {
        // Same two-state pattern for the Android upgrade button, with the icon drawn above the
        // text.
        if (isCanUpgrade) {
            Drawable upgradeDrawable = getResources().getDrawable(R.drawable.transaction_icon_upgrade_left);
            //    setCompoundDrawables 需要先 setBounds
            upgradeDrawable.setBounds(0, 0, upgradeDrawable.getMinimumWidth(), upgradeDrawable.getMinimumHeight());
            tvAndroidActivate.setCompoundDrawables(null, upgradeDrawable, null, null);
            tvAndroidActivate.setTextColor(getResources().getColor(R.color.basic_text_title_general));
            tvAndroidActivate.setEnabled(true);
        } else {
            Drawable upgradeDrawable = getResources().getDrawable(R.drawable.transaction_icon_upgrade_left_grey);
            //    setCompoundDrawables 需要先 setBounds
            upgradeDrawable.setBounds(0, 0, upgradeDrawable.getMinimumWidth(), upgradeDrawable.getMinimumHeight());
            tvAndroidActivate.setCompoundDrawables(null, upgradeDrawable, null, null);
            tvAndroidActivate.setTextColor(getResources().getColor(R.color.basic_text_common_gray));
            tvAndroidActivate.setEnabled(false);
        }
    }

    /**
     * 是否可以购买ios机型
     *
     * @param isCanNewPad
     */
    private void ifCanIosNewPad(boolean isCanNewPad) {
        // iOS buttons pass the drawable as the first argument of setCompoundDrawables, so the icon
        // sits left of the text rather than on top.
        if (isCanNewPad) {
            Drawable newDrawable = getResources().getDrawable(R.drawable.transaction_icon_new_left);
            //    setCompoundDrawables 需要先 setBounds
            newDrawable.setBounds(0, 0, newDrawable.getMinimumWidth(), newDrawable.getMinimumHeight());
            tvIosNew.setCompoundDrawables(newDrawable, null, null, null);
            tvIosNew.setTextColor(getResources().getColor(R.color.basic_text_title_general));
            tvIosNew.setEnabled(true);
        } else {
            Drawable newDrawable = getResources().getDrawable(R.drawable.transaction_icon_new_left_grey);
            //    setCompoundDrawables 需要先 setBounds
            newDrawable.setBounds(0, 0, newDrawable.getMinimumWidth(), newDrawable.getMinimumHeight());
            tvIosNew.setCompoundDrawables(newDrawable, null, null, null);
            tvIosNew.setTextColor(getResources().getColor(R.color.basic_text_common_gray));
            tvIosNew.setEnabled(false);
        }
    }
    private void ifCanPurchase(){
        // When supportPurchase is false, the Android new and renew buttons are removed with GONE
        // and the two placeholder views are shown in their place; when true, the reverse applies.
        if (AppBuildConfig.supportPurchase){
            tvAndroidNew.setVisibility(View.VISIBLE);
            tvAndroidRenew.setVisibility(View.VISIBLE);
            vNewPlaceholder.setVisibility(View.GONE);
            vRenewPlaceholder.setVisibility(View.GONE);
        }else{
            tvAndroidNew.setVisibility(View.GONE);
            tvAndroidRenew.setVisibility(View.GONE);
            vNewPlaceholder.setVisibility(View.VISIBLE);
            vRenewPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否可以续费ios机型
     *
     * @param isCanReNewPad
     */
    private void ifCanIosRenewPad(boolean isCanReNewPad) {
        // Mirrors ifCanRenewPad for the iOS renew button, but with a left icon.
        if (isCanReNewPad) {
            Drawable reNewDrawable = getResources().getDrawable(R.drawable.transaction_icon_renew_left);
            //    setCompoundDrawables 需要先 setBounds
            reNewDrawable.setBounds(0, 0, reNewDrawable.getMinimumWidth(), reNewDrawable.getMinimumHeight());
            tvIosRenew.setCompoundDrawables(reNewDrawable, null, null, null);
            tvIosRenew.setTextColor(getResources().getColor(R.color.basic_text_title_general));
            tvIosRenew.setEnabled(true);
        } else {
            Drawable reNewDrawable = getResources().getDrawable(R.drawable.transaction_icon_renew_left_grey);
            //    setCompoundDrawables 需要先 setBounds
            reNewDrawable.setBounds(0, 0, reNewDrawable.getMinimumWidth(), reNewDrawable.getMinimumHeight());
            tvIosRenew.setCompoundDrawables(reNewDrawable, null, null, null);
            tvIosRenew.setTextColor(getResources().getColor(R.color.basic_text_common_gray));
            tvIosRenew.setEnabled(false);
        }
    }

    /**
     * Single handler for all five buttons, dispatched by view id.
     */
    @OnClick({R.id.tv_android_new, R.id.tv_android_renew,R.id.tv_android_activate, R.id.tv_ios_renew, R.id.tv_ios_new})
    public void onViewClicked(View view) {
        // 防止重复点击
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_android_new) {
            // The "ANDROID" and "IOS" new-purchase branches log the same event name, so only the
            // platform argument passed to the jump distinguishes them.
            GlobalJumpUtil.launchPurchase(getActivity(), "ANDROID");
            StatisticsHelper.statisticsStatInfo("click_select_purchase_add_new_pad",null);
        } else if (id == R.id.tv_android_renew) {
            // A renew screen opens only if initView found a non-zero VIP count; the flag is
            // checked here as well as through the button's enabled state.
            if (!isCanReNew) {
                return;
            }
            //续费adr云机
            GlobalJumpUtil.launchDevRenew(getActivity(), "ANDROID");
            StatisticsHelper.statisticsStatInfo("click_select_urchase_renew_pad",null);
        } else if (id == R.id.tv_android_activate) {
            //安卓升级
            GlobalJumpUtil.launchAuthorizationPad(mContext);
            StatisticsHelper.statisticsStatInfo("click_select_purchase_activate_pad",null);
        } else if (id == R.id.tv_ios_renew) {
            // Proceeds only when isIosCanReNew is true.
            if (!isIosCanReNew) {
                return;
            }
            //续费ios云机
            GlobalJumpUtil.launchDevRenew(getActivity(), "IOS");
            StatisticsHelper.statisticsStatInfo("click_select_urchase_renew_pad",null);
        } else if (id == R.id.tv_ios_new) {
            //新购Ios云机
            GlobalJumpUtil.launchPurchase(getActivity(), "IOS");
            StatisticsHelper.statisticsStatInfo("click_select_purchase_add_new_pad",null);
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-running initView on each show lets the button states follow VIP count changes that
        // were stored while another page was shown.
        if (isVisibleToUser) {
            initView();
        }

    }
}
