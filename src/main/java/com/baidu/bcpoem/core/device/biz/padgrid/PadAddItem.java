/*
 * Renders the grid cell that lets the user add a pad: it sizes the cell's frame to a share of the
 * screen width chosen by the column count given at construction, and a tap opens either the
 * purchase flow or the authorization add-pad flow. initItemViews keeps the row view for its
 * context, and flAddPad must already be bound (as PadAddItem_ViewBinding does) before onSetViews
 * reads its layout params; the model passed to onUpdateViews is ignored.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;

/**
 * @Description:添加Pad
 */
public class PadAddItem implements AdapterItem<PadBean>{

    @BindView(R.id.fl_add_pad)
    public FrameLayout flAddPad;
    /**
     * Column count of the grid; only 2, 3 and 4 set a width and margins, any other value leaves
     * width 0 and so a cell height of 0.
     */
    public int row;
    public View mItemView;

    public PadAddItem(int row) {
        this.row = row;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_add_pad;
    }

    @Override
    public void initItemViews(View itemView) {
        mItemView = itemView;
    }

    @Override
    public void onSetViews() {
        int width = 0;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) flAddPad.getLayoutParams();
        if (row == 2){
            width = (DisplayUtil.getScreenWidth(SingletonHolder.application)- DpToPxUtil.dip2px(SingletonHolder.application,24))/2;
            lp.setMarginStart(DpToPxUtil.dip2px(SingletonHolder.application,6));
            lp.setMarginEnd(DpToPxUtil.dip2px(SingletonHolder.application,6));
            lp.bottomMargin = DpToPxUtil.dip2px(SingletonHolder.application,12);
        }else if (row == 3){
            width = (DisplayUtil.getScreenWidth(SingletonHolder.application)- DpToPxUtil.dip2px(SingletonHolder.application,30))/3;
            lp.setMarginStart(DpToPxUtil.dip2px(SingletonHolder.application,4));
            lp.setMarginEnd(DpToPxUtil.dip2px(SingletonHolder.application,4));
            lp.bottomMargin = DpToPxUtil.dip2px(SingletonHolder.application,8);
        }else if (row == 4){
            width = (DisplayUtil.getScreenWidth(SingletonHolder.application)- DpToPxUtil.dip2px(SingletonHolder.application,36))/4;
            int bm = DpToPxUtil.dip2px(SingletonHolder.application,3);
            lp.setMargins(bm,bm,bm,bm);
        }
        // Height is 1.78 times the width, truncated: a 1080px screen at density 3 with row 2 gives
        // (1080 - 72) / 2 = 504 and (int)(504 * 1.78) = 897.
        int height = (int) (width * 1.78);
        lp.height = height;
        flAddPad.setLayoutParams(lp);
        flAddPad.setOnClickListener(v -> {
            // Taps that ClickUtil treats as a fast repeat are dropped, so a double tap opens the
            // page once.
            if (ClickUtil.isFastDoubleClick()) return;
            if (AppBuildConfig.supportPurchase){
                GlobalJumpUtil.launchPurchase(mItemView.getContext(),"PadGridListAddPadClick");
            }else {
                GlobalJumpUtil.launchAuthorizationAddPad(mItemView.getContext());
            }
        });
    }

    @Override
    public void onUpdateViews(PadBean model, int position) {

    }
}
