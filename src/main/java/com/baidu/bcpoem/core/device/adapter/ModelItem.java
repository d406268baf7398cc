/*
 * Renders one brand-model row in a list. Each bind shows the model name and shows the check mark
 * only when the callback's current selection has the same model string. It also installs a click
 * listener that reports this row's model and position to the callback. The selection lives with
 * the callback's owner, so a row shows a new selection only after it is bound again.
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

public class ModelItem implements AdapterItem<BrandModelBean.ModelBean> {

    /**
     * Kept from initItemViews so onUpdateViews can attach the click listener, which means
     * initItemViews must run before the first update.
     */
    public View itemView;

    @BindView(R.id.tv_brand_model_name)
    public TextView tvName;
    @BindView(R.id.iv_brand_model_select)
    public ImageView ivSelected;

    // 品牌型号选择
    public interface ItemCallback {
        void modelSelected(BrandModelBean.ModelBean modelBean, int position);

        BrandModelBean.ModelBean getSelectModel();
    }

    public ItemCallback itemCallback;

    public ModelItem(ItemCallback itemCallback) {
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
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(final BrandModelBean.ModelBean item, final int position) {
        tvName.setText(item.getModel());
        // Reset to INVISIBLE on every bind because rows are reused; without it a recycled row
        // could keep a stale check mark. INVISIBLE still keeps the icon's layout space.
        ivSelected.setVisibility(View.INVISIBLE);
        if (null != itemCallback) {
            BrandModelBean.ModelBean selectItem = itemCallback.getSelectModel();
            // TextUtils.equals compares the model strings and treats two nulls as equal; a null
            // selection leaves every row unchecked.
            if (null != selectItem && TextUtils.equals(selectItem.getModel(), item.getModel())) {
                ivSelected.setVisibility(View.VISIBLE);
            }
        }
        // The listener is replaced on each bind so that it captures this row's current item and
        // position.
        itemView.setOnClickListener(v -> {
            // Rapid repeat taps are dropped before the callback is reached.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (null != itemCallback) {
                itemCallback.modelSelected(item, position);
            }
        });
    }
}
