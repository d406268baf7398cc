/*
 * Binds HomeActivity's annotated view fields by resource id and wires the nine @OnClick views so
 * their clicks reach HomeActivity.onViewClicked. The constructor both assigns the target's fields
 * and keeps its own reference to each clickable view. unbind later uses those references to detach
 * the listeners and clears the target's fields, so it must be paired with exactly one successful
 * construction.
 */
package com.baidu.bcpoem.core.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.uiutil.widget.NoTouchViewPager;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * target is cleared by unbind, and a second unbind fails on that null.
 */
public class HomeActivity_ViewBinding implements Unbinder {
    public HomeActivity target;

    /**
     * Own references to the clickable views, separate from the target's fields, so listeners can
     * still be removed after the target's fields are nulled.
     */
    public View padRefreshView;
    /**
     * Distinct from target.popupHindView even though both have the same name; unbind clears each
     * one separately.
     */
    public View popupHindView;
    public View adImgView;
    public View tvPadGroupOpView;
    public View padMoreView;
    public View tvPadGroupView;
    public View tvPadStatusView;
    public View tvPadGridModeView;
    public View tvOemPadGroupOpView;

    /**
     * Uses the window decor view as the lookup root, so the content layout must already be set or
     * the required lookups fail.
     */
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout_main, "field 'drawerLayout'", DrawerLayout.class);
        target.rvDevGroup = Utils.findRequiredViewAsType(source, R.id.rv_device_group, "field 'rvDevGroup'", RecyclerView.class);
        target.mTlMainTab = Utils.findRequiredViewAsType(source, R.id.txl_main_tab, "field 'mTlMainTab'", XTabLayout.class);
        // Clickable views are fetched once as a plain View, cast for the field, and the same
        // instance gets the listener and is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_pad_refresh, "field 'ivPadRefresh' and method 'onViewClicked'");
        target.ivPadRefresh = Utils.castView(view, R.id.iv_pad_refresh, "field 'ivPadRefresh'", ImageView.class);
        padRefreshView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.fragmentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'fragmentViewPager'", NoTouchViewPager.class);
        target.rlMainTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlMainTitleLayout'", RelativeLayout.class);
        // No cast is needed because the field itself is declared as View.
        view = Utils.findRequiredView(source, R.id.view_popup_hind, "field 'popupHindView' and method 'onViewClicked'");
        target.popupHindView = view;
        popupHindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.sdv_ad_small_img, "field 'mSdvAdImg' and method 'onViewClicked'");
        target.mSdvAdImg = Utils.castView(view, R.id.sdv_ad_small_img, "field 'mSdvAdImg'", SimpleDraweeView.class);
        adImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_pad_group_op, "field 'tvPadGroupOp' and method 'onViewClicked'");
        target.tvPadGroupOp = Utils.castView(view, R.id.tv_pad_group_op, "field 'tvPadGroupOp'", TextView.class);
        tvPadGroupOpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_pad_more, "field 'ivPadMore' and method 'onViewClicked'");
        target.ivPadMore = Utils.castView(view, R.id.iv_pad_more, "field 'ivPadMore'", ImageView.class);
        padMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.rlPadTitle = Utils.findRequiredViewAsType(source, R.id.rl_pad_title, "field 'rlPadTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_pad_group, "field 'tvPadGroup' and method 'onViewClicked'");
        target.tvPadGroup = Utils.castView(view, R.id.tv_pad_group, "field 'tvPadGroup'", TextView.class);
        tvPadGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_pad_status, "field 'tvPadStatus' and method 'onViewClicked'");
        target.tvPadStatus = Utils.castView(view, R.id.tv_pad_status, "field 'tvPadStatus'", TextView.class);
        tvPadStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_pad_grid_mode, "field 'tvPadGridMode' and method 'onViewClicked'");
        target.tvPadGridMode = Utils.castView(view, R.id.tv_pad_grid_mode, "field 'tvPadGridMode'", TextView.class);
        tvPadGridModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.rlPadFiller = Utils.findRequiredViewAsType(source, R.id.rl_pad_filler, "field 'rlPadFiller'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
        target.ivNewPadTip = Utils.findRequiredViewAsType(source, R.id.iv_new_pad_tip, "field 'ivNewPadTip'", ImageView.class);
        target.ivStatusTip = Utils.findRequiredViewAsType(source, R.id.iv_status_tip, "field 'ivStatusTip'", ImageView.class);
        //返回
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_oem_pad_group_op, "field 'tvOemPadGroupOP' and method 'onViewClicked'");
        target.tvOemPadGroupOP = Utils.castView(view, R.id.tv_oem_pad_group_op, "field 'tvOemPadGroupOP'", TextView.class);
        tvOemPadGroupOpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        //群控标题
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }


    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // Guards against a double unbind, which would otherwise set fields on a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before its fields, so the binding no longer holds the activity.
        this.target = null;

        // Nulling these fields lets the destroyed views be collected, and later code in
        // HomeActivity that reads them after unbind sees null.
        target.drawerLayout = null;
        target.rvDevGroup = null;
        target.mTlMainTab = null;
        target.ivPadRefresh = null;
        target.fragmentViewPager = null;
        target.rlMainTitleLayout = null;
        target.popupHindView = null;
        target.mSdvAdImg = null;
        target.tvPadGroupOp = null;
        target.ivPadMore = null;
        target.rlPadTitle = null;
        target.tvPadGroup = null;
        target.tvPadStatus = null;
        target.tvPadGridMode = null;
        target.rlPadFiller = null;
        target.tabLayout = null;
        target.ivNewPadTip = null;
        target.ivStatusTip = null;
        //返回
        target.backIv = null;
        target.tvOemPadGroupOP = null;
        //群控标题
        target.title = null;

        // Listeners are removed through the stored views, since the target's fields were just set
        // to null.
        padRefreshView.setOnClickListener(null);
        padRefreshView = null;
        popupHindView.setOnClickListener(null);
        popupHindView = null;
        adImgView.setOnClickListener(null);
        adImgView = null;
        tvPadGroupOpView.setOnClickListener(null);
        tvPadGroupOpView = null;
        padMoreView.setOnClickListener(null);
        padMoreView = null;
        tvPadGroupView.setOnClickListener(null);
        tvPadGroupView = null;
        tvPadStatusView.setOnClickListener(null);
        tvPadStatusView = null;
        tvPadGridModeView.setOnClickListener(null);
        tvPadGridModeView = null;
        tvOemPadGroupOpView.setOnClickListener(null);
        tvOemPadGroupOpView = null;
    }
}
