/*
 * Renders one brand row in a list: it shows the brand name, marks the row whose brand equals the
 * callback's current selection, and reports taps back through the callback. onUpdateViews writes
 * to tvName and ivSelected directly, so both must already be bound before it runs.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.basic.bean.BrandModelBean;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

/**
 * 品牌布局item
 */
public class BrandItem implements AdapterItem<BrandModelBean> {
    @BindView(R.id.tv_brand_model_name)
    public TextView tvName;
    @BindView(R.id.iv_brand_model_select)
    public ImageView ivSelected;
    public View itemView;
    public ItemCallback itemCallback;

    public BrandItem(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_brand_model;
    }

    @Override
    public void initItemViews(View itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onUpdateViews(BrandModelBean model, int pos) {
        tvName.setText(model.getBrand());
        // Reset first because the row may be reused; the mark becomes visible only on a brand
        // match, and TextUtils.equals also counts two null brands as a match.
        ivSelected.setVisibility(View.INVISIBLE);
        if (itemCallback != null) {
            BrandModelBean selectBrand = itemCallback.getSelectBrand();
            if (selectBrand != null && TextUtils.equals(selectBrand.getBrand(),model.getBrand())) {
                ivSelected.setVisibility(View.VISIBLE);
            }
        }
        // The listener is replaced on every update, so a reused row reports the model and position
        // it now shows; fast double taps are dropped.
        itemView.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()){
                return;
            }
            if (itemCallback!=null){
                itemCallback.brandSelected(model,pos);
            }
        });
    }

    @Override
    public void onSetViews() {

    }

    public interface ItemCallback {
        void brandSelected(BrandModelBean model,int pos);
        BrandModelBean getSelectBrand();
    }
}
