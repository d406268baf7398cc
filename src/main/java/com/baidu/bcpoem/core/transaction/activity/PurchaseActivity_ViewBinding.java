/*
 * Binds the views of a purchase screen's layout to fields of a PurchaseActivity, and routes taps
 * on ten of those views to the activity's single onClick handler. The constructor finds each view
 * by its resource id, casts it to the field's type and stores it in the target. For each clickable
 * view it also keeps the view in a field of this binder, so that unbind can later detach the
 * listener. unbind may run only once; afterwards the activity's bound view fields are null and the
 * binder holds no views.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.transaction.widget.DevLevelTabLayout;
import com.baidu.bcpoem.core.transaction.widget.GoodMenusListView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Implements ButterKnife's Unbinder so that the activity can release its view references when it
 * no longer needs them.
 */
public class PurchaseActivity_ViewBinding implements Unbinder {

  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public PurchaseActivity target;

  /**
   * Kept only so that unbind can clear the click listener set on this view; the nine View fields
   * below follow the same pattern.
   */
  public View tvPrivilegeDescView;

  public View menusMoreView;

  public View addPadNumView;

  public View subtractPadNumView;

  public View purchasePadNumView;

  public View payWayView;

  public View payButtonView;

  public View agreementView;

  public View closeView;

  public View payAgreementView;

