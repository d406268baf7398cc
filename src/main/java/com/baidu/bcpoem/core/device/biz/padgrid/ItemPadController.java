package com.baidu.bcpoem.core.device.biz.padgrid;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.bean.PadBean;

/**
 * One piece of a pad grid item's logic (screenshots, state, expiry, timed refresh...), told when
 * the item resumes, pauses and is destroyed.
 */
public abstract class ItemPadController {
    public PadItemView padItemView;

    public ItemPadController(PadItemView padItemView) {
        this.padItemView = padItemView;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        padItemView = null;
    }

    /** True while the item still shows this pad (the same user pad id). */
    public boolean isThisItem(PadBean padBean) {
        PadBean itemPad = padItemView == null ? null : padItemView.getItemPad();
        return itemPad != null && padBean != null && TextUtils.equals(itemPad.getUserPadId(), padBean.getUserPadId());
    }
}
