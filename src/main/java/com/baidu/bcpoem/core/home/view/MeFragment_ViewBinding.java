/*
 * Wires MeFragment to its layout. It finds each required view in the source view, casts it into
 * the fragment's fields where one exists, and attaches debouncing click listeners that forward to
 * MeFragment.onViewClicked. Each view with a listener is also kept in a field of this class so
 * unbind can detach it. unbind may run only once: it clears the target first and throws if called
 * again.
 */
package com.baidu.bcpoem.core.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the guard against a second unbind.
   */
  public MeFragment target;

  /**
   * The view fields from here on exist only so unbind can remove their listeners and drop the
   * references.
   */
  public View viewUserIcon;

  public View viewUserName;

  public View viewUserId;

  public View viewItemOrder;

  public View viewMessageIcon;

  public View viewMessageButton;

  public View viewUserLevel;

  public View viewItemBuy;

  public View viewItemActivationOrder;

  public View viewSettingIcon;

  public View viewSettingButton;

  public View viewItemWallet;

  public View viewItemAuthorize;

  public View viewItemActive;

  public View viewItemGift;

  public View viewItemNet;

  public View viewItemSetting;

  public View viewSignTask;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are looked up once, then cast to the field
    // type; castView fails if the layout view has a different class.
    view = Utils.findRequiredView(source, R.id.sdv_user_icon, "field 'userAvatarDrawer' and method 'onViewClicked'");
    target.userAvatarDrawer = Utils.castView(view, R.id.sdv_user_icon, "field 'userAvatarDrawer'", SimpleDraweeView.class);
    viewUserIcon = view;
    // The listener captures the final target parameter, so the view keeps the fragment reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_username, "field 'tvUserName'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId' and method 'onViewClicked'");
    target.tvUserId = Utils.castView(view, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    viewUserId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no click listener, so they are found and cast in one step and no
    // reference is kept here.
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'", TextView.class);
    target.ivTagGift = Utils.findRequiredViewAsType(source, R.id.iv_gift_unread_tag, "field 'ivTagGift'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_order, "field 'itemOrder' and method 'onViewClicked'");
    target.itemOrder = Utils.castView(view, R.id.ll_item_order, "field 'itemOrder'", LinearLayout.class);
    viewItemOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only views set no field on the fragment; the reference is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    viewMessageIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message, "method 'onViewClicked'");
    viewMessageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_level, "method 'onViewClicked'");
    viewUserLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_buy, "method 'onViewClicked'");
    viewItemBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Activation order opens the authorization log screen in MeFragment.
    view = Utils.findRequiredView(source, R.id.rl_item_activation_order, "method 'onViewClicked'");
    viewItemActivationOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    viewSettingIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onViewClicked'");
    viewSettingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_wallet, "method 'onViewClicked'");
    viewItemWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_authorize, "method 'onViewClicked'");
    viewItemAuthorize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_active, "method 'onViewClicked'");
    viewItemActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_gift, "method 'onViewClicked'");
    viewItemGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_net, "method 'onViewClicked'");
    viewItemNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_setting, "method 'onViewClicked'");
    viewItemSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound like the others even though onViewClicked has no branch for this id.
    view = Utils.findRequiredView(source, R.id.tv_sign_task, "method 'onViewClicked'");
    viewSignTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing, so a second call reaches
    // the exception.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six fragment fields set in the constructor are cleared; click-only views never had
    // a fragment field.
    target.userAvatarDrawer = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.tvWalletBalance = null;
    target.ivTagGift = null;
    target.itemOrder = null;

    // Removing each listener drops the captured fragment reference. Every view field was set in
    // the constructor, so none is null here on the first unbind.
    viewUserIcon.setOnClickListener(null);
    viewUserIcon = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewUserId.setOnClickListener(null);
    viewUserId = null;
    viewItemOrder.setOnClickListener(null);
    viewItemOrder = null;
    viewMessageIcon.setOnClickListener(null);
    viewMessageIcon = null;
    viewMessageButton.setOnClickListener(null);
    viewMessageButton = null;
    viewUserLevel.setOnClickListener(null);
    viewUserLevel = null;
    viewItemBuy.setOnClickListener(null);
    viewItemBuy = null;
    viewItemActivationOrder.setOnClickListener(null);
    viewItemActivationOrder = null;
    viewSettingIcon.setOnClickListener(null);
    viewSettingIcon = null;
    viewSettingButton.setOnClickListener(null);
    viewSettingButton = null;
    viewItemWallet.setOnClickListener(null);
    viewItemWallet = null;
    viewItemAuthorize.setOnClickListener(null);
    viewItemAuthorize = null;
    viewItemActive.setOnClickListener(null);
    viewItemActive = null;
    viewItemGift.setOnClickListener(null);
    viewItemGift = null;
    viewItemNet.setOnClickListener(null);
    viewItemNet = null;
    viewItemSetting.setOnClickListener(null);
    viewItemSetting = null;
    viewSignTask.setOnClickListener(null);
    viewSignTask = null;
  }
}