  /**
   * Uses the window's decor view as the root, so every id below is searched for in the whole
   * window hierarchy. That hierarchy must already be inflated, with setContentView called, before
   * this constructor runs.
   */
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails fast. findRequiredView throws IllegalStateException naming the field if the
   * id is absent, and castView throws if the view is of another class. A layout edit that removes
   * or retypes a view therefore breaks binding here, rather than leaving a null field to fail
   * later.
   */
  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tvPrivilegeDesc, "field 'tvPrivilegeDesc' and method 'onClick'");
    // The description string is used only in the error message if the cast fails.
    target.tvPrivilegeDesc = Utils.castView(view, R.id.tvPrivilegeDesc, "field 'tvPrivilegeDesc'", TextView.class);
    tvPrivilegeDescView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts to the
    // main thread has run, so a fast double tap calls onClick once. All listeners here forward to
    // the same method, which must tell the views apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handling are found and cast in one step, and get no field in this
    // binder.
    target.mLayoutPrivileges = Utils.findRequiredViewAsType(source, R.id.layout_privileges, "field 'mLayoutPrivileges'", GridLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.recycler_view_set_menus, "field 'mListView'", GoodMenusListView.class);
    // The whole "more menus" container takes the tap. The text and arrow icons inside it are bound
    // below with no listeners of their own.
    view = Utils.findRequiredView(source, R.id.rl_menus_more, "field 'mRlMenusMore' and method 'onClick'");
    target.mRlMenusMore = Utils.castView(view, R.id.rl_menus_more, "field 'mRlMenusMore'", ConstraintLayout.class);
    menusMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvMenusMore = Utils.findRequiredViewAsType(source, R.id.tv_menus_more, "field 'mRvMenusMore'", TextView.class);
    target.mIvMenusBack = Utils.findRequiredViewAsType(source, R.id.iv_menus_back, "field 'mIvMenusBack'", ImageView.class);
    target.mIvMenusNext = Utils.findRequiredViewAsType(source, R.id.iv_menus_next, "field 'mIvMenusNext'", ImageView.class);
    target.devLevelTabLayout = Utils.findRequiredViewAsType(source, R.id.layoutTabs, "field 'devLevelTabLayout'", DevLevelTabLayout.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_container, "field 'xRefreshView'", XRefreshView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mContentLayout'", ConstraintLayout.class);
    target.layoutPurchaseInfo = Utils.findRequiredViewAsType(source, R.id.layout_purchase_info, "field 'layoutPurchaseInfo'", ConstraintLayout.class);
    target.tvMobileTitle = Utils.findRequiredViewAsType(source, R.id.tvMobileTitle, "field 'tvMobileTitle'", TextView.class);
    target.tvMobileName = Utils.findRequiredViewAsType(source, R.id.tvMobileName, "field 'tvMobileName'", TextView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'tvPriceTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOrgPriceYuan = Utils.findRequiredViewAsType(source, R.id.tvOrgPriceYuan, "field 'tvOrgPriceYuan'", TextView.class);
    target.layoutNewPayNum = Utils.findRequiredViewAsType(source, R.id.layout_new_pay_num, "field 'layoutNewPayNum'", ConstraintLayout.class);
    target.tvLimitNewTip = Utils.findRequiredViewAsType(source, R.id.tv_limit_new_tip, "field 'tvLimitNewTip'", TextView.class);
    // The add, subtract and count views of the new-purchase quantity row each route to onClick.
    view = Utils.findRequiredView(source, R.id.iv_add_pad_num, "field 'ivAddPadNum' and method 'onClick'");
    target.ivAddPadNum = Utils.castView(view, R.id.iv_add_pad_num, "field 'ivAddPadNum'", ImageView.class);
    addPadNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_subtract_pad_num, "field 'ivSubtractPadNum' and method 'onClick'");
    target.ivSubtractPadNum = Utils.castView(view, R.id.iv_subtract_pad_num, "field 'ivSubtractPadNum'", ImageView.class);
    subtractPadNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase_pad_num, "field 'tvPurchasePadNum' and method 'onClick'");
    target.tvPurchasePadNum = Utils.castView(view, R.id.tv_purchase_pad_num, "field 'tvPurchasePadNum'", TextView.class);
    purchasePadNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // line4 and line5 stay as plain View, so no cast is made and a view of any class with these
    // ids is accepted.
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.layoutRenewPayNum = Utils.findRequiredViewAsType(source, R.id.layout_renew_pay_num, "field 'layoutRenewPayNum'", ConstraintLayout.class);
    target.tvRenewPadNum = Utils.findRequiredViewAsType(source, R.id.tv_renew_pad_num, "field 'tvRenewPadNum'", TextView.class);
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    // The whole pay-way row is the tap target. Its title, arrow, text and icon children are bound
    // below with no listeners.
    view = Utils.findRequiredView(source, R.id.layout_pay_way, "field 'layoutPayWay' and method 'onClick'");
    target.layoutPayWay = Utils.castView(view, R.id.layout_pay_way, "field 'layoutPayWay'", ConstraintLayout.class);
    payWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPayWayTitle = Utils.findRequiredViewAsType(source, R.id.tvPayWayTitle, "field 'tvPayWayTitle'", TextView.class);
    target.imgIconMorePayWay = Utils.findRequiredViewAsType(source, R.id.img_icon_more_pay_way, "field 'imgIconMorePayWay'", ImageView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
    target.iconPayWay = Utils.findRequiredViewAsType(source, R.id.iconPayWay, "field 'iconPayWay'", SimpleDraweeView.class);
    target.tvOrderPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderPriceTitle, "field 'tvOrderPriceTitle'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvPreferential = Utils.findRequiredViewAsType(source, R.id.tvPreferential, "field 'tvPreferential'", TextView.class);
    target.tvPreferentialTip = Utils.findRequiredViewAsType(source, R.id.tvPreferentialTip, "field 'tvPreferentialTip'", TextView.class);
    target.mRlPurchaseTip = Utils.findRequiredViewAsType(source, R.id.rl_purchase_tip, "field 'mRlPurchaseTip'", RelativeLayout.class);
    // The pay button. The debouncing keeps a quick double tap from reaching onClick twice.
    view = Utils.findRequiredView(source, R.id.tvPayButton, "field 'tvPayButton' and method 'onClick'");
    target.tvPayButton = Utils.castView(view, R.id.tvPayButton, "field 'tvPayButton'", TextView.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIosAdaptationGameTip = Utils.findRequiredViewAsType(source, R.id.tv_iphone_support_game_tip, "field 'tvIosAdaptationGameTip'", TextView.class);
    target.mRlIosAgreement = Utils.findRequiredViewAsType(source, R.id.rl_ios_agreement, "field 'mRlIosAgreement'", RelativeLayout.class);
    // The agreement text is both a field and a click target. The checkbox bound after it gets no
    // listener from this binder.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvIPhoneAgreement' and method 'onClick'");
    target.mTvIPhoneAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvIPhoneAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCbCheckAgreement = Utils.findRequiredViewAsType(source, R.id.cb_check_agreement, "field 'mCbCheckAgreement'", CheckBox.class);
    target.llActivityEnter = Utils.findRequiredViewAsType(source, R.id.ll_activity_enter, "field 'llActivityEnter'", LinearLayout.class);
    // The close icon is one more route into the shared onClick.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sdvActivityEnter = Utils.findRequiredViewAsType(source, R.id.sdv_activity_enter, "field 'sdvActivityEnter'", SimpleDraweeView.class);
    // Only a listener is bound for this id. The activity has no field for it, so its description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.tv_pay_agreement, "method 'onClick'");
    payAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so that the field can be cleared before the rest of the teardown uses the
    // activity.
    PurchaseActivity target = this.target;
    // A second call, or a call after clearing, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's view references. Activity code that reads
    // these fields after unbind will see null.
    target.tvPrivilegeDesc = null;
    target.mLayoutPrivileges = null;
    target.mListView = null;
    target.mRlMenusMore = null;
    target.mRvMenusMore = null;
    target.mIvMenusBack = null;
    target.mIvMenusNext = null;
    target.devLevelTabLayout = null;
    target.xRefreshView = null;
    target.mContentLayout = null;
    target.layoutPurchaseInfo = null;
    target.tvMobileTitle = null;
    target.tvMobileName = null;
    target.tvPriceTitle = null;
    target.tvPrice = null;
    target.tvOrgPriceYuan = null;
    target.layoutNewPayNum = null;
    target.tvLimitNewTip = null;
    target.ivAddPadNum = null;
    target.ivSubtractPadNum = null;
    target.tvPurchasePadNum = null;
    target.line4 = null;
    target.layoutRenewPayNum = null;
    target.tvRenewPadNum = null;
    target.line5 = null;
    target.layoutPayWay = null;
    target.tvPayWayTitle = null;
    target.imgIconMorePayWay = null;
    target.tvPayWay = null;
    target.iconPayWay = null;
    target.tvOrderPriceTitle = null;
    target.tvOrderPrice = null;
    target.tvPreferential = null;
    target.tvPreferentialTip = null;
    target.mRlPurchaseTip = null;
    target.tvPayButton = null;
    target.tvIosAdaptationGameTip = null;
    target.mRlIosAgreement = null;
    target.mTvIPhoneAgreement = null;
    target.mCbCheckAgreement = null;
    target.llActivityEnter = null;
    target.ivClose = null;
    target.sdvActivityEnter = null;

    // Removing each listener drops the anonymous listener, which holds the activity, from a view
    // that may outlive it. The binder's own reference to the view is cleared right after.
    tvPrivilegeDescView.setOnClickListener(null);
    tvPrivilegeDescView = null;
    menusMoreView.setOnClickListener(null);
    menusMoreView = null;
    addPadNumView.setOnClickListener(null);
    addPadNumView = null;
    subtractPadNumView.setOnClickListener(null);
    subtractPadNumView = null;
    purchasePadNumView.setOnClickListener(null);
    purchasePadNumView = null;
    payWayView.setOnClickListener(null);
    payWayView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    payAgreementView.setOnClickListener(null);
    payAgreementView = null;
  }
}
