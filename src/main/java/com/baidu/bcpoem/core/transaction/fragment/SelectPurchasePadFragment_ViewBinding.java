/*
 * Binds SelectPurchasePadFragment's view fields to layout views by id using ButterKnife, and
 * routes clicks on its five action buttons to onViewClicked. The constructor performs every lookup
 * against the source view and keeps each clickable view in its own field. unbind nulls the
 * fragment's fields and detaches those listeners. The constructor must run before the fragment
 * touches its views, and unbind succeeds only once per binding.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class SelectPurchasePadFragment_ViewBinding implements Unbinder {
  public SelectPurchasePadFragment target;

  public View viewAndroidNew;

  public View viewAndroidRenew;

  public View viewIosNew;

  public View viewIosRenew;

  public View viewAndroidActivate;

  /**
   * findRequiredView throws if an id is absent from the layout, and castView or
   * findRequiredViewAsType throw if the view has another type. A layout mismatch therefore fails
   * here, with the field name in the message.
   */
  public SelectPurchasePadFragment_ViewBinding(SelectPurchasePadFragment target, View source) {
    this.target = target;

    View view;
    target.ivAndroidLogo = Utils.findRequiredViewAsType(source, R.id.iv_android_logo, "field 'ivAndroidLogo'", ImageView.class);
    target.ivAndroid = Utils.findRequiredViewAsType(source, R.id.iv_android, "field 'ivAndroid'", ImageView.class);
    // For clickable views, the raw View is fetched once, cast for the fragment's field, and also
    // kept in its own field so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_android_new, "field 'tvAndroidNew' and method 'onViewClicked'");
    target.tvAndroidNew = Utils.castView(view, R.id.tv_android_new, "field 'tvAndroidNew'", TextView.class);
    viewAndroidNew = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick is reached; onViewClicked
    // then applies its own ClickUtil check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_android_renew, "field 'tvAndroidRenew' and method 'onViewClicked'");
    target.tvAndroidRenew = Utils.castView(view, R.id.tv_android_renew, "field 'tvAndroidRenew'", TextView.class);
    viewAndroidRenew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Placeholders are declared as plain View, so no cast is needed.
    target.vNewPlaceholder = Utils.findRequiredView(source, R.id.new_placeholder, "field 'vNewPlaceholder'");
    target.vRenewPlaceholder = Utils.findRequiredView(source, R.id.renew_placeholder, "field 'vRenewPlaceholder'");
    view = Utils.findRequiredView(source, R.id.tv_android_activate, "field 'tvAndroidActivate' and method 'onViewClicked'");
    target.tvAndroidActivate = Utils.castView(view, R.id.tv_android_activate, "field 'tvAndroidActivate'", TextView.class);
    viewAndroidActivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAndroid = Utils.findRequiredViewAsType(source, R.id.rl_android, "field 'rlAndroid'", RelativeLayout.class);
    target.ivIosLogo = Utils.findRequiredViewAsType(source, R.id.iv_ios_logo, "field 'ivIosLogo'", ImageView.class);
    target.ivIos = Utils.findRequiredViewAsType(source, R.id.iv_ios, "field 'ivIos'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ios_new, "field 'tvIosNew' and method 'onViewClicked'");
    target.tvIosNew = Utils.castView(view, R.id.tv_ios_new, "field 'tvIosNew'", TextView.class);
    viewIosNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ios_renew, "field 'tvIosRenew' and method 'onViewClicked'");
    target.tvIosRenew = Utils.castView(view, R.id.tv_ios_renew, "field 'tvIosRenew'", TextView.class);
    viewIosRenew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlIos = Utils.findRequiredViewAsType(source, R.id.rl_ios, "field 'rlIos'", RelativeLayout.class);
    target.mRlPadDisFail = Utils.findRequiredViewAsType(source, R.id.rl_pad_dis_fail, "field 'mRlPadDisFail'", RelativeLayout.class);
    target.mTvDisTip = Utils.findRequiredViewAsType(source, R.id.tv_dis_tip, "field 'mTvDisTip'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied locally so this.target can be cleared first. A second unbind call
    // then finds null and throws.
    SelectPurchasePadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of the destroyed layout.
    target.ivAndroidLogo = null;
    target.ivAndroid = null;
    target.tvAndroidNew = null;
    target.tvAndroidRenew = null;
    target.vNewPlaceholder = null;
    target.vRenewPlaceholder = null;
    target.tvAndroidActivate = null;
    target.rlAndroid = null;
    target.ivIosLogo = null;
    target.ivIos = null;
    target.tvIosNew = null;
    target.tvIosRenew = null;
    target.rlIos = null;
    target.mRlPadDisFail = null;
    target.mTvDisTip = null;

    // Each anonymous listener captures the fragment through target, so removing the listeners
    // stops the views from keeping the fragment reachable.
    viewAndroidNew.setOnClickListener(null);
    viewAndroidNew = null;
    viewAndroidRenew.setOnClickListener(null);
    viewAndroidRenew = null;
    viewAndroidActivate.setOnClickListener(null);
    viewAndroidActivate = null;
    viewIosNew.setOnClickListener(null);
    viewIosNew = null;
    viewIosRenew.setOnClickListener(null);
    viewIosRenew = null;
  }
}
