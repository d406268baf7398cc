/*
 * A ButterKnife binder that fills SplashActivity's seven view fields from a root view and clears
 * them again on unbind. The constructor looks up each view by id and fails with an exception
 * naming the field if a view is missing or of the wrong type. unbind nulls the same seven fields.
 */
package com.baidu.client.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yishun.ysj.R;

/**
 * SplashActivity 绑定
 */
public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses it as the already-cleared marker.
     */
    public SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.adView = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'adView'", SimpleDraweeView.class);
        target.adsContainer = Utils.findRequiredViewAsType(source, R.id.rl_tx_splash_ad, "field 'adsContainer'", FrameLayout.class);
        target.defaultSplashBar = Utils.findRequiredViewAsType(source, R.id.default_splash_bar, "field 'defaultSplashBar'", ImageView.class);
        target.skipAdView = Utils.findRequiredViewAsType(source, R.id.skip_ad, "field 'skipAdView'", TextView.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.splash_guide, "field 'viewPage'", ViewPager.class);
        target.dotContain = Utils.findRequiredViewAsType(source, R.id.dot_contain, "field 'dotContain'", LinearLayout.class);
        target.flPrivateAgreement = Utils.findRequiredViewAsType(source, R.id.fl_private_agreement, "field 'flPrivateAgreement'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields, so this binder stops pointing at the
        // activity.
        this.target = null;

        target.adView = null;
        target.adsContainer = null;
        target.defaultSplashBar = null;
        target.skipAdView = null;
        target.viewPage = null;
        target.dotContain = null;
        target.flPrivateAgreement = null;
    }
}
