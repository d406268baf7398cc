/*
 * Wires PadStatisticDialog's layout to its fields. The constructor looks up each bound id in the
 * source view, casts it to the field's type and assigns it to the dialog. It also attaches a
 * debouncing click listener to the ok view, which forwards to onViewClicked. unbind reverses this
 * by clearing every field and the listener, and it can succeed only once.
 */
package com.baidu.bcpoem.core.home.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class PadStatisticDialog_ViewBinding implements Unbinder {
  public PadStatisticDialog target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  public View viewOk;

  public PadStatisticDialog_ViewBinding(final PadStatisticDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong type; the quoted
    // string names the field in that error.
    target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
    target.mRlPadStat1 = Utils.findRequiredViewAsType(source, R.id.rl_pad_stat_1, "field 'mRlPadStat1'", RelativeLayout.class);
    target.mIvPadStat1 = Utils.findRequiredViewAsType(source, R.id.iv_pad_stat_1, "field 'mIvPadStat1'", ImageView.class);
    target.mTvPadStatName1 = Utils.findRequiredViewAsType(source, R.id.tv_pad_stat_1, "field 'mTvPadStatName1'", TextView.class);
    target.mRlPadStat2 = Utils.findRequiredViewAsType(source, R.id.rl_pad_stat_2, "field 'mRlPadStat2'", RelativeLayout.class);
    target.mIvPadStat2 = Utils.findRequiredViewAsType(source, R.id.iv_pad_stat_2, "field 'mIvPadStat2'", ImageView.class);
    target.mTvPadStatName2 = Utils.findRequiredViewAsType(source, R.id.tv_pad_stat_2, "field 'mTvPadStatName2'", TextView.class);
    // v_weight is used only as a plain View, so no cast is applied.
    target.mViewWeight = Utils.findRequiredView(source, R.id.v_weight, "field 'mViewWeight'");
    target.mLlBottomContent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content, "field 'mLlBottomContent'", LinearLayout.class);
    target.mRlPadStat3 = Utils.findRequiredViewAsType(source, R.id.rl_pad_stat_3, "field 'mRlPadStat3'", RelativeLayout.class);
    target.mIvPadStat3 = Utils.findRequiredViewAsType(source, R.id.iv_pad_stat_3, "field 'mIvPadStat3'", ImageView.class);
    target.mTvPadStatName3 = Utils.findRequiredViewAsType(source, R.id.tv_pad_stat_3, "field 'mTvPadStatName3'", TextView.class);
    target.mRlPadStat4 = Utils.findRequiredViewAsType(source, R.id.rl_pad_stat_4, "field 'mRlPadStat4'", RelativeLayout.class);
    target.mIvPadStat4 = Utils.findRequiredViewAsType(source, R.id.iv_pad_stat_4, "field 'mIvPadStat4'", ImageView.class);
    target.mTvPadStatName4 = Utils.findRequiredViewAsType(source, R.id.tv_pad_stat_4, "field 'mTvPadStatName4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    viewOk = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely; the
    // dialog also runs its own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PadStatisticDialog target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.mTitleContent = null;
    target.mRlPadStat1 = null;
    target.mIvPadStat1 = null;
    target.mTvPadStatName1 = null;
    target.mRlPadStat2 = null;
    target.mIvPadStat2 = null;
    target.mTvPadStatName2 = null;
    target.mViewWeight = null;
    target.mLlBottomContent = null;
    target.mRlPadStat3 = null;
    target.mIvPadStat3 = null;
    target.mTvPadStatName3 = null;
    target.mRlPadStat4 = null;
    target.mIvPadStat4 = null;
    target.mTvPadStatName4 = null;

    // Detaching the listener drops its reference to the dialog.
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
